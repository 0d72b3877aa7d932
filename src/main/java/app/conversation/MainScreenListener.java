/*
 * Passes the main screen view's inset callbacks to three holders on MainScreenInsets: the bottom
 * inset to filtersHeight, the height to selectionMenuHeight and the top inset to contentPadding.
 */
package app.conversation;

import cl.p0_2;

import app.main.insets.MainScreenInsets;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.MainScreenView;

public final class MainScreenListener implements MainScreenView.TopInsetsListener {
    public final MainScreenInsets owner;

    public MainScreenListener(MainScreenInsets mainScreenInsets) {
        this.owner = mainScreenInsets;
    }

    @Override
    public final void onBottomInsetChanged(int i) {
        MainScreenInsets mainScreenInsets = this.owner;
        p0_2 mutableStateFlow2 = mainScreenInsets.filtersHeight;
        Integer valueOf = Integer.valueOf(i);
        // getClass() fails with NullPointerException before the call if the holder is null.
        mutableStateFlow2.getClass();
        mutableStateFlow2.j(null, valueOf);
    }

    @Override
    public final void onHeightChanged(int i) {
        // Heights from 1 to 29 are dropped. 0 and anything from 30 up are passed on, so 12 is
        // ignored while 0 gets through.
        if (1 <= i && i < 30) {
            return;
        }
        MainScreenInsets mainScreenInsets = this.owner;
        p0_2 mutableStateFlow2 = mainScreenInsets.selectionMenuHeight;
        Integer valueOf = Integer.valueOf(i);
        mutableStateFlow2.getClass();
        mutableStateFlow2.j(null, valueOf);
    }

    @Override
    public final void onTopInsetChanged(int i) {
        MainScreenInsets mainScreenInsets = this.owner;
        p0_2 mutableStateFlow2 = mainScreenInsets.contentPadding;
        Integer valueOf = Integer.valueOf(i);
        mutableStateFlow2.getClass();
        mutableStateFlow2.j(null, valueOf);
    }
}
