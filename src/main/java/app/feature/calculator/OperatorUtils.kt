package app.feature.calculator

/**
 * Утилита для работы с операторами
 */
fun isOperator(input: String): Boolean {
    // Only these four symbols count. Division and multiplication match the ÷ and × signs, not "/"
    // or "*".
    return when (input) {
        "+",
        "-",
        "\u00f7",
        "\u00d7" -> true

        else -> false
    }
}
