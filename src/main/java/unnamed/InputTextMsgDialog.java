/*
 * Builds the dialog from its layout and wires the input's key listener, a dismiss on a click of
 * the root area, a layout-change listener that reaches keyboardHeight through the static
 * accessors, and the send button. On send it builds a DanmuBean from the trimmed text, passes it
 * to the listener when one is set, clears the box and dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.base.bean.DanmuBean;

/**
 * Where a student writes a bullet comment; send hands it to the room and closes.
 */
public class InputTextMsgDialog extends Dialog {
    /**
     * In the shown code, sent is always true.
     */
    public interface OnTextSendListener {
        void onTextSend(DanmuBean bean, boolean sent);
    }

    public OnTextSendListener mOnTextSendListener;
    public EditText messageText;
    /** The soft keyboard's height while it shows; the dialog goes when it hides. */
    public int keyboardHeight;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        messageText = findViewById(R.id.et_input_message);
        messageText.setOnKeyListener(new KeyEventLogger(this));
        View root = findViewById(R.id.rl_inputdlg_view);
        root.setOnClickListener(new DismissClickListener2(this));
        root.addOnLayoutChangeListener(new KeyboardHeightListener(this));
        Button send = findViewById(R.id.confrim_btn);
        send.setOnClickListener(v -> {
            DanmuBean bean = new DanmuBean();
            bean.setType(0);
            bean.setMy(true);
            // Whitespace-only text is not rejected; it sends as an empty string after trim.
            bean.setContent(messageText.getText().toString().trim());
            bean.setTime(DanmuUtils.now());
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(bean, true);
            }
            // Clearing before dismiss means the next time the dialog shows, the box starts empty.
            messageText.setText("");
            dismiss();
        });
    }

    /**
     * These static accessors let the layout-change listener read and write keyboardHeight.
     */
    public static int getKeyboardHeight(InputTextMsgDialog dialog) {
        return dialog.keyboardHeight;
    }

    public static void setKeyboardHeight(InputTextMsgDialog dialog, int height) {
        dialog.keyboardHeight = height;
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }
}
