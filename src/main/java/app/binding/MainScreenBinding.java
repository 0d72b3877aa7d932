package app.binding;

import android.view.View;
import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding holding a single main screen view.
 */
public final class MainScreenBinding implements ViewBinding {
    public final MainScreenView view;

    public MainScreenBinding(MainScreenView view) {
        this.view = view;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return view;
    }
}
