/*
 * Wraps a no-argument Kotlin function as a long-click listener that runs it and returns true,
 * which marks the long click as handled.
 */
package app.prisaza;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLongClickListener implements View.OnLongClickListener {

    public final Function0<Unit> action;

    public ActionLongClickListener(Function0<Unit> function0) {
        this.action = function0;
    }

    @Override
    public final boolean onLongClick(View view) {
        action.invoke();
        return true;
    }
}
