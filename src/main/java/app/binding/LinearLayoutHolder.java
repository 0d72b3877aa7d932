/*
 * Wraps a single LinearLayout in a final field set by the constructor, for a bound layout.
 */
package app.binding;

import android.widget.LinearLayout;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

public final class LinearLayoutHolder implements LayoutBinding {
  public final LinearLayout layout;
  public LinearLayoutHolder(LinearLayout layout, ThemeableTextView subtitleTV) {
    this.layout = layout;
  }
}
