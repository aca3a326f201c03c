package unnamed;

/**
 * Date picking: the callback gets the picked date as yyyy-MM-dd.
 */
public final class DatePickerHelper {

    public interface PickCallback {
        /**
         * Month and day come two digits wide, per the yyyy-MM-dd pattern.
         */
        void onPick(boolean picked, String date);
    }
}
