package app.ui.binding;

import android.view.View;
import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableEditText;
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons and an edit text. The fields are final, so these views cannot change once the
 * constructor assigns them.
 */
public final class ButtonEditTextBinding implements ViewBinding {
    public final EvbetroButton firstButton;
    public final ThemeableEditText editText;
    public final EvbetroButton secondButton;
    public final ThemeableLinearLayout rootLayout;

    public ButtonEditTextBinding(EvbetroButton firstButton, EvbetroButton secondButton, ThemeableEditText editText, ThemeableLinearLayout rootLayout) {
        this.firstButton = firstButton;
        this.editText = editText;
        this.secondButton = secondButton;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
