/*
 * Property delegate whose reads return the object held by a weak reference, or null once it is
 * cleared or unset; assigning through the delegate always throws NullPointerException.
 */
package app.ui5

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakRefDelegate : ReadWriteProperty<Any?, Any?> {
    @JvmField
    var ref: WeakReference<Any>? = null

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? {
        return ref?.get()
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any?
    ) {
        throw NullPointerException()
    }
}
