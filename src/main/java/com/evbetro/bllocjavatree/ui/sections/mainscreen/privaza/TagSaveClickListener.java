/*
 * Click handler that commits the tag editor: it fades and disarms editorLayout, writes the tag
 * through the repository only if a field changed, then hides the keyboard.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza;

import app.conversation.model.Tag;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository;

public final class TagSaveClickListener implements View.OnClickListener {

    public final PrivaZaContainer container;

    public TagSaveClickListener(PrivaZaContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        PrivaZaContainer container = this.container;
        container.editorLayout.animate().alpha(0.0f).setDuration(200L);
        // With a NoOpClickListener in place, a second Done or tap cannot save again until
        // showKeyboard arms a fresh listener.
        container.editorLayout.setOnClickListener(new NoOpClickListener());
        String editedTagName = container.nameEditText.getText().toString();
        String tagName = container.tag.label;
        String editedColor = container.descriptionEditText.getText().toString();
        String color = container.tag.color;
        // Example: label "Work" edited to "Home" with the color text unchanged saves both fields,
        // and identical text in both skips the write; a null stored label or color compares
        // unequal and also saves.
        if(!editedTagName.equals(tagName) || !editedColor.equals(color)){
            container.tag.setLabel(editedTagName);
            Tag updatedTag = container.tag;
            updatedTag.color = editedColor;
            ConversationsRepository db = container.conversationRepository;
            db.addTag(updatedTag, null);
        }
        View v = container.nameEditText;
        Context c = container.getContext();
        Log.d("KeyboardManager", "hide: ");
        InputMethodManager keyboard = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both fields share the container's window, so this token hides the keyboard whichever
        // field had focus.
        keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
        container.nameEditText.setCursorVisible(false);
        Log.d("PrivaZaContainer", "onClick: tagname" + container.nameEditText);
    }
}
