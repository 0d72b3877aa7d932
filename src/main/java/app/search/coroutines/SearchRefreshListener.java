/*
 * Callback run when the search content is to be refreshed.
 */
package app.search.coroutines;

public interface SearchRefreshListener {

	void onRefresh();
}
