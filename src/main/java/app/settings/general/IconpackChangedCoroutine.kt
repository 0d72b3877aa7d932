/*
 * Joins an optional icon pack and a list of pack data into a Pair, so it fits where combine
 * expects a two-argument transform.
 */
package app.settings.general

import app.icon.IconPack2
import app.icon.IconPackData

internal class IconpackChangedCoroutine : Function2<IconPack2?, List<IconPackData>,
        Pair<IconPack2?, List<IconPackData>>> {
    public operator override fun invoke(p1: IconPack2?, p2: List<IconPackData>):
            Pair<IconPack2?, List<IconPackData>> {
        return Pair(p1, p2)
    }
}
