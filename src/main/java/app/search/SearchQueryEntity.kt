/*
 * Holds a stored search query and its row id, and compares instances by both values.
 */
package app.search

class SearchQueryEntity(val query: String, val rowId: Long?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchQueryEntity) return false

        if (rowId != other.rowId) return false
        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        // A null rowId hashes to 0, which stays consistent with equals treating two null ids as
        // equal.
        var result = rowId.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchQueryEntity(rowId=$rowId, query=$query)"
    }
}
