/*
 * Handles a finger lifting on the search field: it shows the field's cursor, passes the touch-up
 * to the container, and dismisses the container's popup if one is showing.
 */
package app.privaza;

import android.view.MotionEvent;
import android.view.View;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer;

import popup.PopupHolder;

public final class SearchBoxTouchListener implements View.OnTouchListener {
    public final PrivaZaContainer container;

    public SearchBoxTouchListener(PrivaZaContainer container){
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                container.searchField.setCursorVisible(true);
                PrivaZaContainer.onTouchUp(container);
                PopupHolder popup = container.popupHolder;
                if(popup != null && popup.window.isShowing()) popup.window.dismiss();
                // Returning false leaves the event unconsumed, so the field's own touch handling,
                // such as taking focus, still runs.
                return false;
            default:
                return false;
        }
    }
}
