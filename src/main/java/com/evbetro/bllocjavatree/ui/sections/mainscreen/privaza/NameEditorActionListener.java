/*
 * Handles editor actions from the name field: Done performs a click on container.editorLayout, so
 * whatever click listener it holds at that moment runs.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class NameEditorActionListener implements TextView.OnEditorActionListener {

    private final PrivaZaContainer container;

    public NameEditorActionListener(PrivaZaContainer container) {
        this.container = container;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed; any other action id returns false to the framework.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            View editorLayout = container.editorLayout;
            editorLayout.callOnClick();
            return true;
        }
        return false;
    }
}
