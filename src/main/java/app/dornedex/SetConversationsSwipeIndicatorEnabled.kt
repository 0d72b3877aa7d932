/*
 * A suspend lambda that takes a PreferencesEditor and stores the captured flag under the
 * conversations swipe-indicator key, finishing without suspending. A call goes through invoke,
 * which builds a fresh copy with create, attaches the editor to that copy and then runs
 * invokeSuspend on it.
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

/**
 * Writes the given value to the conversations swipe indicator preference.
 */
class SetConversationsSwipeIndicatorEnabled(
    private val enabled: Boolean,
    completion: Continuation<Unit>
) : SuspendLambda(2, completion),
    Function2<PreferencesEditor, Continuation<sj.Unit>, Any?> {
    /**
     * Holds the editor handed to create. invokeSuspend casts it to PreferencesEditor, so it must
     * be set before the lambda runs.
     */
    private var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = SetConversationsSwipeIndicatorEnabled(
            enabled,
            completion as Continuation<sj.Unit>
        )
        instance.preferences = value
        return instance as Continuation<Unit>
    }
    final override fun invoke(value: PreferencesEditor, completion: Continuation<sj.Unit>): Any? {
        // Runs the work on a new instance, so each call gets its own editor field and this object
        // is left as it was.
        return (this.create(value, completion) as
                SetConversationsSwipeIndicatorEnabled).invokeSuspend(sj.Unit)
    }
    final override fun invokeSuspend(value: Any?):
            Any? {
        val coroutineSuspended: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        ResultKt.throwOnFailure(value)
        var mutablePreferences = this.preferences as PreferencesEditor
        val defaultLauncherInteraction: PreferenceReader.PreferencesKey<Boolean> = DorneDexKeys2.defaultLauncherInteraction
        mutablePreferences.set(DorneDexKeys2.showSwipeIndicatorConversations,
            enabled)
        return sj.Unit
    }
}
