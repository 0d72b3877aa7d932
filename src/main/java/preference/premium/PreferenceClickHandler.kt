/*
 * One object implements three unrelated callbacks over a single captured value, and each method
 * casts it to the type that path needs. Event dispatch treats it as a PlayerCore, create returns
 * it unchanged, and a preference click treats it as a Context. A value of another type makes that
 * path throw ClassCastException.
 */
package preference.premium

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import eventutil.FlagSet
import eventutil.ListenerSet
import playback.Player
import playback.PlayerCore

class PreferenceClickHandler(
    val captured: Any?,
) : ComponentFactory<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Preference.OnPreferenceClickListener {

    /**
     * Wraps the raw flags in Player.Events and hands them, with the core's player, to the
     * listener's onEvents.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        val eventListener = listener as Player.Listener
        val playerCore = captured as PlayerCore
        eventListener.onEvents(playerCore.player, Player.Events(flags))
    }

    override fun create(container: ComponentContainer): Any? = captured

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = captured as Context
        com.zipoapps.premiumhelper.c_2.a()
        (context as? AppCompatActivity)?.let {
            com.zipoapps.premiumhelper.d_2.a_2.a().o.f(it.supportFragmentManager, -1, "preferences", null)
        }
        // Always reports the click as handled, even when the context is not an AppCompatActivity.
        return true
    }
}
