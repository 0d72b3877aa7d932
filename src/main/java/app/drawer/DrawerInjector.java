/*
 * Cast target for the fragment's Hilt component when injecting fields.
 */
package app.drawer;

import com.evbetro.kotlintiles.ui.BottomSheetAppDrawerFragment;

public interface DrawerInjector {
    void inject(BottomSheetAppDrawerFragment fragment);
}
