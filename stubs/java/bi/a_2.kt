// Stand-in for the zipoapps PremiumHelper SDK's value repository interface (minified bi.a) and its default helpers.
package bi

interface a_2 {
    fun value(key: String): String?

    object a_3 {
        @JvmStatic fun a(repository: a_2, key: String, default: String): String = repository.value(key) ?: default

        @JvmStatic fun b(repository: a_2, key: String, default: Boolean): Boolean =
            repository.value(key)?.toBooleanStrictOrNull() ?: default
    }
}
