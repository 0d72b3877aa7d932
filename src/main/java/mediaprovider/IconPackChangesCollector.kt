/*
 * Forwards each emitted icon pack's package name downstream, dropping null values and packs
 * without one.
 */
package mediaprovider

import app.icon.IconPack
import kotlinx.coroutines.flow.FlowCollector

class IconPackChangesCollector<T>(
    @JvmField val upstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as IconPack?)?.pkg?.let { pkg -> upstream.emit(pkg) }
    }
}
