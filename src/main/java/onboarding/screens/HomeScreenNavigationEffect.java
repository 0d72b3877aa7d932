/*
 * Wraps a navigation callback as a two-argument suspend lambda. When started, it runs the callback
 * once and finishes without suspending.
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

@DebugMetadata(
   c = "com.evbetro.onboarding.screens.NewHomeScreenKt$NewHomeScreenInternal$3$1",
   f = "NewHomeScreen.kt",
   l = {},
   m = "invokeSuspend"
)
public final class HomeScreenNavigationEffect extends SuspendLambda implements Function2 {
   public final Function0<Unit> $action;

   public HomeScreenNavigationEffect(Function0<Unit> action, Continuation<? super HomeScreenNavigationEffect> completion) {
      super(2, (Continuation) completion);
      this.$action = action;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each run gets its own instance that captures the same action, so the effect can be
      // launched more than once.
      return (Continuation<Unit>) (Continuation) (new HomeScreenNavigationEffect(this.$action, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a new instance for the given scope and completion, then starts it right away with
      // Unit as the resume value.
      return ((HomeScreenNavigationEffect) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // throwOnFailure rethrows if the resume value is a failure, so the action is skipped when
      // the coroutine resumed with an exception.
      ResultKt.throwOnFailure(result);
      this.$action.invoke();
      return Unit.INSTANCE;
   }
}
