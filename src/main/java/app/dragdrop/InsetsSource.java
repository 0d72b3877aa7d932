/*
 * Single-method interface for types that supply a MergedLiveData through getTheme.
 */
package app.dragdrop;

import flow.combine.MergedLiveData;

public interface InsetsSource {
    MergedLiveData getTheme();
}
