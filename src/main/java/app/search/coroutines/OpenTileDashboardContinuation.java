/*
 * Holds a suspended SearchViewModel call's state across suspension points; invokeSuspend saves the
 * resumed value and calls SearchViewModel.onAppClicked again with this object in place of a fresh
 * continuation.
 */
package app.search.coroutines;

import com.evbetro.kotlintiles.ui.search.SearchViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.search.SearchViewModel", f = "SearchViewModel.kt", l = {459, 460, 462}, m = "openTileDashboard")
public final class OpenTileDashboardContinuation extends ContinuationImpl {

	public int label;
	public final SearchViewModel viewModel;
	public SearchViewModel model;
	public Object event;
	public Object result;

	public OpenTileDashboardContinuation(SearchViewModel searchViewModel, Continuation<? super OpenTileDashboardContinuation> continuation) {
		super((Continuation) continuation);
		this.viewModel = searchViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of label without touching its low bits, marking this object as being
		// resumed.
		this.label |= Integer.MIN_VALUE;
		// Null stands in for the middle argument, so model and event must hold what the resumed
		// call needs.
		return SearchViewModel.onAppClicked(this.viewModel, null, this);
	}
}
