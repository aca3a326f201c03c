package unnamed;

/**
 * Asks the screens showing web pages to load them again (after the profile form or a page's
 * setting.reload call).
 */
public class ReloadEvent {

    public String value;

    public ReloadEvent(String value) {
        this.value = value;
    }
}
