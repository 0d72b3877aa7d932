/*
 * Holds the five views of a categorizer item row as final fields that the constructor sets once,
 * with no lookup of its own.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableRadioButton;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

/**
 * A categorizer item row. The root frame is passed twice, as root and as container.
 */
public final class ItemBinding implements LayoutBinding {
  public final FrameLayout root;

  public final RelativeLayout layout;

  public final ThemeableRadioButton categorizerItemRadioButton;

  public final FrameLayout container;

  public final ThemeableTextView text;

  /**
   * Arguments are stored unchanged; passing the same frame as root and container makes both fields
   * refer to one view.
   */
  public ItemBinding(FrameLayout root, RelativeLayout layout,
      ThemeableRadioButton categorizerItemRadioButton, FrameLayout container,
      ThemeableTextView text) {
    this.root = root;
    this.layout = layout;
    this.categorizerItemRadioButton = categorizerItemRadioButton;
    this.container = container;
    this.text = text;
  }
}
