/*
 * Resolves a category in three steps: a GAME prefix wins first, then an exact lookup in a fixed
 * table, then the App Box fallback.
 */
package com.evbetro.kotlintiles.categorizer.database

/**
 * Maps a store category of the categorizer database to the drawer it goes in; "App Box" gets no drawer.
 */
object RatioCategories {
    /**
     * Several store categories share one drawer name, and keys must match exactly.
     */
    private val categories = mapOf(
        "COMMUNICATION" to "Messaging",
        "SOCIAL" to "Social", "DATING" to "Social",
        "MAPS_AND_NAVIGATION" to "Mobility", "TRAVEL_AND_LOCAL" to "Mobility", "AUTO_AND_VEHICLES" to "Mobility",
        "PRODUCTIVITY" to "Productivity", "BUSINESS" to "Productivity", "TOOLS" to "Productivity",
        "EDUCATION" to "Productivity", "BOOKS_AND_REFERENCE" to "Productivity",
        "FINANCE" to "Finance", "SHOPPING" to "Finance",
        "LIFESTYLE" to "Lifestyle", "HEALTH_AND_FITNESS" to "Lifestyle", "FOOD_AND_DRINK" to "Lifestyle",
        "MEDICAL" to "Lifestyle", "WEATHER" to "Lifestyle",
        "ENTERTAINMENT" to "Entertainment", "MUSIC_AND_AUDIO" to "Entertainment", "VIDEO_PLAYERS" to "Entertainment",
        "NEWS_AND_MAGAZINES" to "Entertainment", "SPORTS" to "Entertainment", "COMICS" to "Entertainment",
        "PHOTOGRAPHY" to "Creativity", "ART_AND_DESIGN" to "Creativity", "PERSONALIZATION" to "Creativity",
    )

    /**
     * Matching is case-sensitive: "GAME_PUZZLE" gives Games and "DATING" gives Social, while
     * "game_puzzle" or an unlisted name falls through to App Box.
     */
    fun getRatioCategory(category: String): String =
        if (category.startsWith("GAME")) "Games" else categories[category] ?: "App Box"
}
