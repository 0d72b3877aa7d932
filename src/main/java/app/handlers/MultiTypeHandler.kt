/*
 * Bundles several callback interfaces into one class so a single instance can serve list checks,
 * value checks, listener callbacks and bundle conversion, with the integer id picking which value
 * rule check applies. The secondary constructor fixes id at 8, which falls into the default
 * branches.
 */
package app.handlers

import android.os.Bundle
import com.android.billingclient.api.BillingResult
import com.applovin.exoplayer2.aj_2
import com.applovin.exoplayer2.g_2
import app.json2.ListRule
import app.json2.ValueRule
import common.Listeners
import events.EventListener

// One handler type serves several callbacks; id selects which rule applies.
class MultiTypeHandler(
    @JvmField val id: Int
) : ListRule, ValueRule, Listeners.Callback, g_2.a_2 {

    // Handlers built from event info always use variant 8.
    constructor(eventInfo: EventListener.EventInfo) : this(8)

    override fun isValid(result: List<Any>): Boolean {
        return when (id) {
            0, 4 -> result.size >= 1
            else -> result.size >= 1
        }
    }

    /**
     * The cast runs before any comparison, so a value of the wrong boxed type throws
     * ClassCastException. Ids 3 and 1 need a Long: id 3 accepts only values above zero and id 1
     * accepts zero or more. Every other id needs a Double in [0, 1]; for example, id 8 accepts 0.5
     * and rejects 1.5.
     */
    override fun check(data: Any): Boolean {
        return when (id) {
            3 -> {
                data as Long
                data > 0L
            }
            1 -> {
                data as Long
                data >= 0L
            }
            else -> {
                data as Double
                data >= 0.0 && data <= 1.0
            }
        }
    }

    override fun fromBundle_2(message: Bundle): g_2 {
        return aj_2.c(message)
    }

    override fun invoke(listener: Any) {
        listener as EventListener
    }

    companion object {
        @JvmStatic
        fun createBillingResult(code: Int, message: String): BillingResult {
            // Builds a BillingResult that carries the given response code and debug message.
            val builder = BillingResult.newBuilder()
            builder.setResponseCode(code)
            builder.setDebugMessage(message)
            return builder.build()
        }
    }
}
