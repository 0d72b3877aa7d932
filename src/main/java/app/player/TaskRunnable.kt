/*
 * Runs one of several deferred actions, chosen by an integer type, after casting target and
 * argument to the types that branch expects. Type 0 loads a URI into a task, and type 1 starts a
 * thread for a conversation. Type 2 applies a playback info update to a player, type 3 writes a
 * conversation entity through a store's DAO, and type 4 and any other value forward to static
 * methods of imported classes. Each type must be paired with matching target and argument objects,
 * or run fails on the cast.
 */
package app.player

import android.app.Activity
import android.net.Uri
import com.evbetro.bllocjavatree.data.databases.conversations.Conversation
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationStore
import com.yandex.mobile.ads.impl.dj0
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.uy0
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import java.util.Arrays
import signal.SignalNotificationReader
import playback.PlaybackInfo
import playback.PlayerImpl
import playback.PlayerInternal
import playback.PlaylistTimeline
import playback.Timeline
import source.MediaPeriodId
import tasks.BackgroundTask
import util.FlowCollectors

/**
 * type selects the branch in run. target and argument are nullable, but every branch casts them to
 * non-null types.
 */
class TaskRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val task = target as UriLoader.Task
                // The task is marked as no longer pending before load is called.
                task.pending = false
                task.load(argument as Uri)
                return
            }
            1 -> {
                val reader = target as SignalNotificationReader
                val conversation = argument as Conversation
                // The work goes to a new thread, so run returns at once.
                Thread(BackgroundTask(2, reader, conversation)).start()
                return
            }
            2 -> {
                val player = target as PlayerImpl
                val update = argument as PlayerInternal.PlaybackInfoUpdate
                // Acknowledged operations are subtracted first. The discontinuity and
                // play-when-ready reasons are stored even while other acknowledgements remain, so
                // they carry over to the update that is finally applied.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                val positionDiscontinuity = update.positionDiscontinuity
                var positionChanged = true
                if (positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                // The update is applied only once every pending operation has been acknowledged.
                if (pendingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // Going from a non-empty timeline to an empty one resets the masking window
                    // index to -1 and the masking position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The playlist timeline must hold exactly one child timeline per media
                        // source holder, and each holder gets the child at the same index.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        FlowCollectors.checkState(timelines.size == player.mediaSourceHolders.size)
                        for (index in timelines.indices) {
                            (player.mediaSourceHolders[index] as PlayerImpl.MediaSourceHolder).timeline =
                                timelines[index] as Timeline
                        }
                    }
                    val discontinuityPositionUs: Long
                    if (player.pendingDiscontinuity) {
                        // The discontinuity is dropped when the update keeps the same period and
                        // its requested content position equals the player's current position.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.requestedContentPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionChanged = false
                        }
                        if (positionChanged) {
                            // getPeriodByUid fills the player's shared period object, whose
                            // position in the window is added to the requested position. For
                            // example, 2000000 us requested in a period starting 5000000 us into
                            // its window gives 7000000. Ads and empty timelines use the requested
                            // position as is.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo: PlaybackInfo = update.playbackInfo
                                val periodId: MediaPeriodId = playbackInfo.periodId
                                val requestedPositionUs = playbackInfo.requestedContentPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.requestedContentPositionUs
                            }
                        } else {
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        // Both cases without a position change pass the same constant. When no
                        // discontinuity was pending, positionChanged is also forced to false.
                        discontinuityPositionUs = -9223372036854775807L
                        positionChanged = false
                    }
                    // Cleared once consumed, whether or not a position change was reported.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        false,
                        positionChanged,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                    )
                }
                return
            }
            // The DAO update runs on whichever thread runs this runnable.
            3 -> {
                (target as ConversationStore).dao.update(argument as ConversationEntity)
                return
            }
            4 -> {
                dj0.b(target as dj0, argument as Activity)
                return
            }
            else -> {
                // Every type outside 0 to 4, negative values included, ends up here, so an unknown
                // type fails only when the casts to ty0 and uy0 fail.
                ty0.e(target as ty0, argument as uy0)
                return
            }
        }
    }
}
