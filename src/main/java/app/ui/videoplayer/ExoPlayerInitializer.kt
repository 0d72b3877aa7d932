/*
 * Builds an H_2 from a fresh o_2 builder, gives it one media item that points at a raw resource of
 * this app, and starts it. The item becomes a source that replaces any old entries in the holder
 * list o. A timeline built from those holders then picks the start index and the playback state.
 * The holders and shuffle order are sent through player.k as message 17, the new state is applied
 * with V, and prepare and play run before the instance is returned.
 */
package app.ui.videoplayer

import Ad.y_2
import Ee.U_2
import Yd.K_2
import android.content.Context
import android.net.Uri
import bd.H_2
import bd.M_2
import bd.T_2
import bd.W_2
import bd.X_2
import bd.e0_2
import bd.m0_2
import bd.o_2
import m0.d_2
import java.util.ArrayList
import java.util.Collections

public class ExoPlayerInitializer(
    private val context: Context,
    private val rawResId: Int
) : Function0<H_2> {
    /**
     * This is fixed at true, so the value passed to s is always 2.
     */
    private val autoPlay: Boolean = true

    override fun invoke(): H_2 {
        val builder = o_2.b_2(context)
        d_2.j(!builder.t)
        builder.t = true
        val player = H_2(builder)
        val uri = Uri.parse("android.resource://" + context.getPackageName() + '/' + rawResId)
        val onConfigBuilder = W_2.a_2.a_3()
        val defaultStreamConfig = W_2.c_2.a_2()
        val emptyList = Collections.emptyList<Nothing>()
        val customCacheKey = U_2.g
        val empty = W_2.g_2.e
        val isConfigSet = defaultStreamConfig.b == null || defaultStreamConfig.a != null
        d_2.j(isConfigSet)
        // The c_2 wrapper is made only when defaultStreamConfig.a is set; otherwise null is
        // passed.
        val sourceFactory = if (uri != null)
            W_2.f_2(
                uri,
                null,
                if (defaultStreamConfig.a != null) W_2.c_2(defaultStreamConfig) else null,
                emptyList,
                null,
                customCacheKey,
                null
            )
        else null
        val metadata = Collections.singletonList(
            W_2(
                "",
                W_2.b_2(onConfigBuilder),
                sourceFactory,
                W_2.d_2(
                    -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f
                ),
                X_2.I,
                empty
            )
        )
        player.X()
        val mediaSources = ArrayList<Any?>()
        var newIndex = 0
        // Each item is converted through player.q.b. The list holds a single item, so one source
        // results.
        while (newIndex < metadata.size) {
            val mediaItem = metadata[newIndex]
            mediaSources.add(player.q.b(mediaItem))
            ++newIndex
        }
        player.X()
        player.H()
        player.getCurrentPosition()
        ++player.H
        val holders = player.o
        if (!holders.isEmpty()) {
            val size = holders.size
            var index = size - 1
            // Old holders are removed from the end, and M is updated with their count.
            while (index >= 0) {
                holders.removeAt(index)
                --index
            }
            player.M = player.M.a(size)
        }
        var holderIndex = 0
        val mediaSourceHolders = ArrayList<e0_2.c_2>()
        // Each source is wrapped with player.p and inserted at its own index, so holders follow
        // the source order.
        while (holderIndex < mediaSources.size) {
            val holder = e0_2.c_2(mediaSources[holderIndex] as y_2, player.p)
            mediaSourceHolders.add(holder)
            holders.add(holderIndex, H_2.d_2(holder.b, holder.a.q))
            ++holderIndex
        }
        player.M = player.M.g(mediaSourceHolders.size)
        val timeline = m0_2(holders, player.M)
        val isEmpty = timeline.q()
        val windowCount = timeline.h
        if (!isEmpty && -1 >= windowCount) throw T_2()
        val startIndex = timeline.a(player.G)
        val info = player.M(timeline, startIndex, -9223372036854775807L)
        val playbackInfo = player.L(player.j0, timeline, info)
        var state = playbackInfo.e
        // The state is kept when no start index was found or when it is already 1. Otherwise it
        // becomes 2 for a non-empty timeline with startIndex below windowCount, and 4 in every
        // other case. For example, one window and startIndex 0 give 2.
        if (startIndex != -1 && state != 1) {
            state = if (!timeline.q() && startIndex < windowCount) 2 else 4
        }
        val newPlaybackInfo = playbackInfo.f(state)
        val startPositionUs = K_2.J(-9223372036854775807L)
        val shuffleOrder = player.M
        val internalPlayer = player.k
        val message = M_2.a_2(mediaSourceHolders, shuffleOrder, startIndex, startPositionUs)
        internalPlayer.j.d(17, message).b()
        // The flag is true only when the new info's b.a differs from the old j0's and j0.a.q() is
        // false.
        player.V(
            newPlaybackInfo, 0, 1, false,
            !player.j0.b.a.equals(newPlaybackInfo.b.a) && !player.j0.a.q(), 4,
            player.G(newPlaybackInfo), -1
        )
        player.s(if (!autoPlay) 0 else 2)
        player.setPlayWhenReady(true)
        player.prepare()
        player.play()

        return player
    }
}
