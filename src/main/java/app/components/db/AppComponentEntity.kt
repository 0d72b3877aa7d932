/*
 * Models one launcher component record; two records with the same user handle and component name
 * are equal even when id, label or flags differ.
 */
package app.components.db

import android.content.ComponentName

data class AppComponentEntity(
    val componentId: Int?,
    val userHandle: Int,
    val packageName: String,
    val componentName: ComponentName,
    val label: String,
    val hidden: Boolean,
    val isNew: Boolean) {

    // Identity is the user handle together with the component name.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppComponentEntity

        if (userHandle != other.userHandle) return false
        if (componentName != other.componentName) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the two fields equals compares, so records that are equal always land in the
        // same hash bucket.
        var result = userHandle
        result = 31 * result + componentName.hashCode()
        return result
    }

    override fun toString(): String {
        // Leaves out the hidden and isNew flags.
        return "AppComponentEntity(id=$componentId, userHandle=$userHandle, " +
            "packageName='$packageName', componentName=$componentName, " +
            "label='$label')"
    }
}
