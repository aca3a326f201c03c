/*
 * Debug key listener for the input dialog that logs each key event's characters and returns false,
 * so the key still reaches normal handling.
 */
package unnamed;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class KeyEventLogger implements View.OnKeyListener {
    public final InputTextMsgDialog owner;

    public KeyEventLogger(InputTextMsgDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.d("My test","onKey "+event.getCharacters());
        return false;
    }
}
