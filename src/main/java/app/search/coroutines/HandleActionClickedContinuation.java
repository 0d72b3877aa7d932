/*
 * Keeps a suspended SearchViewModel call's state between resumptions: the fields hold values
 * carried across suspension points, and invokeSuspend stores the resumed value and re-enters
 * SearchViewModel.processQuery with this object.
 */
package app.search.coroutines;

import com.evbetro.kotlintiles.ui.search.SearchEvent;
import com.evbetro.kotlintiles.ui.search.SearchViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.search.SearchViewModel", f = "SearchViewModel.kt", l = {425, 427, 428}, m = "handleActionClicked")
public final class HandleActionClickedContinuation extends ContinuationImpl {

	public SearchViewModel model;
	public String event;
	public SearchViewState key;
	public SearchEvent label;
	public Object result;

	public int suspendLabel;
	public final SearchViewModel viewModel;

	public HandleActionClickedContinuation(SearchViewModel searchViewModel, Continuation<? super HandleActionClickedContinuation> continuation) {
		super((Continuation) continuation);
		this.viewModel = searchViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of suspendLabel and keeps its low bits, marking this object as resumed
		// before processQuery runs again.
		this.suspendLabel |= Integer.MIN_VALUE;
		// Both other arguments are null, so anything needed on resume must come from the fields
		// saved here.
		return SearchViewModel.processQuery(this.viewModel, null, null, this);
	}
}
