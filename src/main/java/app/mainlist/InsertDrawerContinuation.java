/*
 * Continuation for the suspend function insertDrawer in MainListFragmentViewModel; its public
 * fields hold a view model, a DrawerEntity, a boolean and the label for that function, and
 * resuming it calls back into insertDrawer.
 */
package app.mainlist;

import app.drawer.query.DrawerEntity;
import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel", f = "MainListFragmentViewModel.kt", l = {655, 657, 659}, m = "insertDrawer")
public final class InsertDrawerContinuation extends ContinuationImpl {
   public MainListFragmentViewModel L$0;
   public DrawerEntity L$1;
   public boolean Z$0;
   public int label;
   public Object result;
   public final MainListFragmentViewModel this$0;

   public InsertDrawerContinuation(MainListFragmentViewModel $receiver, Continuation<? super InsertDrawerContinuation> $completion) {
      super((Continuation) $completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Stores the resumed value in result and sets label's top bit before re-entry; the call
      // passes nulls and false for insertDrawer's three other parameters, so this object is what
      // carries state into the resumed call.
      this.label |= Integer.MIN_VALUE;
      return MainListFragmentViewModel.insertDrawer(this.this$0, null, null, false, this);
   }
}
