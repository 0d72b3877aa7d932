/*
 * Always returns Boolean.TRUE, whatever UsageView.DEFAULT_STATE holds.
 */
package app.ui3;

import app.functions.NoArgFunction;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

public final class TrueProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        int state = UsageView.DEFAULT_STATE;
        return Boolean.TRUE;
    }
}
