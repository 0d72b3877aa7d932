/*
 * Holds the six views of the onboarding header's bottom part as final fields that the constructor
 * sets once. It does no lookup or inflation of its own, and callers read the views straight from
 * the fields.
 */
package app.binding;

import android.widget.LinearLayout;

import binding.LayoutBinding;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLottieAnimationView2;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

/**
 * The views of the onboarding header's bottom part: check animation, button, title, description,
 * the change-wallpaper text and the wallpaper buttons.
 */
public final class HeaderBottomBinding implements LayoutBinding {
  public final ThemeableLottieAnimationView2 checkAnimation;

  public final EvbetroButton button;

  public final ThemeableTextView headerTitle;

  public final ThemeableTextView headerDescription;

  public final ThemeableTextView changeWallpaper;

  public final LinearLayout wallpaperButtonsContainer;

  /**
   * Copies the arguments one to one into the fields of the same names without checking them, so a
   * null view passed here stays null.
   */
  public HeaderBottomBinding(ThemeableLottieAnimationView2 checkAnimation, EvbetroButton button,
      ThemeableTextView headerTitle, ThemeableTextView headerDescription,
      ThemeableTextView changeWallpaper, LinearLayout wallpaperButtonsContainer) {
    this.checkAnimation = checkAnimation;
    this.button = button;
    this.headerTitle = headerTitle;
    this.headerDescription = headerDescription;
    this.changeWallpaper = changeWallpaper;
    this.wallpaperButtonsContainer = wallpaperButtonsContainer;
  }
}
