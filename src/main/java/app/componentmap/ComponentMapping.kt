/*
 * Converts a stored app component row into a TileEntity by copying its label, user handle,
 * package, component name and new flag.
 */
package app.componentmap

import app.components.db.AppComponentEntity
import app.drawer.query.TileEntity

fun AppComponentEntity.toComponentInfo(): TileEntity {
    return TileEntity(
        label = this.label,
        userHandle = this.userHandle,
        packageName = this.packageName,
        componentName = this.componentName,
        isNew = this.isNew
    )
}
