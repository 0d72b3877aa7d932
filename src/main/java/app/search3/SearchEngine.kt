/*
 * Gives each SearchEngine value a drawable icon and a display name through two extension
 * properties. Both are `when` expressions with no else branch, so a new SearchEngine value will
 * not compile until it is mapped in both.
 */
package app.search3

import com.evbetro.common.search.SearchEngine

/**
 * Resolves the icon drawable; for example, GOOGLE gives R.drawable.ic_search_engine_google.
 */
val SearchEngine.iconResId: Int
    get() = when (this) {
        SearchEngine.NEEVA -> R.drawable.ic_search_engine_neeva
        SearchEngine.BING -> R.drawable.ic_search_engine_bing
        SearchEngine.BRAVE -> R.drawable.ic_search_engine_brave
        SearchEngine.GOOGLE -> R.drawable.ic_search_engine_google
        SearchEngine.ECOSIA -> R.drawable.ic_search_engine_ecosia
        SearchEngine.META_GER -> R.drawable.ic_search_engine_metager
        SearchEngine.QWANT -> R.drawable.ic_search_engine_qwant
        SearchEngine.START_PAGE -> R.drawable.ic_search_engine_startpage
        SearchEngine.SWISS_COWS -> R.drawable.ic_search_engine_swisscows
        SearchEngine.DUCK_DUCK_GO -> R.drawable.ic_search_engine_duckduckgo
    }

/**
 * Labels are fixed strings, not string resources, so they read the same in every locale.
 */
val SearchEngine.displayName: String
    get() = when (this) {
        SearchEngine.NEEVA -> "Neeva"
        SearchEngine.BING -> "Bing"
        SearchEngine.BRAVE -> "Brave"
        SearchEngine.GOOGLE -> "Google"
        SearchEngine.ECOSIA -> "Ecosia"
        SearchEngine.META_GER -> "MetaGer"
        SearchEngine.QWANT -> "Qwant"
        SearchEngine.START_PAGE -> "StartPage"
        SearchEngine.SWISS_COWS -> "SwissCows"
        SearchEngine.DUCK_DUCK_GO -> "DuckDuckGo"
    }
