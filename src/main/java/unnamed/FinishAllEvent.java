/*
 * Event object carrying a single string value to its subscribers.
 */
package unnamed;

public class FinishAllEvent {

    public String value;

    public FinishAllEvent(String value) {
        this.value = value;
    }
}
