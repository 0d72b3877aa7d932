package app.ui6;

import M.h1_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Holds a shared snapshot state flag that starts out as {@code true}.
 */
public final class StateHolder {
    /**
     * Created once when the class loads; every reader shares this same state object.
     */
    public static final ParcelableSnapshotMutableState visible = Dj.a_2.h(Boolean.TRUE, h1_2.a);
}
