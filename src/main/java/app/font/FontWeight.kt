/*
 * Models a font weight as an integer that must lie in 1..1000 and is ordered by that integer.
 * Normal, Medium, SemiBold and ExtraBold are getters that return the shared W400, W500, W600 and
 * W800 objects rather than new ones.
 */
package app.font

data class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    companion object {
        val W400: FontWeight = FontWeight(400)
        val W500: FontWeight = FontWeight(500)
        val W600: FontWeight = FontWeight(600)
        val W800: FontWeight = FontWeight(800)

        val Light: FontWeight = FontWeight(300)
        val Normal: FontWeight get() = W400
        val Medium: FontWeight get() = W500
        val SemiBold: FontWeight get() = W600
        val Bold: FontWeight = FontWeight(700)
        val ExtraBold: FontWeight get() = W800
        val Black: FontWeight = FontWeight(900)

        // Nine weights in ascending order, 100 through 900.
        val weights: List<FontWeight> =
            listOf(FontWeight(100), FontWeight(200), Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black)
    }
}
