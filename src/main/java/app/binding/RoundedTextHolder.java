/*
 * Holds a rounded-corners layout and a text view; the constructor stores its editText argument as
 * corners and editTextClearIV as label.
 */
package app.binding;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import com.evbetro.uicomponents.viewgroups.ThemeableRoundedCornersLayout;

public final class RoundedTextHolder implements LayoutBinding {
  public final ThemeableRoundedCornersLayout corners;

  public final ThemeableTextView label;

  public RoundedTextHolder(ThemeableRoundedCornersLayout editText,
      ThemeableTextView editTextClearIV) {
    this.corners = editText;
    this.label = editTextClearIV;
  }
}
