/*
 * Turns a query into the results Uri for the receiver search engine, putting the query under that
 * engine's parameter name. appendQueryParameter encodes the value, so a query of "a b" is sent as
 * a%20b without escaping by the caller. Some engines also get fixed extra parameters.
 */
package app.search.flow

import android.net.Uri
import com.evbetro.common.search.SearchEngine

fun SearchEngine.buildSearchUri(
    query: String,
    installationId: String,
) = when (this) {
    SearchEngine.GOOGLE -> {
        Uri.parse("https://www.google.com/search")
            .buildUpon()
            .appendQueryParameter("q", query)
            .build()
    }
    SearchEngine.BING -> {
        Uri.parse("https://www.bing.com/search")
            .buildUpon()
            .appendQueryParameter("q", query)
            .build()
    }
    SearchEngine.DUCK_DUCK_GO -> {
        Uri.parse("https://duckduckgo.com/")
            .buildUpon()
            .appendQueryParameter("q", query)
            .build()
    }
    // Startpage takes the query as query, not q, plus a segment value.
    SearchEngine.START_PAGE -> {
        Uri.parse("https://www.startpage.com/do/dsearch")
            .buildUpon()
            .appendQueryParameter("query", query)
            .appendQueryParameter("segment", "YOUR_STARTPAGE_SEGMENT")
            .build()
    }
    SearchEngine.ECOSIA -> {
        Uri.parse("https://www.ecosia.org/search")
            .buildUpon()
            .appendQueryParameter("q", query)
            .appendQueryParameter("tt", "YOUR_ECOSIA_PARTNER_ID")
            .build()
    }
    // MetaGer reads the query from eingabe.
    SearchEngine.META_GER -> {
        Uri.parse("https://metager.org/meta/meta.ger3")
            .buildUpon()
            .appendQueryParameter("eingabe", query)
            .build()
    }
    // This is the only branch that uses installationId, which it sends as uid.
    SearchEngine.NEEVA -> {
        Uri.parse("https://neeva.com/search")
            .buildUpon()
            .appendQueryParameter("q", query)
            .appendQueryParameter("uid", installationId)
            .appendQueryParameter("src", "partner")
            .appendQueryParameter("pid", "YOUR_NEEVA_PARTNER_ID")
            .build()
    }
    SearchEngine.QWANT -> {
        Uri.parse("https://www.qwant.com/")
            .buildUpon()
            .appendQueryParameter("q", query)
            .build()
    }
    // Swisscows also names its parameter query.
    SearchEngine.SWISS_COWS -> {
        Uri.parse("https://swisscows.com/web")
            .buildUpon()
            .appendQueryParameter("query", query)
            .build()
    }
    SearchEngine.BRAVE -> {
        Uri.parse("https://search.brave.com/search")
            .buildUpon()
            .appendQueryParameter("q", query)
            .build()
    }
}
