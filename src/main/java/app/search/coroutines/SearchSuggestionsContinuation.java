/*
 * Saves a suspended SearchViewModel.searchSuggestions call between resumptions; invokeSuspend
 * records the resumed value and re-enters that method with this continuation as its last argument.
 */
package app.search.coroutines;

import com.evbetro.kotlintiles.ui.search.SearchViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.search.SearchViewModel", f = "SearchViewModel.kt", l = {111}, m = "searchSuggestions")
public final class SearchSuggestionsContinuation extends ContinuationImpl {

	public Object result;
	public int label;
	public final SearchViewModel viewModel;

	public SearchSuggestionsContinuation(SearchViewModel searchViewModel, Continuation<? super SearchSuggestionsContinuation> continuation) {
		super((Continuation) continuation);
		this.viewModel = searchViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit marks a resume, and the low bits of label are kept.
		this.label |= Integer.MIN_VALUE;
		// Both other arguments are null, so on resume the call depends on this object and
		// viewModel.
		return SearchViewModel.searchSuggestions(this.viewModel, null, null, this);
	}
}
