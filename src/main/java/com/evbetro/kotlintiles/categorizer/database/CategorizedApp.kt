/*
 * Holds one app's category and ratings, with a ratio category derived from the category when
 * built.
 */
package com.evbetro.kotlintiles.categorizer.database

data class CategorizedApp(
    val _id: String,
    val category: String,
    val ratings: Int

) {
    var ratioCategory: String? = RatioCategories.getRatioCategory(category)
}
