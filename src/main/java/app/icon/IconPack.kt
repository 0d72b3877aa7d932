/*
 * Holds an icon pack's package name and label; toString prints both.
 */
package app.icon

data class IconPack(
    val pkg: String,
    val label: String
) {
    override fun toString(): String = "IconPack(pkg=$pkg, label=$label)"
}
