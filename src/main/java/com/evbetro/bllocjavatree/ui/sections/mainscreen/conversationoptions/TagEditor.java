/*
 * Edits a single tag in two fields: a plain text field for the label and an emoji field for the
 * value kept in Tag.color. setTagEditor and showKeyboard fill the fields and raise the soft
 * keyboard on the label field, and getTag reads them back into a new Tag. After setRootView,
 * touching the emoji field builds and shows an emoji popup on first use, and touching the label
 * field hides it.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.conversationoptions;

import app.conversation.model.Tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;
import com.vanniktech.emoji.EmojiEditText;

import app.media.EmojiPopupManager;

public class TagEditor extends LinearLayout {

    // created lazily by ensureEmojiPopup
    public EmojiPopupManager emojiPopupManager;

    /**
     * Pill layout behind the fields, from tag_background_layout.
     */
    public final LinearLayout backgroundLayout;
    /**
     * Bound to R.id.tag_value_edit; it holds the tag's label.
     */
    public final EditText tagLabelEdit;
    /**
     * Bound to R.id.tag_label_edit; it holds the value stored as Tag.color.
     */
    public final EmojiEditText tagValueEdit;
    /**
     * Set as the background of backgroundLayout in the constructor.
     */
    public final GradientDrawable pillBackground;

    /**
     * Set by setRootView; the emoji popup is built from it, so it has to be set before the first
     * touch on the emoji field.
     */
    public View rootView;

    /**
     * Overrides View.getTag to build a fresh Tag from the current field texts on each call, so
     * edits are captured only when this is called.
     */
    @Override
    public Tag getTag() {
        String newLabel = tagLabelEdit.getText().toString();
        String newDescription = tagValueEdit.getText().toString();
        return new Tag(newLabel, newDescription);
    }

    public TagEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tag_editor, this);

        LinearLayout container = findViewById(R.id.edit_tag_container);
        backgroundLayout = findViewById(R.id.tag_background_layout);
        tagValueEdit = findViewById(R.id.tag_label_edit);
        tagLabelEdit = findViewById(R.id.tag_value_edit);

        pillBackground = new GradientDrawable();
        pillBackground.setShape(GradientDrawable.OVAL);
        pillBackground.setCornerRadius(100);
        backgroundLayout.setBackground(pillBackground);
    }

    /**
     * Loads an existing tag, label into the label field and color into the emoji field, then
     * focuses the label field and asks the input method to show the keyboard.
     */
    public void setTagEditor(Tag baseTag) {
        // toggle selectability to reset the emoji field's selection state
        tagValueEdit.setTextIsSelectable(true);
        tagValueEdit.setTextIsSelectable(false);

        tagLabelEdit.setText(baseTag.label);
        tagValueEdit.setText(baseTag.color);

        View focusView = tagLabelEdit;
        Context context = getContext();
        Log.d("KeyboardManager", "show: ");
        focusView.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focusView, 0);
    }

    /**
     * Same as setTagEditor but for a new tag: a blank label and a fixed default value in the emoji
     * field.
     */
    public final void showKeyboard() {
        // toggle selectability to reset the emoji field's selection state
        tagValueEdit.setTextIsSelectable(true);
        tagValueEdit.setTextIsSelectable(false);

        tagLabelEdit.setText("");
        tagValueEdit.setText("\ud83d\ude42");

        View focusView = tagLabelEdit;
        Context context = getContext();
        Log.d("KeyboardManager", "show: ");
        focusView.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focusView, 0);
    }

    /**
     * Takes the editor explicitly; it creates the popup manager once and reuses it on later calls.
     */
    public static void ensureEmojiPopup(TagEditor self) {
        Log.d("TagEditor", "initEmojiPopupManagerIfNull: ");
        if (self.emojiPopupManager == null) {
            Log.d("TagEditor", "initEmojiPopupManagerIfNull: is NULL");
            self.emojiPopupManager = new EmojiPopupManager(self.rootView, self.tagValueEdit);
            self.emojiPopupManager.setupBuilder();
        }
    }

    /**
     * Also installs both touch listeners; calling it again replaces them but keeps any popup
     * manager already built.
     */
    public final void setRootView(View view) {
        Log.d("TagEditor", view == null ? "rootview=null" : "rootview=!NULL");
        rootView = view;

        tagValueEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN acts, so a touch opens the popup once rather than on every move
                // event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ensureEmojiPopup(TagEditor.this);
                    emojiPopupManager.showPopup();
                    Log.d("TagEditor", "onClick: clicked emojiedittext");
                }
                // Returning false leaves the event to the field, so it still gets focus and cursor
                // placement.
                return false;
            }
        });

        // Touching the label field closes an open emoji popup; the manager is built first so its
        // popup can be checked.
        tagLabelEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ensureEmojiPopup(TagEditor.this);
                    EmojiPopupManager manager = emojiPopupManager;
                    if (manager.popup.isShowing()) {
                        manager.popup.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Both getters return the label field.
     */
    public EditText getEditTagLabel() {
        return tagLabelEdit;
    }

    public EditText getEditText() {
        return tagLabelEdit;
    }
}
