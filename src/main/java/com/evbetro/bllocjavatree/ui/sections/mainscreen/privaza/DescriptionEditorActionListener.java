/*
 * Editor action handler for the description field that turns the keyboard's Done action into a
 * click on the container's editorLayout.
 */
package com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class DescriptionEditorActionListener implements TextView.OnEditorActionListener {

    private final PrivaZaContainer container;

    public DescriptionEditorActionListener(PrivaZaContainer container) {
        this.container = container;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Done; other actions return false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            View editorLayout = container.editorLayout;
            editorLayout.callOnClick();
            return true;
        }
        return false;
    }
}
