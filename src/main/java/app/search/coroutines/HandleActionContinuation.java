/*
 * Keeps a suspended SearchFragment call's state across suspension points; invokeSuspend records
 * the resumed value and hands control back to SearchFragment.handleEvent with this continuation as
 * its last argument.
 */
package app.search.coroutines;

import com.evbetro.kotlintiles.ui.search.SearchEvent;
import com.evbetro.kotlintiles.ui.search.SearchFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
		c = "com.evbetro.kotlintiles.ui.search.SearchFragment",
		f = "SearchFragment.kt",
		l = {
				169, 257, 258, 169, 261, 262, 169, 275, 276, 279, 280
		},
		m = "handleAction"
)
public final class HandleActionContinuation extends ContinuationImpl {

	public int label;
	public final SearchFragment fragment;
	public SearchEvent event;
	public SearchFragment searchFragment;
	public Object payload;
	public Object obj;

	public HandleActionContinuation(SearchFragment searchFragment, Continuation<? super HandleActionContinuation> continuation) {
		super((Continuation) continuation);
		this.fragment = searchFragment;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.obj = obj;
		// Marks the label with its sign bit while leaving the low bits unchanged, before
		// handleEvent is re-entered.
		this.label |= Integer.MIN_VALUE;
		// Both leading arguments are null, so state on resume has to come from event,
		// searchFragment and payload.
		return SearchFragment.handleEvent(this.fragment, null, null, this);
	}
}
