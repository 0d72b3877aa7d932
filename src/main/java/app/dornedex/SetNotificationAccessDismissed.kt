/*
 * A suspend lambda over a PreferencesEditor that records the captured flag under the
 * notification-access-dismissed key. invoke copies the lambda through create with the editor
 * attached, then runs invokeSuspend on the copy, which writes the value and returns Unit without
 * suspending.
 */
package app.dornedex

import Fj.Function2
import I1.PreferenceReader
import I1.PreferencesEditor
import sj.ResultKt
import sj.Unit
import wj.Continuation
import xj.CoroutineSingletons
import yj.SuspendLambda

class SetNotificationAccessDismissed(
    private val enabled: Boolean,
    completion: Continuation<Unit>
) : SuspendLambda(2, completion),
    Function2<PreferencesEditor, Continuation<Unit>, Any?> {

    /**
     * Only create sets this field. If invokeSuspend runs while it is still null, the cast to
     * PreferencesEditor throws.
     */
    private var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<sj.Unit> {
        val instance = SetNotificationAccessDismissed(enabled, completion as Continuation<Unit>)
        instance.preferences = value
        return instance as Continuation<sj.Unit>
    }

    /**
     * Returns whatever invokeSuspend returns on the copy, which here is always Unit.
     */
    override fun invoke(p1: PreferencesEditor, p2: Continuation<sj.Unit>): Any? {
        return (
                this.create(
                    p1,
                    p2
                ) as SetNotificationAccessDismissed
                ).invokeSuspend(sj.Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        ResultKt.throwOnFailure(result)
        val mp = this.preferences as PreferencesEditor
        val defaultLauncherInteraction: PreferenceReader.PreferencesKey<Boolean> =
            DorneDexKeys2.defaultLauncherInteraction
        mp.set(DorneDexKeys2.notificationAccessHasDismissed, enabled)
        return Unit
    }
}
