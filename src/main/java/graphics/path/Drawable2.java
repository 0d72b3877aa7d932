/*
 * Base for objects that paint themselves into a Compose DrawScope and can report to one optional
 * listener. notifyListener passes the drawable itself to the listener and does nothing when none
 * is set; getListener narrows the stored wildcard type so that invoke can take this.
 */
package graphics.path;

import kotlin.Unit;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;

public abstract class Drawable2 {
    public Function1<? super Drawable2, Unit> listener;

    public final void notifyListener() {
        final Function1<Drawable2, Unit> l = this.getListener();
        if (l != null) {
            l.invoke(this);
            return;
        }
    }

    public abstract void paint(DrawScope painter);

    public Function1<Drawable2, Unit> getListener() {
        return (Function1<Drawable2, Unit>) this.listener;
    }

    public void setListener(final Function1<? super Drawable2, Unit> listener) {
        this.listener = listener;
    }
}
