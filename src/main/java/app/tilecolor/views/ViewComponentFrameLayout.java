/*
 * Frame layout base that injects itself at construction: the constructor asks generatedComponent
 * for the view component and injects through TileColorChooserInjector.
 */
package app.tilecolor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.tile_color_chooser.TileColorChooser;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import componentmanager.ComponentProvider;

public abstract class ViewComponentFrameLayout extends FrameLayout implements ComponentProvider {

    public ViewComponentManager viewComponentManager;
    /**
     * Starts false for a new instance, so the constructor's injection always runs once.
     */
    public boolean injected;

    public ViewComponentFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The cast below requires this to be a TileColorChooser, or construction fails with
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((TileColorChooserInjector) generatedComponent()).inject((TileColorChooser) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use without locking; the constructor makes that first call.
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new ViewComponentManager(this);
        }
        return this.viewComponentManager.generatedComponent();
    }
}
