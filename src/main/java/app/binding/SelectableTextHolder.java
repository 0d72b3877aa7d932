/*
 * Holds a selectable row layout and a text label; the constructor stores membersBarLL as row and
 * view as label, each set once.
 */
package app.binding;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableSelectableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

public final class SelectableTextHolder implements LayoutBinding {
  public final ThemeableSelectableLinearLayout row;

  public final ThemeableTextView label;

  public SelectableTextHolder(ThemeableSelectableLinearLayout membersBarLL,
      ThemeableTextView view) {
    this.row = membersBarLL;
    this.label = view;
  }
}
