/*
 * Immutable state of the news configuration screen, covering search, the source lists, the
 * widget-creation job, input text, country and device language.
 */
package news.state

import app.entity.NewsSourceViewEntity
import app.news.source.NewsSource2
import jobs.AsyncJob

data class NewsConfigUIState(
    val isSearchEnabled: Boolean = false,
    val defaultSources: List<NewsSourceViewEntity> =
        NewsSource2.values().map {
            /**
             * Built from every NewsSource2 entry on each default construction, with only the code
             * and name filled in and the flag false.
             */
            NewsSourceViewEntity(it.sourceCode, it.name, null, null, null, null, null, false)
        },
    val sources: List<NewsSourceViewEntity> = emptyList(),
    val createWidgetJob: AsyncJob<Long> = AsyncJob.Idle(),
    val inputText: String = "",
    val countryCode: String = "",
    val deviceLanguage: String = "",
)
