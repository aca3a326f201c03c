/*
 * Implements Android's Parcelable.Creator for Lottie's saved view state, rebuilding it from a
 * Parcel and creating arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.airbnb.lottie.LottieAnimationView;

public final class SavedStateCreator implements Parcelable.Creator<LottieAnimationView.SavedState> {

        @Override
        public LottieAnimationView.SavedState createFromParcel(Parcel source) {
            // The state is read through its Parcel constructor, with null as the second argument.
            return new LottieAnimationView.SavedState(source, null);
        }

        @Override
        public LottieAnimationView.SavedState[] newArray(int size) {
            return new LottieAnimationView.SavedState[size];
        }
}
