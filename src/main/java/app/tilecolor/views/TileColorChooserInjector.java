/*
 * Injection hook for TileColorChooser; ViewComponentFrameLayout casts its component to it.
 */
package app.tilecolor.views;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.tile_color_chooser.TileColorChooser;

public interface TileColorChooserInjector {
    void inject(TileColorChooser tileColorChooser);
}
