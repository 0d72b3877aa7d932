/*
 * Saves a UnitSystem, captured at construction, under the rootWeatherCardUnit preferences key as
 * the constant's name string, through a suspend block over MutablePreferences. invoke makes a copy
 * through create with the preferences bound as receiver, then runs that copy's invokeSuspend with
 * Unit. The name is written in that single step and Unit is returned with no suspension.
 */
package app.settings2;

import app.units.UnitSystem;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evbetro.common.data.settings.AppSettingsRepository$setRootWeatherCardUnit$2", f = "AppSettingsRepository.kt", l = {}, m = "invokeSuspend")
public final class SetRootWeatherCardUnitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    // Persisted by name, so renaming a UnitSystem constant changes the stored text; a null unit
    // throws NullPointerException at name().
    public final UnitSystem unit;

    public SetRootWeatherCardUnitAction(UnitSystem unitSystem, Continuation<? super SetRootWeatherCardUnitAction> continuation) {
        super(2, (Continuation) continuation);
        unit = unitSystem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call works on a fresh copy, which leaves the prototype's receiver untouched.
        SetRootWeatherCardUnitAction setRootWeatherCardUnitAction = new SetRootWeatherCardUnitAction(unit, (Continuation<? super SetRootWeatherCardUnitAction>) completion);
        setRootWeatherCardUnitAction.receiver = value;
        return (Continuation<Unit>) (Continuation) setRootWeatherCardUnitAction;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SetRootWeatherCardUnitAction) (Object) create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result would be rethrown here, but invoke always supplies Unit.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) receiver).set(AppSettingsKeys.rootWeatherCardUnit, unit.name());
        return Unit.INSTANCE;
    }
}
