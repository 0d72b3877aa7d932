/*
 * Android ViewModel holding a repository and a HashMap cache of NewsFeedCardViewModel instances
 * keyed by Long.
 */
package com.daldatia.feature.root.cards.newsfeed.viewmodel

import androidx.lifecycle.ViewModel
import appinfo.PackageFlowMapper
import app.newsfeed.NewsFeedCardViewModel

class NewsFeedCardsViewModel(
    private val repository: PackageFlowMapper
): ViewModel() {
    private val cardsCache = HashMap<Long, NewsFeedCardViewModel>()
}
