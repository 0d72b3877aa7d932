/*
 * Holds a flag and two untyped arguments. When run, it casts the arguments to the types the chosen
 * branch needs and performs that branch. A wrong pairing of flag and arguments fails with
 * ClassCastException only when run is called, not at construction. Branch 0 stores bottom vertical
 * tile alignment and updates the radios. Branch 1 delivers a player message to its target. The
 * other branches forward the arguments to static helpers.
 */
package app.settings.hiddenapps

import app.binding.TileSettingsBindings
import com.evbetro.common.data.settings.VerticalAlignment
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.vf0
import java.util.HashSet
import logging.Logger
import playback.MessageDispatcher
import playback.PlayerException
import playback.PlayerMessage

// Runs one of several small actions, picked by flags
class ActionRunnable(
    private val flags: Int,
    private val obj: Any?,
    private val obj2: Any?
) : Runnable {
    override
	fun run() {
        when (flags) {
            0 -> {
                val tileSettingsView = obj as TileSettingsView
                val bindings = obj2 as TileSettingsBindings
                val alignment = VerticalAlignment.BOTTOM
                // The view model is updated first. applyVerticalAlignment then switches on only
                // the radio tied to BOTTOM and clears the other two.
                tileSettingsView.viewModel.setTilesVerticalAlignment(alignment)
                TileSettingsView.applyVerticalAlignment(bindings, alignment)
            }

            1 -> {
                val messageDispatcher = obj as MessageDispatcher
                val playerMessage = obj2 as PlayerMessage
                try {
                    synchronized(playerMessage) {}
                    try {
                        val target = playerMessage.target
                        val payload = playerMessage.payload
                        val extra = playerMessage.extra
                        target.deliver(payload, extra)
                    } finally {
                        // This sits in finally, so the message is marked processed even when
                        // deliver throws.
                        playerMessage.markProcessed(true)
                    }
                } catch (e: PlayerException) {
                    // A PlayerException is logged and then rethrown inside a RuntimeException, so
                    // the failure leaves run on the thread executing it.
                    Logger.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }

            // Flag 2 and every flag other than 0 to 2, negative ones included, only cast the
            // arguments and hand them to static helpers.
            2 -> com.applovin.exoplayer2.b.g.a.a(
                obj as com.applovin.exoplayer2.b.g.a, obj2 as String
            )
            else -> vf0.i(obj as HashSet<*>, obj2 as mh0)
        }
    }
}
