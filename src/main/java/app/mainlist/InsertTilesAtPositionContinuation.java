/*
 * Continuation for insertTilesAtPosition in MainListFragmentViewModel; its fields hold two ints,
 * the view model, a List, an Integer, a boolean and the label, and resuming it re-enters
 * insertTilesAtPosition with this object.
 */
package app.mainlist;

import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel", f = "MainListFragmentViewModel.kt", l = {623, 625, 628, 631, 633, 638, 640}, m = "insertTilesAtPosition")
public final class InsertTilesAtPositionContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public MainListFragmentViewModel L$0;
   public List L$1;
   public Integer L$2;
   public boolean Z$0;
   public int label;
   public Object result;
   public final MainListFragmentViewModel this$0;

   public InsertTilesAtPositionContinuation(MainListFragmentViewModel $receiver, Continuation<? super InsertTilesAtPositionContinuation> $completion) {
      super((Continuation) $completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The resumed value goes into result and label gets its top bit before the call, which
      // passes null, null, 0 and false for the four other parameters, leaving this object as the
      // carrier of the call's state.
      this.label |= Integer.MIN_VALUE;
      return MainListFragmentViewModel.insertTilesAtPosition(this.this$0, null, null, 0, false, this);
   }
}
