package app.icon

data class IconPack2(
    val pkg: String,
    val label: String
) {
    /**
     * Prints as IconPack(...) rather than under the class name IconPack2.
     */
    override fun toString(): String = "IconPack(pkg=$pkg, label=$label)"
}
