package unnamed;

import com.cyvonex.fengxiao.app.main.MainFragment;

/**
 * Closes the home screen when the course tab's page is done.
 */
public class MainPageFinishListener implements HyperFinishListener {
    public final MainFragment fragment;

    public MainPageFinishListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // The fragment may already be detached when the page finishes; then there is nothing to
        // close.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
