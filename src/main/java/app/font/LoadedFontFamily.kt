package app.font

class LoadedFontFamily : FontFamily() {

    override fun toString(): String {
        return "LoadedFontFamily(typeface=null)"
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two instances are equal, since the class holds no state to compare.
        if (other !is LoadedFontFamily) return false
        return true
    }
}
