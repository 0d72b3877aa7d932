package app.sheets;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleInitializable {
    /**
     * Single callback that takes the view lifecycle owner and returns nothing.
     */
    void onEvent(LifecycleOwner manager);
}
