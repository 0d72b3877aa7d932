/*
 * Records a VerticalAlignment, captured at construction, under the tilesVerticalAlignment
 * preferences key as the constant's name string. The block is a suspend function of
 * MutablePreferences and a continuation. invoke builds a fresh copy through create with the
 * preferences bound as receiver, then runs invokeSuspend with Unit, which writes the name and
 * returns Unit in a single step without suspending.
 */
package app.settings2;

import com.evbetro.common.data.settings.VerticalAlignment;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setTilesVerticalAlignment$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetTilesVerticalAlignmentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored by name, so renaming a constant alters the stored text; a null alignment throws
    // NullPointerException at name().
    public final VerticalAlignment alignment;
    // Assigned by create on each copy; the constructed prototype keeps null.
    public Object receiver;

    public SetTilesVerticalAlignmentAction(VerticalAlignment verticalAlignment, Continuation<? super SetTilesVerticalAlignmentAction> continuation) {
        super(2, (Continuation) continuation);
        alignment = verticalAlignment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per call stops one run's receiver from overwriting another's.
        SetTilesVerticalAlignmentAction setTilesVerticalAlignmentAction = new SetTilesVerticalAlignmentAction(alignment, (Continuation<? super SetTilesVerticalAlignmentAction>) completion);
        setTilesVerticalAlignmentAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setTilesVerticalAlignmentAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetTilesVerticalAlignmentAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result would be rethrown here; invoke passes Unit instead.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.tilesVerticalAlignment, alignment.name());
        return Unit.INSTANCE;
    }
}
