/*
 * Small flow helpers for search: they pair each query with the current engine, match suggested
 * package names to app entries, cap result lists, split queries into empty and non-empty streams,
 * and order pairs longest duration first.
 */
package com.evbetro.kotlintiles.ui.search

import com.evbetro.common.search.SearchEngine
import app.components.db.AppComponentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.shortcuts.AppShortcut
import java.time.Duration

/**
 * combine waits until both flows have emitted once, then emits the latest query and engine as a
 * pair whenever either one changes.
 */
internal fun searchSuggestionsCombiner(
    queries: Flow<String>,
    engines: Flow<SearchEngine>
): Flow<Pair<String, SearchEngine>> =
    combine(queries, engines) { query, engine -> query to engine }

// Maps suggested package names to known apps, in suggestion order, keeping at most five.
internal fun suggestedTilesCombiner(
    apps: Flow<List<AppComponentEntity>>,
    suggestions: Flow<List<String>>
): Flow<List<AppComponentEntity>> =
    combine(apps, suggestions) { appList, suggestionList ->
        suggestionList
            .mapNotNull { suggestion ->
                appList.find { it.packageName == suggestion }
            }
            .take(5)
    }

// Starts the suggestions with an empty list.
internal fun <T> Flow<List<T>>.searchSuggestionsEmitter(): Flow<List<T>> =
    onStart { emit(emptyList()) }

/**
 * Keeps the first six groups in the map's iteration order, so which groups survive depends on how
 * the map was built.
 */
internal fun Flow<Map<String, List<AppShortcut>>>.groupedAppsTransform():
        Flow<List<Map.Entry<String, List<AppShortcut>>>> =
    map { groupedApps ->
        groupedApps.entries.take(6)
    }

internal fun Flow<List<AppComponentEntity>>.filteredAppsTransform(): Flow<List<AppComponentEntity>> =
    map { filteredApps ->
        filteredApps.take(5)
    }

/**
 * Paired with emptyFilter below, every query passes exactly one of the two filters.
 */
internal fun Flow<String>.nonEmptyFilter(): Flow<String> =
    filter { query -> query.isNotEmpty() }

internal fun Flow<String>.emptyFilter(): Flow<String> =
    filter { query -> query.isEmpty() }

// Longest duration first.
internal fun <A> List<Pair<A, Duration>>.sortedByDurationDescending(): List<Pair<A, Duration>> =
    sortedByDescending { it.second }
