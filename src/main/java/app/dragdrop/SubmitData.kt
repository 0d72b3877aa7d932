/*
 * Groups a button, an optional dock section and a query string into one value.
 */
package app.dragdrop

import app.insets.DockSection

class SubmitData(val button: TileDao, val section: DockSection?, val query: String) {
    /**
     * button and section match only when they are the same instance, while query uses string
     * equality. hashCode stays consistent with this, because the same instance always gives the
     * same hash and a null section hashes as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitData) return false

        if (button !== other.button) return false
        if (section !== other.section) return false
        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        var result = button.hashCode()
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + query.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubmitData(button=$button, section=$section, query=$query)"
    }

}
