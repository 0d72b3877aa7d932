/*
 * Holds the views of a themed row under six fixed roles, filled by either of two constructors from
 * different sets of views.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

public final class ThemedRowHolder implements LayoutBinding {
  public final View header;

  public final LinearLayout container;

  public final ThemeableImageView icon;

  public final ViewGroup body;

  public final View caption;

  /**
   * Typed as View because one constructor stores a text view here and the other a FrameLayout.
   */
  public final View root;

  /**
   * In this form, root receives nameTextView, caption receives selectedPaletteSubtitleTV and body
   * receives the body layout.
   */
  public ThemedRowHolder(View header, ThemeableTextView nameTextView, LinearLayout colorsContainer,
      ThemeableImageView colorIcon, LinearLayout body, ThemeableTextView selectedPaletteSubtitleTV) {
    this.header = header;
    this.container = colorsContainer;
    this.icon = colorIcon;
    this.body = body;
    this.caption = selectedPaletteSubtitleTV;
    this.root = nameTextView;
  }

  /**
   * In this form, root receives animatedView, body receives the trailing view frame, icon receives
   * colorIcon and caption receives the caption image view.
   */
  public ThemedRowHolder(FrameLayout header, FrameLayout animatedView,
      LinearLayout colorsContainer, ThemeableImageView iconView, ThemeableTextView text,
      ThemeableImageView colorIcon, ThemeableImageView caption, FrameLayout view) {
    this.header = header;
    this.root = animatedView;
    this.container = colorsContainer;
    this.icon = colorIcon;
    this.caption = caption;
    this.body = view;
  }
}
