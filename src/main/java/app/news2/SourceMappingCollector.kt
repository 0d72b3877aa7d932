/*
 * Re-emits each list of news sources as view entities, with at most one of them flagged as
 * selected.
 */
package app.news2

import app.entity.NewsSourceViewEntity
import app.mapper.Mapper
import app.widget.model2.NewsSourceEntity
import kotlinx.coroutines.flow.FlowCollector

class SourceMappingCollector<T>(
    private val downstream: FlowCollector<List<NewsSourceViewEntity>>,
    private val source: Mapper,
    private val query: String,
    private val countryCode: String
) : FlowCollector<List<NewsSourceEntity>> {

    override suspend fun emit(value: List<NewsSourceEntity>) {
        // The lowercased query is compared with each item's country, and countryCode with its
        // language. For example, with query "US" and countryCode "en", an item with country "us"
        // and language "en" is selected. Without such an item, the first "en" item is selected.
        val english = query.lowercase()
        // Selected source: matching both country and language, else the first one in the language
        val firstCountry =
            value.firstOrNull { it.country == english && it.language == countryCode }
                ?.code ?: value.firstOrNull { it.language == countryCode }?.code ?: ""
        downstream.emit(value.map {
            NewsSourceViewEntity(
                it.code, it.name, it.description, it.url, it.category,
                it.language, it.country, it.code == firstCountry
            )
        })
    }
}
