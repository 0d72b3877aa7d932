/*
 * Context wrapper that adds no behaviour of its own; it forwards calls to the context given to its
 * constructor.
 */
package ui.anim;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemedContextWrapper extends ContextWrapper {
    public ThemedContextWrapper(Context context) {
        super(context);
    }
}
