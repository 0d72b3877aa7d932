/*
 * Adapts one object to several callback interfaces by holding an untyped target and an integer
 * kind. Each entry point casts target to the type it expects, so an instance works only for the
 * entry points that match its target. onResult branches on kind, while b, invoke and
 * onActivityResult use target alone. The secondary constructor stores its second argument as
 * target with kind 3.
 */
package app.callbacks

import android.os.Trace
import android.util.Log
import androidx.activity.result.ActivityResult
import app.common.MainListCallback
import app.mainlist.IconBitmapHandler
import app.mainlist.ShortcutUriHandler
import app.ui2.ResultDispatcher
import app.telegram.TelegramMessagesProcessor
import app.util.AppUtils
import com.evbetro.kotlintiles.ui.mainlist.MainListFragment
import org.drinkless.tdlib.TdApi
import kotlin.math.pow

// Shared adapter for several callback interfaces; [kind] selects how a result is handled.
class CallbackAdapter(val target: Any, val kind: Int) : ResultDispatcher.ResultCallback, f.a_2, Yd.n_2.a_2, f0.h_2 {
    constructor(a: cd.b_2.a_2, d: Zd.r_2) : this(d, 3)

    /**
     * Piecewise function of d using parameters read from target. At or above threshold e it
     * returns (b*d + c)^a + f; below e it returns params.d * d + g. With a=2, b=1, c=0, f=0 and
     * e=0.1, an input of 0.5 gives 0.25. With params.d=3 and g=0, an input of 0.05 gives 0.15.
     */
    override fun b(d: Double): Double {
        val params = target as f0.o_2
        return if (d >= params.e) {
            (params.b * d + params.c).pow(params.a) + params.f
        } else {
            params.d * d + params.g
        }
    }

    override fun onResult(o: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires o to be a Long, which both holders carry along with the view.
                val l = o as Long
                val tagsChangeCallbackView = target as TagsChangeCallbackView
                // When tags have changed, the whole conversation list is reloaded on a new thread
                // by ConversationActionRunnable kind 0, which posts the result to the main looper.
                if (tagsChangeCallbackView.tagsChanged) {
                    Thread(
                        ConversationActionRunnable(0, tagsChangeCallbackView, TagsLoadHolder(tagsChangeCallbackView, l))
                    ).start()
                } else {
                    val i = tagsChangeCallbackView.conversationId
                    // When conversationId equals -100, no thread is started and the Long is
                    // dropped.
                    if (i != -100L) {
                        Thread(
                            LoadTagsRunnable(
                                tagsChangeCallbackView,
                                i,
                                TagsLoadCallbackHolder(tagsChangeCallbackView, l)
                            )
                        ).start()
                    }
                }
            }
            else -> {
                // Any kind other than 0 treats target as the messages processor and o as a user.
                // The user is assigned first, then loadChats and processMessages run in that order
                // under the processor's monitor, inside one trace section.
                val processor = target as TelegramMessagesProcessor
                processor.user = o as TdApi.User
                synchronized(processor) {
                    Trace.beginSection("TelegramMessagesProcessor.init")
                    processor.loadChats()
                    processor.processMessages()
                    Trace.endSection()
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        val listener = o as cd.b_2
        val videoSize = target as Zd.r_2
        listener.onVideoSizeChanged(videoSize)
        videoSize.c
    }

    /**
     * Logs the result, then passes it to AppUtils.handleActivityResult with three handlers bound
     * to the same fragment.
     */
    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        val mainListFragment = target as MainListFragment
        Log.v("MainListFragment", "getIcon: $result")
        AppUtils.handleActivityResult(
            result,
            MainListCallback(mainListFragment, 1),
            ShortcutUriHandler(mainListFragment),
            IconBitmapHandler(mainListFragment)
        )
    }
}
