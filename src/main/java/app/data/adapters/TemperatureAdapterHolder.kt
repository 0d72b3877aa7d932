/*
 * Builds a Moshi adapter for lists of TemperatureInTime, with DateTimeAdapter registered for
 * fields inside each entry. The companion exposes the Lazy itself, so callers read .value to get
 * the adapter.
 */
package app.data.adapters

import com.daldatia.data.local.converter.DateTimeAdapter
import com.daldatia.data.local.entities.embeded.TemperatureInTime
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TemperatureAdapterHolder {

    companion object {

        /**
         * Moshi adapter for lists of [TemperatureInTime], created on first use.
         */
        val temperatureListAdapter = lazy {
            val moshi = Moshi.Builder()
                .add(DateTimeAdapter())
                .build()
            // Types.newParameterizedType keeps the List element type, which a plain class literal
            // would lose to erasure.
            moshi.adapter<List<TemperatureInTime>>(
                Types.newParameterizedType(
                    List::class.java,
                    TemperatureInTime::class.java
                )
            )
        }
    }
}
