package app.sheets;

import androidx.lifecycle.C_2;

public interface LifecycleInitializable {
    /**
     * Single callback that takes a C_2 value and returns nothing.
     */
    void onEvent(C_2 manager);
}
