/*
 * Clickable text span that colours its text with the rightAnswer resource and, on click, records
 * the click through the analytics helper and forwards it to an AdapterView item listener as if the
 * item at the stored position had been tapped.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.classroom.R;

public class ColorClickSpan extends ClickableSpan {
    public final Context context;
    public final int position;
    public final AdapterView.OnItemClickListener itemClickListener;

    public ColorClickSpan(Context context, int position, AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.position = position;
        this.itemClickListener = itemClickListener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View widget) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        // The listener receives a null parent and an id of 0, so it can rely only on the position.
        itemClickListener.onItemClick(null, widget, position, 0);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link colour and underline; only the colour is replaced
        // afterwards, so the underline stays.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.rightAnswer));
    }
}
