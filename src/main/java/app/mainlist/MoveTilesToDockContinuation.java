/*
 * Continuation for moveTilesToDock in MainListFragmentViewModel; its fields hold an int, the view
 * model, a List, an ArrayList and the label, and resuming it re-enters moveTilesToDock with this
 * object.
 */
package app.mainlist;

import com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.MainListFragmentViewModel", f = "MainListFragmentViewModel.kt", l = {580, 587, 590, 593}, m = "moveTilesToDock")
public final class MoveTilesToDockContinuation extends ContinuationImpl {
   public int I$0;
   public MainListFragmentViewModel L$0;
   public List L$1;
   public ArrayList L$2;
   public int label;
   public Object result;
   public final MainListFragmentViewModel this$0;

   public MoveTilesToDockContinuation(MainListFragmentViewModel $receiver, Continuation<? super MoveTilesToDockContinuation> $completion) {
      super((Continuation) $completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // After the resumed value is stored and label's top bit is set, the call passes 0 and null
      // for the two other parameters. Here the int comes first and the view model second.
      return MainListFragmentViewModel.moveTilesToDock(0, this.this$0, null, this);
   }
}
