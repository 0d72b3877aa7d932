/*
 * Holds the suspended state of MapThreadsToModels.mapAll between resumptions. The iterator,
 * collection and mapper fields keep the loop's progress, and label records where to continue.
 */
package app.threads;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.evbetro.tree.domain.usecases.threads.MapThreadsToModels",
   f = "MapThreadsToModels.kt",
   l = {39},
   m = "mapToModels"
)
public final class MapThreadsToModelsContinuation extends ContinuationImpl {
   public final MapThreadsToModels result2;
   public int label;
   public Object threads;
   public Iterator threadIterator;
   public Collection models;
   public MapThreadsToModels mapper;
   public Collection destination;

   public MapThreadsToModelsContinuation(MapThreadsToModels owner, Continuation<? super MapThreadsToModelsContinuation> completion) {
      super((Continuation) completion);
      this.result2 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The value the suspended call resumed with is stored in threads before mapAll is entered
      // again.
      this.threads = result;
      // Setting the sign bit of label follows the Kotlin coroutine convention that marks this call
      // as a resume, so mapAll can reuse this object's fields.
      this.label |= Integer.MIN_VALUE;
      return MapThreadsToModels.mapAll(this.result2, null, this);
   }
}
