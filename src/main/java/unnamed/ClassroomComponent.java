package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The classroom part bound to the live room activity; quiz dialogs are shown on its activity.
 */
public interface ClassroomComponent {
    /**
     * ChatController hands out its fragment manager as this component.
     */
    FragmentActivity getActivity();
}
