/*
 * Records a HorizontalAlignment, captured at construction, under the drawersHorizontalAlignment
 * preferences key as the constant's name string. The block is a suspend function of
 * MutablePreferences and a continuation. invoke clones it through create with the preferences
 * bound as receiver and then runs invokeSuspend with Unit, which writes the name and returns Unit
 * in one step without suspending.
 */
package app.settings2;

import com.evbetro.common.data.settings.HorizontalAlignment;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setDrawersHorizontalAlignment$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetDrawersHorizontalAlignmentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored by name, so renaming a constant changes the text written; a null alignment throws
    // NullPointerException at name().
    public final HorizontalAlignment alignment;
    // Null on the prototype; create fills it on each copy.
    public Object receiver;

    public SetDrawersHorizontalAlignmentAction(HorizontalAlignment horizontalAlignment, Continuation<? super SetDrawersHorizontalAlignmentAction> continuation) {
        super(2, (Continuation) continuation);
        alignment = horizontalAlignment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call gets its own copy, so the receiver set on one run cannot leak into another.
        SetDrawersHorizontalAlignmentAction setDrawersHorizontalAlignmentAction = new SetDrawersHorizontalAlignmentAction(alignment, (Continuation<? super SetDrawersHorizontalAlignmentAction>) completion);
        setDrawersHorizontalAlignmentAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setDrawersHorizontalAlignmentAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetDrawersHorizontalAlignmentAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed Result would be rethrown here; invoke passes Unit.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.drawersHorizontalAlignment, alignment.name());
        return Unit.INSTANCE;
    }
}
