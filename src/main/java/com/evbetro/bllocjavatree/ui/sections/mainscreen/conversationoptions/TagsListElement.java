/*
 * One selectable row in a tag list. bind stores a tag and its selection state, writes "#label" and
 * the tag's color text, builds new background drawables and applies the matching style, and
 * toggleSelection later flips between the two styles. The style methods use the drawables created
 * in bind, so bind must run before any toggle or style call. Selection lives in this object's own
 * flag, which isSelected returns.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions;

import app.conversation.model.Tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.themes.customviews.ThemeableSelectableText;
import com.vanniktech.emoji.EmojiTextView;

public class TagsListElement extends LinearLayout {
    public EmojiTextView descriptionText;
    public ThemeableSelectableText tagLabelText;
    public LinearLayout backgroundLayout;

    /**
     * Created in bind; null until the first bind.
     */
    public GradientDrawable pillBackground;
    public GradientDrawable labelBackground;

    /**
     * This element's own selection state, separate from View's selected state; the styles set only
     * the label text's selected state.
     */
    public boolean selected;
    /**
     * The tag last bound; getTag and getTagId read it.
     */
    public Tag tagElement;

    public TagsListElement(Context context) {
        super(context);
        initView(context);
    }

    public TagsListElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        View rootView = inflate(context, R.layout.choose_tags_list_element, this);

        LinearLayout contentLayout = rootView.findViewById(R.id.tag_content_container);
        LinearLayout overlayLayout = rootView.findViewById(R.id.tag_overlay_layout);
        backgroundLayout = rootView.findViewById(R.id.tag_background_layout);
        descriptionText = rootView.findViewById(R.id.tag_description_text);
        tagLabelText = rootView.findViewById(R.id.tag_label_text);
    }

    public final void bind(Tag tag, boolean isSelected) {
        tagElement = tag;
        selected = isSelected;
        // A label of "work" shows as "#work".
        tagLabelText.setText("#" + tag.label);
        // The tag's color field is shown as text in the emoji view.
        descriptionText.setText(tag.color);

        // New drawables on every bind, so a reused element drops the colors of its previous tag.
        pillBackground = new GradientDrawable();
        pillBackground.setShape(GradientDrawable.OVAL);
        pillBackground.setCornerRadius(100);

        labelBackground = new GradientDrawable();
        labelBackground.setShape(GradientDrawable.RECTANGLE);
        labelBackground.setCornerRadius(R.dimen.size_ex_small);
        labelBackground.setColor(Color.TRANSPARENT);
        tagLabelText.setBackground(labelBackground);

        if (isSelected) {
            Log.d("TagsListElement", "set Selected: TRUE");
            applySelectedStyle();
        } else {
            Log.d("TagsListElement", "set Selected: FALSE");
            applyUnselectedStyle();
        }
    }

    @Override
    public Tag getTag() {
        return tagElement;
    }

    /**
     * Reads the bound tag's id, so it throws a NullPointerException if called before bind.
     */
    public long getTagId() {
        return tagElement.tagId;
    }

    /**
     * Returns this element's flag, not View's selected state.
     */
    @Override
    public final boolean isSelected() {
        return selected;
    }

    /**
     * Applies the style for the opposite of the current state and then flips the flag, so look and
     * state change together.
     */
    public final void toggleSelection() {
        if (selected) {
            Log.d("TagsListElement", "toggleElement: UNSELECTED");
            applyUnselectedStyle();
        } else {
            Log.d("TagsListElement", "toggleElement: SELECTED");
            applySelectedStyle();
        }
        //always invert
        selected = !selected;
    }

    public final void applySelectedStyle() {
        pillBackground.setColor(ContextCompat.getColor(getContext(),R.color.pastel_teal));
        backgroundLayout.setBackground(pillBackground);
        labelBackground.setColor(ContextCompat.getColor(getContext(), R.color.pastel_teal));
        tagLabelText.setBackground(labelBackground);
        // Marks the label text selected so its state-dependent text colors take effect.
        tagLabelText.setSelected(true);

        Log.d("TagsListElement", "selectViews " + tagLabelText.getText() + ": textcolor=" + tagLabelText.getCurrentTextColor());
    }

    /**
     * Puts the pill back on the slate_background color and clears the label background.
     */
    public final void applyUnselectedStyle() {
        pillBackground.setColor(ContextCompat.getColor(getContext(), R.color.slate_background));
        backgroundLayout.setBackground(pillBackground);
        labelBackground.setColor(Color.TRANSPARENT);
        tagLabelText.setBackground(labelBackground);
        tagLabelText.setSelected(false);

        Log.d("TagsListElement", "unselect " + tagLabelText.getText() + ": textcolor=" + tagLabelText.getCurrentTextColor());
    }
}
