package app.view.delegate

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Either a link holding a url and a text, or a view property delegate that
 * maps each new value through an optional function and invalidates the view
 * whenever the stored value changes.
 */
class ViewInvalidatingDelegate private constructor(
    private val kind: Int,
    private var value: Any?,
    private val extra: Any?
) : ReadWriteProperty<View, Any?> {

    constructor(url: String, text: String) : this(0, url, text)
    val url: String? get() = if (kind == 0) value as String? else null
    val text: String? get() = if (kind == 0) extra as String? else null
    /**
     * The delegate form starts with the Int 0, so a read before any set returns 0, not null.
     */
    constructor(onChange: ((Any?) -> Any?)?) : this(1, 0, onChange)

    override fun getValue(thisRef: View, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: View, property: KProperty<*>,
                          value: Any?) {
        var realValue = value
        @Suppress("UNCHECKED_CAST")
        val onChange = extra as ((Any?) -> Any?)?
        if (onChange != null) {
            // A null result from onChange keeps the raw value, so the mapper cannot clear the
            // property to null.
            realValue = onChange(value) ?: value
        }
        // Uses equals, so assigning an equal value skips invalidate and avoids a needless redraw.
        if (this.value != realValue) {
            this.value = realValue
            thisRef.invalidate()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 is the link form: url is held in value, text in extra.
            0 -> "Link{" +
                "url='" + value + '\''.toString() +
                ", text='" + extra + '\''.toString() +
                '}'.toString()
            else -> super.toString()
        }
    }
}
