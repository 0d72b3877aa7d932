package app.renlalia;

import com.evbetro.kotlintiles.ui.renlalia.RenlaLiaView;

// Hilt injector for RenlaLiaView.
public interface ViewComponent {
    /**
     * ThemedBaseFrameLayout calls this from its two-argument constructor.
     */
    void inject(RenlaLiaView view);
}
