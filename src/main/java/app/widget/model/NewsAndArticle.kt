/*
 * Room relation result pairing one news source row with every article row whose source column
 * equals its id.
 */
package app.widget.model

import androidx.room.Embedded
import androidx.room.Relation
import app.widget.model2.ArticleEntity
import app.widget.model2.NewsSourceEntity

data class NewsAndArticle(
    @Embedded val news: NewsSourceEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "source",
    )
    val articles: List<ArticleEntity>,
)
