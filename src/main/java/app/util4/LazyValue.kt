/*
 * Provider that runs init on the first get and returns the cached result afterwards.
 */
package app.util4

import javax.inject.Provider

class LazyValue<T>(
    init: () -> T
) : Provider<T> {

    private val lazy = lazy(init)

    override fun get(): T = lazy.value

}
