package app.work;

import model.WorkItem;

import java.util.List;

/**
 * Callback for changes to work items. Each method receives the affected items as one list.
 */
public interface NetworkListener {
    void onItemsChanged(List<WorkItem> items);
    void onItemsRemoved(List<WorkItem> items);
}
