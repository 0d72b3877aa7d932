/*
 * Builds the news-source configuration state in one MutableStateFlow, seeded with the language of
 * the first system locale. Construction starts up to three coroutines on Dispatchers.Default. One
 * refreshes sources through fetchAndSave. One stores a country code, but only when location is
 * available. One turns each search query into a source search and writes the results, the query
 * text and a search-enabled flag back into the same state.
 */
package com.daldatia.feature.root.cards.newsfeed.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location.LocationProvider
import newssearch.Mapper
import app.news2.FetchAndSaveNewsSourcesUseCase
import app.news2.NewsWidgetDependencies
import news.state.NewsConfigUIState

class NewsFeedConfigViewModel(
    private val countryRepository: NewsWidgetDependencies,
    private val languageRepository: FetchAndSaveNewsSourcesUseCase,
    private val searchRepository: Mapper,
    private val locationProvider: LocationProvider
) : ViewModel() {

    private val configState =
        MutableStateFlow(
            NewsConfigUIState(
                deviceLanguage = Resources.getSystem()
                    .configuration
                    .locales
                    .run {
                        // An empty locale list gives an empty language string instead of failing
                        // on get(0).
                        if (!isEmpty) get(0).language else ""
                    }
            )
        )

    private val searchQuery = MutableStateFlow("")

    init {
        viewModelScope.launch(Dispatchers.Default) {
            languageRepository.fetchAndSave(false)
        }
        // Location is checked once, at construction; if it is unavailable, countryCode keeps
        // whatever value NewsConfigUIState starts with.
        if(locationProvider.isLocationAvailable()) {
            viewModelScope.launch(Dispatchers.Default) {
                val countryCode = countryRepository.fetchCountryCode()
                configState.update { it.copy(countryCode = countryCode) }
            }
        }

        viewModelScope.launch(Dispatchers.Default) {
            // flatMapLatest cancels the previous search when a new query arrives. Country and
            // language are read from the state at that moment, so a country code that arrives
            // later does not re-run the current search.
            searchQuery.flatMapLatest { query ->
                val countryCode = configState.value.countryCode
                val languageCode = configState.value.deviceLanguage
                searchRepository.searchSources(query, countryCode, languageCode)
            }.collectLatest { newSources ->
                configState.update { state: NewsConfigUIState ->
                    state.copy(isSearchEnabled = !searchQuery.value.isBlank(), sources = newSources, inputText = searchQuery.value)
                }
            }
        }
    }

}
