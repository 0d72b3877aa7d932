/*
 * Injects dependencies into a SearchFragment.
 */
package app.search.coroutines;

import com.evbetro.kotlintiles.ui.search.SearchFragment;

public interface SearchFragmentInjector {

	void inject(SearchFragment fragment);
}
