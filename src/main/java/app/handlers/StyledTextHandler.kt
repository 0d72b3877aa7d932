/*
 * Implements several callback interfaces on one class whose integer id selects the rule used by
 * check, while the other members cast their argument or hand it straight to a helper. check
 * accepts a Double in [0, 1] for id 3 and a non-negative Long for every other id, including the id
 * 8 fixed by the secondary constructor. The companion object supplies two standalone helpers: one
 * styles a range of text and one logs a number after a prefix.
 */
package app.handlers

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.applovin.exoplayer2.l.h_2
import com.google.firebase.datatransport.TransportRegistrar
import com.yandex.mobile.ads.impl.bm1
import com.yandex.mobile.ads.impl.cp
import com.yandex.mobile.ads.impl.ri_2
import com.yandex.mobile.ads.impl.x4_2
import app.json2.ListRule
import app.json2.ValueRule
import common.Listeners
import common.Logger
import events.EventListener
import preference.premium.Container
import preference.premium.Transformer

// One handler type serves several callbacks; id selects which rule applies.
class StyledTextHandler(
    @JvmField val id: Int
) : ListRule, ValueRule, Listeners.Callback, h_2, cp, ri_2.a_2, Transformer {

    // Handlers built from event info always use variant 8.
    constructor(eventInfo: EventListener.EventInfo, ignored: Int) : this(8)

    override fun isValid(result: List<Any>): Boolean {
        return result.size >= 1
    }

    /**
     * A value of the wrong boxed type throws ClassCastException before the comparison; for
     * example, id 2 with 3.0 throws, while id 2 with 0L returns true.
     */
    override fun check(time: Any): Boolean {
        return when (id) {
            3 -> {
                time as Double
                time >= 0.0 && time <= 1.0
            }
            2 -> {
                time as Long
                time >= 0L
            }
            0, 4 -> {
                time as Long
                time >= 0L
            }
            5 -> {
                time as Long
                time >= 0L
            }
            else -> {
                time as Long
                time >= 0L
            }
        }
    }

    override fun fromBundle_3(message: Bundle): ri_2 {
        return x4_2.b(message)
    }

    override fun invoke(listener: Any) {
        listener as EventListener
    }

    override fun transform(`in`: Container): Any {
        return TransportRegistrar.a(`in`)
    }

    /**
     * Casts value to the nested a_2 type of d.g_2 and calls c() on it, so a value of any other
     * type throws ClassCastException.
     */
    override fun accept(value: Any) {
        (value as com.applovin.exoplayer2.d.g_2.a_2).c()
    }

    override fun onInitializationCompleted() {
        bm1.b()
    }

    companion object {
        @JvmStatic
        fun setStyleSpan(type: Int, builder: SpannableStringBuilder, from: Int, to: Int, flags: Int) {
            // from and to bound the styled range within builder, and flags is passed through
            // unchanged; type is the StyleSpan style value.
            builder.setSpan(StyleSpan(type), from, to, flags)
        }

        @JvmStatic
        fun logValue(type: Int, prefix: String, tag: String) {
            // Appends the number to the prefix before logging, so prefix "n=" with type 5 logs
            // "n=5" under tag.
            Logger.log(tag, StringBuilder(prefix).append(type).toString())
        }
    }
}
