/*
 * Lets the user type a tag label and pick an emoji, then passes the pair to a background
 * AddTagTask. The constructor inflates the layout, looks up the inputs and wires the add button,
 * the touch listeners and the keyboard Done action, which calls submitTag. The five-tag cap relies
 * on numberOfTags, which callers keep current through setNumberOfTags.
 */
package com.evbetro.bllocjavatree.ui.sections.conversation.settings.choosetags;

import app.conversation.model.Tag;

import app.media.EmojiPopupManager;

import app.onboarding5.ChooseTagsClickListener;

import tags.AddTagTask;
import tags.EmojiTouchListener;
import tags.TagLabelTouchListener;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbetro.bllocjavatree.R;
import com.vanniktech.emoji.EmojiEditText;

public class AddTagSettingsView extends LinearLayout {
    public final View addButton;
    public final EmojiEditText emojiInput;
    public final EditText tagLabelInput;
    public final LinearLayout tagsContainer;
    public final GradientDrawable pillBackground;
    public EmojiPopupManager tagListener;
    /**
     * Count of existing tags that submitTag checks against the limit. Only setNumberOfTags changes
     * it, so a successful submit leaves it unchanged.
     */
    public int numberOfTags;

    public AddTagSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returning true for Done consumes the action. Any other action id returns false and is
        // left to the default handling.
        TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitTag();
                return true;
            }
            return false;
        };

        // The layout must be inflated into this view before the findViewById calls below, or they
        // find nothing.
        LayoutInflater.from(getContext()).inflate(R.layout.view_add_tag, this);
        LinearLayout wholeView = this.findViewById(R.id.main_body_root);
        tagsContainer = this.findViewById(R.id.add_to_tag_container);
        emojiInput = this.findViewById(R.id.emoji);
        tagLabelInput = this.findViewById(R.id.edit_text_tag_label);
        addButton = this.findViewById(R.id.button_add);

        pillBackground = new GradientDrawable();
        pillBackground.setShape(GradientDrawable.OVAL);
        pillBackground.setCornerRadius(100);

        tagsContainer.setBackground(pillBackground);

        addButton.setOnClickListener(new ChooseTagsClickListener(this, 2));

        tagLabelInput.setOnTouchListener(new TagLabelTouchListener(this));
        emojiInput.setOnTouchListener(new EmojiTouchListener(this));

        tagLabelInput.setOnEditorActionListener(editorActionListener);

    }

    public final void submitTag() {
        // This check runs first, so at 5 or more tags the inputs are not read and only a toast is
        // shown.
        if (numberOfTags >= 5) {
            Toast.makeText(getContext(), "Max tags reached", Toast.LENGTH_SHORT).show();
            return;
        }
        String emojiString = emojiInput.getText().toString();
        String tagLabelString = tagLabelInput.getText().toString();
        // The trimmed label must have 1 to 15 characters. For example, "  work " trims to "work"
        // (4) and passes, while blank text or 16 trimmed characters show the error toast. The
        // untrimmed text is what gets passed on.
        if (tagLabelString.trim().length() > 0 && tagLabelString.trim().length() < 16) {
            String stringEmoji = emojiInput.getText().toString();
            String stringTagLabel = tagLabelInput.getText().toString();
            // The tag is added on a new thread, so this call returns at once. The toast only
            // reports that adding has started.
            Thread addT = new Thread(new AddTagTask(AddTagSettingsView.this,
                    stringTagLabel, stringEmoji));
            addT.start();
            Toast.makeText(getContext(), "Adding tag", Toast.LENGTH_SHORT).show();
            emojiInput.setTextIsSelectable(true);
            emojiInput.setTextIsSelectable(false);
            // Both strings were already read for the task, so resetting the form here does not
            // change what the task receives.
            tagLabelInput.setText("");
            emojiInput.setText("\uD83D\uDE42");
            Context context = getContext();
            EditText editText = tagLabelInput;
            Log.d("KeyboardManager", "show: ");
            // Focus returns to the label field and the soft keyboard is requested, so the next tag
            // can be typed straight away.
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        } else {
            Toast.makeText(getContext(), "Error with tag name", Toast.LENGTH_SHORT).show();
        }
    }

    public EditText getEditTagLabel() { return tagLabelInput; }

    /**
     * Builds a Tag from whatever the inputs hold now, without the checks that submitTag applies.
     */
    @Override
    public Tag getTag() {
        String labelString = tagLabelInput.getText().toString();
        String emojiString = emojiInput.getText().toString();

        return new Tag(labelString, emojiString);
    }

    public void setNumberOfTags(int numberOfTags) {
        this.numberOfTags = numberOfTags;
    }
}
