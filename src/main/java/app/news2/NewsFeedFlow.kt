/*
 * A cold flow that wraps an upstream of stored news lists and emits exactly one NewsViewEntity for
 * every list upstream delivers. Only the first entry of a non-empty list is mapped; any further
 * entries are ignored. Each article's publish time is parsed, turned into relative text by
 * pastDate and joined with the author name. All emitting happens inside the upstream collect, so
 * completion, errors and cancellation follow the upstream flow.
 */
package app.news2

import app.entity.ArticleViewEntity
import app.entity.NewsViewEntity
import app.util.formatter
import app.util.pastDate
import app.widget.model.NewsAndArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the stored news to a view entity; falls back to placeholder articles when nothing is stored.
 */
class NewsFeedFlow(
    private val upstream: Flow<List<NewsAndArticle>>
): Flow<NewsViewEntity> {
    /**
     * Each call starts a fresh collection of upstream; nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<NewsViewEntity>) {
        // Empty lists emit too, so observers receive a value even when nothing is stored.
        upstream.collect {
            // An empty list selects the placeholder branch; a non-empty list maps its first
            // element.
            val news = if (it.isNotEmpty()) {
                // The list is non-empty here, so this is not null, but the ?. chains below still
                // tolerate null news or articles values.
                val newsFeed = it.firstOrNull()
                // Missing source fields stay null except sourceCode, which becomes an empty
                // string. If articles is null, articleList is null too rather than an empty list.
                NewsViewEntity(
                    id = newsFeed?.news?.id,
                    sourceCode = newsFeed?.news?.code.orEmpty(),
                    sourceName = newsFeed?.news?.name,
                    sourceDescription = newsFeed?.news?.description,
                    sourceUrl = newsFeed?.news?.url,
                    category = newsFeed?.news?.category,
                    language = newsFeed?.news?.language,
                    country = newsFeed?.news?.country,
                    articleList = newsFeed?.articles
                        ?.map { article ->
                            val articlePublishDate = try {
                                "yyyy-MM-dd'T'HH:mm:ss".formatter().parse(article.publishedAt)
                            } catch (ex: Exception) {
                                // A failed parse, from a null or unmatched publishedAt, becomes
                                // null, so one bad article does not abort mapping the rest of the
                                // list.
                                null
                            }
                            // Without a parsed date the time text is empty.
                            var formattedStr = articlePublishDate?.pastDate().orEmpty()
                            // If pastDate returns "5 min ago": author "A" gives "A, 5 min ago"; a
                            // blank or null author gives "5 min ago"; author "A" with no date
                            // gives "A, " with a trailing comma and space.
                            if (article.author.isNullOrBlank().not()) {
                                formattedStr = "${article.author}, $formattedStr"
                            }
                            // The combined author-and-time text goes into the author field; a null
                            // content becomes an empty string, while description, URLs and image
                            // pass through as stored.
                            ArticleViewEntity(
                                sourceCode = article.sourceCode,
                                sourceName = article.sourceName,
                                author = formattedStr,
                                title = article.title,
                                description = article.contentDescription,
                                articleUrl = article.contentUrl,
                                articleImageUrl = article.urlToImage,
                                content = article.content.orEmpty()
                            )
                        }
                )
            } else {
                // Eight fixed sample articles from one source; they share author text and content
                // and differ mainly in the number leading each title. Their author text is a
                // literal string, not computed through pastDate.
                val articleList: List<ArticleViewEntity> = listOf(
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "1. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/1",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    ),
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "2. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/2",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    ),
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "3. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/3",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    ),
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "4. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/4",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    ),
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "5. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/5",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    ),
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "6. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/5",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    ),
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "7. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/5",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    ),
                    ArticleViewEntity(
                        sourceCode = "techcrunch",
                        sourceName = "TechCrunch",
                        author = "Sam Porter, 18 min ago",
                        title = "8. Meta has reportedely shelved its watch with in-built cameras",
                        description = "",
                        articleUrl = "techcrunch.com/5",
                        articleImageUrl = "",
                        content = "Last year, leaked photos of Meta’s smartwatch with a camera made the rounds. But the product may never make it to the light of day: according..."
                    )
                )
                // The placeholder source uses id 0 rather than null and leaves category, language
                // and country null; a new instance is built for each empty upstream list.
                NewsViewEntity(
                    id = 0,
                    sourceCode = "techcrunch",
                    sourceName = "TechCrunch",
                    sourceDescription = "Tech news website",
                    sourceUrl = "https://techcrunch.com",
                    category = null,
                    language = null,
                    country = null,
                    articleList = articleList
                )
            }
            // Emitting inside the upstream collect lambda means upstream collection waits until
            // the downstream collector has finished handling each value.
            collector.emit(news)
        }
    }
}
