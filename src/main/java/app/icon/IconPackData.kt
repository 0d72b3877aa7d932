package app.icon

data class IconPackData(
    val iconPack: IconPack,
    val available: Boolean
) {
    /**
     * Nests IconPack's string, e.g. IconpackData(iconPack=IconPack(pkg=a, label=A),
     * available=true).
     */
    override fun toString(): String = "IconpackData(iconPack=$iconPack, available=$available)"
}
