/*
 * Cast target for HeaderTopBase's generated component, whose injectHeaderTop receives the new
 * HeaderTop.
 */
package app.onboarding5;

import com.daldatia.ui.onboarding.setup.HeaderTop;

public interface HeaderTopInjector {
    void injectHeaderTop(HeaderTop headerTop);
}
