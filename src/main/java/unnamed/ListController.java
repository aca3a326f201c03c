package unnamed;

/**
 * A list that selects an item by its position.
 */
public interface ListController {
    void select(int position);

    /**
     * Told when an item of the list is clicked.
     */
    interface ListListener {
        /**
         * Gets the clicked item itself, not its position.
         */
        void onItemClick(ListItem model);
    }
}
