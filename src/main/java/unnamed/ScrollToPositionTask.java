/*
 * Runnable that gives focus to the host's input field and then scrolls the host's RecyclerView to
 * the stored position.
 */
package unnamed;

public class ScrollToPositionTask implements Runnable {
    public final ScrollOwner owner;
    public final int position;


    public ScrollToPositionTask(ScrollOwner owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.host.inputField.requestFocus();
        owner.host.holder.recyclerView.scrollToPosition(position);
    }
}
