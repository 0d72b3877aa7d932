/*
 * Handles the Done key of the new-tag field by submitting the name through
 * ChooseTagsMenu.submitNewTag and then hiding the soft keyboard.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class KeyboardDismissListener implements TextView.OnEditorActionListener {
    public final ChooseTagsMenu menu;

    public KeyboardDismissListener(ChooseTagsMenu chooseTagsMenu) {
        this.menu = chooseTagsMenu;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes it, while other actions return
        // false and get default handling. The keyboard is hidden even when the name was empty.
        if (i == 6) {
            this.menu.submitNewTag();
            View editTagLabel = this.menu.tagEditor.getEditTagLabel();
            Context context = this.menu.getContext();
            Log.d("KeyboardManager", "hide: ");
            ((InputMethodManager) context.getSystemService("input_method"))
                    .hideSoftInputFromWindow(editTagLabel.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
