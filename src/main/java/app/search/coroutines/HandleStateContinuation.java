/*
 * Saves a suspended SearchFragment rendering call between resumptions, keeping the binding across
 * its one suspension point; invokeSuspend stores the result and re-enters
 * SearchFragment.renderState with this continuation.
 */
package app.search.coroutines;

import app.ui.binding.SearchBinding;

import com.evbetro.kotlintiles.ui.search.SearchFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.search.SearchFragment", f = "SearchFragment.kt", l = {126}, m = "handleState")
public final class HandleStateContinuation extends ContinuationImpl {

	public int label;
	public final SearchFragment fragment;
	public SearchBinding binding;
	public Object result;

	public HandleStateContinuation(SearchFragment searchFragment, Continuation<? super HandleStateContinuation> continuation) {
		super((Continuation) continuation);
		this.fragment = searchFragment;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit on label flags a resume, and the low bits stay as they were.
		this.label |= Integer.MIN_VALUE;
		// All six leading arguments are null, so the binding field must carry the needed state.
		return SearchFragment.renderState(this.fragment, null, null, null, null, null, null, this);
	}
}
