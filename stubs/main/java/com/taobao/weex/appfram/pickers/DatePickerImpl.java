// Stand-in for Weex's com.taobao.weex.appfram.pickers.DatePickerImpl (served by no registry): only
// the listener a date or time pick answers through.
package com.taobao.weex.appfram.pickers;

public class DatePickerImpl {

    public interface OnPickListener {
        void onPick(boolean set, String result);
    }
}
