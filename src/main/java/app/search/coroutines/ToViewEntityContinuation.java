/*
 * Holds a suspended SearchViewModel call's state across its suspension points; invokeSuspend
 * stores the resumed value and re-enters SearchViewModel.buildTileItems with this continuation.
 * The iterator, destination, results, index and count fields let a loop over components resume
 * where it stopped, along with the current component and icon manager.
 */
package app.search.coroutines;

import app.components.db.AppComponentEntity;
import app.icon.IconManager;

import com.evbetro.kotlintiles.ui.search.SearchViewModel;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.search.SearchViewModel", f = "SearchViewModel.kt", l = {308, 311}, m = "toViewEntity")
public final class ToViewEntityContinuation extends ContinuationImpl {

	public SearchViewModel model;
	public IconManager iconManager;
	public Object query;
	public Object items;
	public Object source;
	public Object entity;
	public Collection destination;
	public Iterator iterator;
	public AppComponentEntity component;
	public Collection results;
	public int index;
	public int count;
	public Object result;

	public int label;
	public final SearchViewModel viewModel;

	public ToViewEntityContinuation(SearchViewModel searchViewModel, Continuation<? super ToViewEntityContinuation> continuation) {
		super((Continuation) continuation);
		this.viewModel = searchViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit on label marks a resume, and the low bits are left as they were.
		this.label |= Integer.MIN_VALUE;
		// Every leading argument is null or zero, so all loop state on resume must come from the
		// saved fields.
		return SearchViewModel.buildTileItems(this.viewModel, null, null, null, 0, null, 0, null, null, this);
	}
}
