package unnamed;

import android.webkit.WebChromeClient;

/**
 * The chrome client of the app's web tabs: the platform's default handling of dialogs, titles and
 * progress.
 */
public class ChromeClient extends WebChromeClient {
}
