/*
 * A suspend lambda that compares two boolean values held by an f0_2 and may run a callback once,
 * then finishes without suspending. create copies the captured state, flag and operation into a
 * new instance per run, and invoke starts that copy with Unit.
 */
package onboarding.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import x.f0_2;

@DebugMetadata(
   c = "com.evbetro.onboarding.screens.NewHomeScreenKt$NewHomeScreenInternal$2$1",
   f = "NewHomeScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class HomeScreenStateEffect extends SuspendLambda implements Function2 {
   public final f0_2<Boolean> $this_updateState;
   public final Function0<Unit> $operation;
   public final boolean $await;

   public HomeScreenStateEffect(f0_2<Boolean> state, boolean await, Function0<Unit> operation, Continuation<? super HomeScreenStateEffect> completion) {
      super(2, (Continuation) completion);
      this.$this_updateState = state;
      this.$await = await;
      this.$operation = operation;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      f0_2<Boolean> state = this.$this_updateState;
      boolean await = this.$await;
      Function0<Unit> operation = this.$operation;
      return (Continuation<Unit>) (Continuation) (new HomeScreenStateEffect(state, await, operation, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((HomeScreenStateEffect) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure resume value is rethrown here, before the state is read.
      ResultKt.throwOnFailure(result);
      // The left value comes from state.a.a() and the right from state.c. Both are cast to Boolean
      // and unboxed, so a null on either side throws NullPointerException.
      f0_2<Boolean> state = this.$this_updateState;
      // Runs the operation only when the current and target states match
      if (((Boolean) state.a.a()).booleanValue() == (Boolean) state.c.getValue()) {
         // A match alone is not enough: the operation also needs $await to be true, so with $await
         // false nothing runs.
         if (this.$await) {
            this.$operation.invoke();
         }
      }
      return Unit.INSTANCE;
   }
}
