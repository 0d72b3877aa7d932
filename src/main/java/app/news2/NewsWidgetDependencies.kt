/*
 * Bundles the three collaborators CreateNewsWidgetLambda reads: source saving, widget caching and
 * sync triggering.
 */
package app.news2

import app.news.repo.NewsRepository
import app.tools.defaults.CacheManager
import sync.DataSyncManager

internal class NewsWidgetDependencies(
    val newsRepository: NewsRepository,
    val cacheManager: CacheManager,
    val dataSyncManager: DataSyncManager
)
