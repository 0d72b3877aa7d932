/*
 * Holds one contact or group entry, with value equality and hashing over all four properties.
 */
package app.search4

class ContactEntity(
    val displayName: String,
    val profilePhotoUriStr: String,
    val conversationId: Long,
    val isGroup: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactEntity) return false
        if (displayName != other.displayName) return false
        if (profilePhotoUriStr != other.profilePhotoUriStr) return false
        if (isGroup != other.isGroup) return false
        if (conversationId != other.conversationId) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the same order equals compares them, so equal
        // entities always produce the same hash.
        return ((displayName.hashCode() * 31 + profilePhotoUriStr.hashCode()) * 31 + isGroup.hashCode()) * 31 +
            conversationId.hashCode()
    }

    override fun toString(): String = "ContactEntity(displayName=$displayName, profilePhotoUriStr=$profilePhotoUriStr, isGroup=$isGroup, conversationId=$conversationId)"
}
