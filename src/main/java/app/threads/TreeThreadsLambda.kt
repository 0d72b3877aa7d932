/*
 * Function object that, on each invoke, searches threads in the owner's repository using the
 * stored name and filter.
 */
package app.threads

import app.thread.ThreadFilter

class TreeThreadsLambda(
    val owner: ThreadsDependencies,
    val name: String,
    val filter: ThreadFilter
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.treeRepository.searchThreads(name, filter)
    }

}
