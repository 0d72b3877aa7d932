/*
 * Continuation for toAdapterList in MainListFragmentViewModel; its fields hold the view model, a
 * List, three Maps, a Set, an ArrayList, two Iterators, a DrawerWithTiles, a Collection, two
 * booleans and the label, and resuming it re-enters toAdapterList with this object.
 */
package app.mainlist;

import app.drawer.query.DrawerWithTiles;
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel", f = "MainListFragmentViewModel.kt", l = {428}, m = "toAdapterList")
public final class ToAdapterListContinuation extends ContinuationImpl {
   public MainListFragmentViewModel L$0;
   public List L$1;
   public Iterator L$10;
   public Map L$2;
   public Set L$3;
   public Map L$4;
   public Map L$5;
   public ArrayList L$6;
   public Iterator L$7;
   public DrawerWithTiles L$8;
   public Collection L$9;
   public boolean Z$0;
   public boolean Z$1;
   public int label;
   public Object result;
   public final MainListFragmentViewModel this$0;

   public ToAdapterListContinuation(MainListFragmentViewModel $receiver, Continuation<? super ToAdapterListContinuation> $completion) {
      super((Continuation) $completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Marks re-entry by setting label's top bit after storing the resumed value.
      this.label |= Integer.MIN_VALUE;
      // The call passes nulls and false for all eight parameters between the view model and this
      // object, so nothing reaches the resumed call beyond what this object carries.
      return MainListFragmentViewModel.toAdapterList(this.this$0, null, null, false, null, null, null, null, false, this);
   }
}
