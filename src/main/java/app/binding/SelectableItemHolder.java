/*
 * Groups the four views of a selectable item as final fields: an icon background, a text, an emoji
 * text view and the enclosing selectable row.
 */
package app.binding;

import binding.LayoutBinding;

import com.evbetro.uicomponents.old.customviews.ThemeableSelectableIconBackground;
import com.evbetro.uicomponents.old.customviews.ThemeableSelectableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableSelectableText;
import com.vanniktech.emoji.EmojiTextView;

public final class SelectableItemHolder implements LayoutBinding {
  public final ThemeableSelectableIconBackground icon;

  public final ThemeableSelectableText text;

  public final EmojiTextView emoji;

  public final ThemeableSelectableLinearLayout row;

  /**
   * Arguments map in order: iconIV to icon, textTV to text, emojiTV to emoji and view to row.
   */
  public SelectableItemHolder(ThemeableSelectableIconBackground iconIV,
      ThemeableSelectableText textTV, EmojiTextView emojiTV,
      ThemeableSelectableLinearLayout view) {
    this.icon = iconIV;
    this.text = textTV;
    this.emoji = emojiTV;
    this.row = view;
  }
}
