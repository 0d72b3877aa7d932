package app.news

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.appendAll
import kotlin.jvm.internal.Lambda

class SourceLambda(val lazyListState: Int, val sources: Any?, val state: Any?) : Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * lazyListState picks the behaviour. 0 maps an index to the content type of that item; any
     * other value copies headers.
     */
    override fun invoke(p1: Any?): Any? {
        when (lazyListState) {
            0 -> {
                // Looks up the content type of the item at the given index
                val index = (p1 as Number).toInt()
                // An index outside the list in state throws.
                val item = (state as List<*>)[index]
                @Suppress("UNCHECKED_CAST")
                return (sources as (Any?) -> Any?).invoke(item)
            }
            else -> {
                // Copies the request headers and the content headers into the builder
                val builder = p1 as HeadersBuilder
                val headers = sources as Headers
                // Request headers go in before content headers. appendAll adds values, so a name
                // present in both keeps both.
                builder.appendAll(headers)
                val contentHeaders = (state as OutgoingContent).headers
                builder.appendAll(contentHeaders)
                return Unit
            }
        }
    }
}
