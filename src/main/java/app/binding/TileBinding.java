package app.binding;

import android.widget.LinearLayout;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

/**
 * A category tile: the row of app icons and its title.
 */
public final class TileBinding implements LayoutBinding {
  public final LinearLayout appDrawerLayout;

  public final ThemeableTextView txtHomeText;

  public TileBinding(LinearLayout appDrawerLayout, ThemeableTextView txtHomeText) {
    this.appDrawerLayout = appDrawerLayout;
    this.txtHomeText = txtHomeText;
  }
}
