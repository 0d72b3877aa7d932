/*
 * Keeps a suspended SearchViewModel call's state between resumptions; invokeSuspend saves the
 * resumed value and re-enters SearchViewModel.buildShortcutItems. The fields hold an iterator, a
 * destination collection, and the current shortcut, label and entity, so a loop can be kept
 * mid-way across its suspension point.
 */
package app.search.coroutines;

import app.components.db.AppComponentEntity;
import app.shortcuts.AppShortcut;

import com.evbetro.kotlintiles.ui.search.SearchViewModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.search.SearchViewModel", f = "SearchViewModel.kt", l = {169}, m = "toShortcutViewEntities")
public final class ToShortcutViewEntitiesContinuation extends ContinuationImpl {

	public SearchViewModel model;
	public List items;
	public List shortcuts;
	public Collection destination;
	public Iterator iterator;
	public AppShortcut shortcut;
	public String label;
	public AppComponentEntity entity;
	public Object result;

	public int suspendLabel;
	public final SearchViewModel viewModel;

	public ToShortcutViewEntitiesContinuation(SearchViewModel searchViewModel, Continuation<? super ToShortcutViewEntitiesContinuation> continuation) {
		super((Continuation) continuation);
		this.viewModel = searchViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of suspendLabel and keeps its low bits, marking this object as
		// resumed.
		this.suspendLabel |= Integer.MIN_VALUE;
		// Three null arguments mean items, shortcuts and the loop position must come from the
		// fields here.
		return SearchViewModel.buildShortcutItems(this.viewModel, null, null, null, this);
	}
}
