/*
 * A click handler that only reads UsageView.DEFAULT_STATE into a local variable and changes
 * nothing else.
 */
package app.ui3;

import android.view.View;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

public final class UsageViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int state = UsageView.DEFAULT_STATE;
    }
}
