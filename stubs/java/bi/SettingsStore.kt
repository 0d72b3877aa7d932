// Stand-in for the zipoapps PremiumHelper SDK's Configuration: the values the app configured, else the defaults named.
// No remote config is fetched.
package bi

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class SettingsStore(private val configuration: PremiumHelperConfiguration) : a_2 {
    override fun value(key: String): String? = configuration.o[key]

    fun getBoolean(key: String, default: Boolean): Boolean = a_2.a_3.b(this, key, default)

    @Suppress("UNCHECKED_CAST")
    fun <T> g(key: b_2<T>): T {
        val v = value(key.a) ?: return key.b
        return when (val d = key.b) {
            is Boolean -> v.toBooleanStrictOrNull() ?: d
            is Long -> v.toLongOrNull() ?: d
            is Int -> v.toIntOrNull() ?: d
            is Enum<*> -> d.javaClass.enumConstants?.firstOrNull { (it as Enum<*>).name == v } ?: d
            else -> v
        } as T
    }

    fun <E : Enum<E>> f(key: b_2<E>): E = g(key)
}
