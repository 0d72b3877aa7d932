/*
 * Receives lists of WorkSpec items that were changed or removed.
 */
package app.work;

import androidx.work.impl.model.WorkSpec;

import java.util.List;

public interface NetworkListener {
    void onItemsChanged(List<WorkSpec> items);
    void onItemsRemoved(List<WorkSpec> items);
}
