/*
 * Groups the views of an input bar as final fields assigned once in the constructor: an edit text,
 * a divider view, an action view and a search icon image.
 */
package app.binding;

import android.view.View;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableEditText;
import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.daldatia.ui.main.common.inputbar.InputActionView;

public final class InputBarHolder implements LayoutBinding {
  public final ThemeableEditText input;

  /**
   * Typed only as View, so callers that need a specific view class must cast it.
   */
  public final View divider;

  public final InputActionView actionView;

  public final ThemeableImageView searchIcon;

  /**
   * The first sendIconIV becomes actionView, the second becomes searchIcon, and holeView becomes
   * divider.
   */
  public InputBarHolder(ThemeableEditText messageBoxET, View holeView,
      InputActionView sendIconIV, ThemeableImageView sendIconIV2) {
    this.input = messageBoxET;
    this.divider = holeView;
    this.actionView = sendIconIV;
    this.searchIcon = sendIconIV2;
  }
}
