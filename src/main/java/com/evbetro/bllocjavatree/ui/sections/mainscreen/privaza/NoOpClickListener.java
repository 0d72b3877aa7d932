package com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza;

import android.view.View;

/**
 * Attached by TagSaveClickListener so a repeated tap after a save does not save again.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Intentionally does nothing: clicks on the editor are ignored after saving
    }
}
