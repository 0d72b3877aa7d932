package app.ui6;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Holds a shared snapshot state flag that starts out as {@code true}.
 */
public final class StateHolder {
    /**
     * Created once when the class loads; every reader shares this same state object.
     */
    public static final MutableState<Boolean> visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
}
