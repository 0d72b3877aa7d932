/*
 * Lists the selectable search engines and resolves a stored name to one of them. A NEEVA_ENABLED
 * flag decides whether NEEVA is allowed and how unknown names are handled.
 */
package com.evbetro.common.search

import androidx.annotation.Keep
import com.zipoapps.premiumhelper.d_2

@Keep
enum class SearchEngine {
    NEEVA,
    START_PAGE,
    ECOSIA, DUCK_DUCK_GO, GOOGLE, BING, BRAVE, META_GER, QWANT, SWISS_COWS;

    companion object {
        /**
         * With the flag off, an unknown name or "NEEVA" gives GOOGLE. With the flag on (its
         * default), valueOf throws IllegalArgumentException for an unknown name.
         */
        fun fromName(name: String): SearchEngine {
            if (!d_2.a_2.a().i.getBoolean("NEEVA_ENABLED", true)) {
                return worldwideEngines.firstOrNull { it.name == name } ?: DEFAULT
            }
            return valueOf(name)
        }

        val usEngines: List<SearchEngine> = values().toList()
        val worldwideEngines: List<SearchEngine> = usEngines.filterNot { it == NEEVA }

        val DEFAULT: SearchEngine = GOOGLE
    }
}
