/*
 * List listener bound to one fixed position; any item click selects that position on the owning
 * controller and ignores the clicked model.
 */
package unnamed;

/**
 * item 点击
 * position 选中索引
 */
public class ItemClickCallback implements ListController.ListListener {
    public final ListController owner;
    public final int position;

    public ItemClickCallback(ListController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(ListItem model) {
        owner.select(position);
    }
}
