/*
 * Injection entry point that InjectableLinearLayout obtains from its generated component in order
 * to inject a UsageView.
 */
package app.ui3;

import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView;

public interface UsageViewInjector {
    void bindUsageView(UsageView usageView);

}
