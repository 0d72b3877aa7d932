/*
 * Forwards each finger lift on a view to the container's static touch-up handler, and never
 * consumes the touch.
 */
package app.privaza;

import android.view.MotionEvent;
import android.view.View;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer;

public final class ContainerTouchListener implements View.OnTouchListener {
    public final PrivaZaContainer container;

    public ContainerTouchListener(PrivaZaContainer container){
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                PrivaZaContainer.onTouchUp(container);
                // Returning false lets the view's normal handling, such as click detection, still
                // receive the event.
                return false;
            default:
                return false;
        }
    }
}
