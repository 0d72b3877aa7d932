/*
 * Pairs two expression strings; by default the last expression is empty and the current one is
 * "0".
 */
package app.entity

data class Calculation(
        val lastExpression: String = "",
        val currentExpression: String = "0"
)
