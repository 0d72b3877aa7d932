package app.binding;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView;

import t2.a_2;

/**
 * Binding holding a single main screen view.
 */
public final class MainScreenBinding implements a_2 {
    public final MainScreenView view;

    public MainScreenBinding(MainScreenView view) {
        this.view = view;
    }
}
