/*
 * The component returned by HiltBaseFragment.generatedComponent is cast to this interface so that
 * it can inject a MainListFragment.
 */
package app.mainlist;

import com.evbetro.kotlintiles.ui.mainlist.MainListFragment;

public interface MainListFragmentInjector {
    void inject(MainListFragment mainListFragment);
}
