/*
 * Shows a MaterialDialog's entries in a RecyclerView, inflating one row per entry from the given
 * layout and binding a title plus, when dialog.t is SINGLE or MULTI, a radio button or check box.
 * The row count and titles come from dialog.c.l. onBindViewHolder dims and disables indexes listed
 * in dialog.c.Q, sets the checked state, then calls alignItemContent to reorder the control and
 * title according to gravity and layout direction. Each ItemViewHolder listens for clicks, and for
 * long clicks when dialog.c.F is set, and forwards the position and text to the adapter's
 * ItemSelectCallback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ItemViewHolder> {
    /**
     * Stays null until setItemSelectListener is called; while it is null, clicks are dropped and
     * long clicks return false.
     */
    public ItemSelectCallback itemSelectListener;
    public final MaterialDialog dialog;
    /**
     * Read once from dialog.c.f in the constructor, so later changes there do not affect
     * alignment.
     */
    public final GravityEnum gravity;
    @LayoutRes
    public final int layoutRes;

    public MaterialListAdapter(MaterialDialog dialog, @LayoutRes int itemLayoutRes) {
        this.dialog = dialog;
        this.layoutRes = itemLayoutRes;
        this.gravity = dialog.c.f;
    }

    @Override
    public int getItemCount() {
        // When dialog.c.l is null the count is 0, so no rows are bound.
        return dialog.c.l != null ? dialog.c.l.size() : 0;
    }

    public void setItemSelectListener(ItemSelectCallback callback) {
        itemSelectListener = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        ThemeUtils.setBackgroundCompat(itemView, dialog.f());
        return new ItemViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int index) {
        View itemView = itemViewHolder.itemView;
        // The color for disabled rows is dialog.c.ha passed through ThemeUtils.withAlpha with
        // 0.4f; enabled rows use dialog.c.ha unchanged.
        boolean isDisabled = ThemeUtils.containsEquals(index, dialog.c.Q);

        int color;
        color = isDisabled ? ThemeUtils.withAlpha(dialog.c.ha, 0.4f) : dialog.c.ha;
        itemViewHolder.itemView.setEnabled(!isDisabled);

        // Other dialog.t values skip control setup. The casts assume the layout's md_control is a
        // RadioButton for SINGLE and a CheckBox for MULTI; otherwise they throw
        // ClassCastException.
        switch (dialog.t) {
            case SINGLE:
                RadioButton radio = (RadioButton) itemViewHolder.control;
                // Exactly one row is checked: the one whose index equals dialog.c.O.
                boolean selected = dialog.c.O == index;
                // A non-null dialog.c.u takes precedence over dialog.c.t for tinting.
                if (dialog.c.u != null) {
                    CompoundButtonTinter.setRadioTint(radio, dialog.c.u);
                } else {
                    CompoundButtonTinter.setRadioTintColor(radio, dialog.c.t);
                }
                radio.setChecked(selected);
                radio.setEnabled(!isDisabled);
                break;
            case MULTI:
                CheckBox checkBox = (CheckBox) itemViewHolder.control;
                // A row is checked when its index is contained in dialog.u_2.
                boolean selected1 = dialog.u_2.contains(index);
                if (dialog.c.u != null) {
                    CompoundButtonTinter.setCheckBoxTint(checkBox, dialog.c.u);
                } else {
                    CompoundButtonTinter.setCheckBoxTintColor(checkBox, dialog.c.t);
                }
                checkBox.setChecked(selected1);
                checkBox.setEnabled(!isDisabled);
                break;
        }
        // This needs dialog.c.l to be non-null, which holds whenever getItemCount reports rows.
        itemViewHolder.title.setText(dialog.c.l.get(index));
        itemViewHolder.title.setTextColor(color);
        dialog.a(itemViewHolder.title, dialog.c.S);

        alignItemContent((ViewGroup) itemView);

        // Row ids come from dialog.c.va when it is set, and indexes past its end get -1. For
        // example, with three ids the row at index 3 gets -1. When dialog.c.va is null, the view's
        // id is left unchanged.
        if (dialog.c.va != null) {
            if (index < dialog.c.va.length) {
                itemView.setId(dialog.c.va[index]);
            } else {
                itemView.setId(-1);
            }
        }

        // On API 21 and later, the background of the compound button in a two-child row is
        // cleared, checking the first child before the second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup itemG = (ViewGroup) itemView;
            if (itemG.getChildCount() == 2) {
                if (itemG.getChildAt(0) instanceof CompoundButton) {
                    itemG.getChildAt(0).setBackground(null);
                } else if (itemG.getChildAt(1) instanceof CompoundButton) {
                    itemG.getChildAt(1).setBackground(null);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void alignItemContent(ViewGroup parent) {
        ((LinearLayout) parent).setGravity(Gravity.CENTER_VERTICAL | gravity.getGravityInt());
        // Only two-child rows, a control and a title, are reordered; other rows only get the
        // gravity.
        if (parent.getChildCount() != 2)
            return;

        // END gravity in a left-to-right layout: the leading control is moved after the title, and
        // the title's left and right padding are swapped. A rebound row already has the title
        // first, so it fails this test and is not swapped twice.
        if (gravity == GravityEnum.END && !isRtl() && parent.getChildAt(0) instanceof CompoundButton) {
            CompoundButton control = (CompoundButton) parent.getChildAt(0);
            parent.removeView(control);

            TextView title = (TextView) parent.getChildAt(0);
            parent.removeView(title);

            title.setPadding(title.getPaddingRight(), title.getPaddingTop(),
                    title.getPaddingLeft(), title.getPaddingBottom());

            parent.addView(title);
            parent.addView(control);
        } else if (gravity == GravityEnum.START && isRtl() && parent.getChildAt(1) instanceof CompoundButton) {
            CompoundButton control = (CompoundButton) parent.getChildAt(1);
            parent.removeView(control);

            TextView title = (TextView) parent.getChildAt(0);
            parent.removeView(title);

            title.setPadding(title.getPaddingRight(), title.getPaddingTop(),
                    title.getPaddingRight(), title.getPaddingBottom());

            parent.addView(control);
            parent.addView(title);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isRtl() {
        // Always false below API 17; otherwise it compares the layout direction of the resources
        // reached through dialog.c().c().
        return Build.VERSION.SDK_INT >= 17
                && dialog.c().c().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Gets the dialog, the clicked view, the adapter position, the row text (null when it cannot
     * be looked up) and a long-press flag. Only the return value from a long press is used.
     */
    public interface ItemSelectCallback {
        boolean onItemSelected(MaterialDialog materialDialog, View view,
                               int index, CharSequence text, boolean longPress);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final CompoundButton control;
        public final MaterialListAdapter adapter;
        public final TextView title;

        public ItemViewHolder(View itemView, MaterialListAdapter adapter) {
            super(itemView);
            this.control = itemView.findViewById(R.id.md_control);
            this.title = itemView.findViewById(R.id.md_title);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            // Whether long clicks are handled is decided once, when the holder is created, from
            // dialog.c.F.
            if (adapter.dialog.c.F != null)
                itemView.setOnLongClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // -1 is RecyclerView.NO_POSITION, meaning the holder no longer maps to a row, so the
            // click is dropped.
            if (adapter.itemSelectListener == null || getAdapterPosition() == -1)
                return;

            CharSequence charSequence = null;
            // The text stays null when dialog.c.l is null or the position is past its end.
            if (adapter.dialog.c.l != null && getAdapterPosition() < adapter.dialog.c.l.size())
                charSequence = adapter.dialog.c.l.get(getAdapterPosition());
            adapter.itemSelectListener.onItemSelected(adapter.dialog, view, getAdapterPosition(), charSequence, false);
        }

        @Override
        public boolean onLongClick(View view) {
            if (adapter.itemSelectListener == null || getAdapterPosition() == -1)
                return false;
            CharSequence charSequence = null;
            if (adapter.dialog.c.l != null && getAdapterPosition() < adapter.dialog.c.l.size())
                charSequence = adapter.dialog.c.l.get(getAdapterPosition());
            // The callback's answer tells the view system whether the long click was consumed.
            return adapter.itemSelectListener.onItemSelected(adapter.dialog, view, getAdapterPosition(), charSequence, true);
        }
    }
}
