/*
 * show() must run first, because it creates the dialog and sets tipText and imageView;
 * setRetryable and loadImage use those fields and fail on null before it. The confirm button, the
 * input's text and focus listeners and the image tap are wired before the dialog appears. Those
 * listener classes are outside this class and reach its state only through the static accessors at
 * the bottom.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The image captcha asked for before a code is sent: shows the server's picture for the mobile (a
 * tap loads a new one) and hands the typed text to the callback.
 */
public class CaptchaDialog {
    public final Activity activity;
    public final String mobile;
    public final KaptchaCallback callback;
    public Dialog dialog;
    public TextView tipText;
    public ImageView imageView;
    public String inputText;

    public CaptchaDialog(Activity activity, String mobile, KaptchaCallback callback) {
        this.activity = activity;
        this.mobile = mobile;
        this.callback = callback;
    }

    public void show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_captcha, null);
        tipText = view.findViewById(R.id.captcha_tip);
        imageView = view.findViewById(R.id.captcha_image);
        EditText input = view.findViewById(R.id.captcha_input);
        Button confirm = view.findViewById(R.id.captcha_confirm);
        // The button starts disabled; ButtonEnableWatcher gets this button and the dialog so it
        // can change that state as the input changes.
        confirm.setEnabled(false);
        input.addTextChangedListener(new ButtonEnableWatcher(this, confirm));
        input.setOnFocusChangeListener(new SoftInputFocusListener(this));
        // The confirm listener gets the input field itself and reads the typed text when pressed.
        confirm.setOnClickListener(new DialogConfirmListener(this, input));
        // Each tap on the picture asks the server for a fresh captcha for the same mobile.
        imageView.setOnClickListener(v -> loadImage());
        dialog = new Dialog(activity, R.style.default_dialog_style);
        dialog.setContentView(view);
        dialog.show();
        // The first picture is requested only after the dialog is on screen, so imageView already
        // exists when the result arrives.
        loadImage();
    }

    /**
     * Shown again after a wrong captcha: says so above the field.
     */
    public void setRetryable(boolean retryable) {
        // Passing false clears the tip line.
        tipText.setText(retryable ? activity.getString(R.string.captcha_retry) : "");
    }

    public void loadImage() {
        // The response body is decoded straight into a Bitmap inside the stream. A failed request
        // or decode leaves the old picture and shows the load-failure text in the tip line.
        ApiClient.createRetrofit().create(AccountApi.class).getKaptcha(mobile)
                .map(body -> BitmapFactory.decodeStream(body.byteStream()))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(imageView::setImageBitmap, e -> tipText.setText(R.string.captcha_load_failed));
    }

    /**
     * Static accessors through which the outside listener classes read the tip, store and read the
     * typed text, and reach the callback and the Dialog to dismiss.
     */
    public static TextView getTipText(CaptchaDialog owner) {
        return owner.tipText;
    }

    public static void setInputText(CaptchaDialog owner, String text) {
        owner.inputText = text;
    }

    public static String getInputText(CaptchaDialog owner) {
        return owner.inputText;
    }

    public static KaptchaCallback getCallback(CaptchaDialog owner) {
        return owner.callback;
    }

    public static Dialog getDialog(CaptchaDialog owner) {
        return owner.dialog;
    }

    public interface KaptchaCallback {
        void onVerify(String kaptcha);
    }
}
