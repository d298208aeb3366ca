/*
 * Adds to the list base a reload trigger and rendering of a page's MessageModel list.
 */
package in.fenmevan.nearbymerchant.view;

/**
 * One message list page of the message tab.
 */
public interface MessageListView extends BaseListView {
    void reload();

    void renderList(java.util.List<in.fenmevan.nearbymerchant.model.MessageModel> models);
}
