/*
 * Immutable state of a news card, covering the expanded or collapsed state, the selected article,
 * animation values, the feed, font size, paging and the open article URL. Every field has a
 * default, so NewsCardUIState() describes a collapsed card with nothing selected and font size 14.
 */
package news.state

import app.entity.ArticleViewEntity
import app.entity.NewsViewEntity

data class NewsCardUIState(
    val uiState: CardUiState = CardUiState.COLLAPSED,
    val previousCardUiState: CardUiState = CardUiState.COLLAPSED,
    val selectedArticle: ArticleViewEntity? = null,
    val animationStartYOffset: Int = 0,
    val oneNewsFeedHeight: Int = 0,
    val isReturningBack: Boolean = false,
    val colorAnimationEnabled: Boolean = false,
    val newsViewEntity: NewsViewEntity? = null,
    val fontSize: Int = 14,
    val currentPageIndex: Int = 0,
    val lastPageIndex: Int = 0,
    val openArticleUrl: String = "",
)
