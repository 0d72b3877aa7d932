/*
 * Holds the floating prompt's eight views as final fields that the constructor fills once. Nothing
 * here looks views up or inflates them, so whoever builds it must already have found each view.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

/**
 * The views of the floating prompt. The root frame is passed twice, as root and as prompt root.
 */
public final class FloatingPromptBinding implements LayoutBinding {
  public final FrameLayout root;

  public final FrameLayout progress;

  public final LinearLayout ring;

  public final ThemeableImageView checkIcon;

  public final ThemeableTextView messageText;

  public final ThemeableImageView swipeLeft;

  public final ThemeableImageView swipeRight;

  public final FrameLayout promptRoot;

  /**
   * Stores each argument as given, in parameter order; a null argument is kept as is.
   */
  public FloatingPromptBinding(FrameLayout root, FrameLayout progress, LinearLayout ring,
      ThemeableImageView checkIcon, ThemeableTextView messageText, ThemeableImageView swipeLeft,
      ThemeableImageView swipeRight, FrameLayout promptRoot) {
    this.root = root;
    this.progress = progress;
    this.ring = ring;
    this.checkIcon = checkIcon;
    this.messageText = messageText;
    this.swipeLeft = swipeLeft;
    this.swipeRight = swipeRight;
    this.promptRoot = promptRoot;
  }
}
