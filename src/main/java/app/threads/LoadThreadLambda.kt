/*
 * Each invoke queries the tree repository with a ThreadFilter that wraps the stored value filter.
 */
package app.threads

import model.Criteria
import app.thread.ThreadFilter

class LoadThreadLambda(
    private val threadUseCases: ThreadDependencies,
    private val request: Criteria.ValueFilter,
) : () -> Any? {
    override fun invoke(): Any? =
        threadUseCases.treeRepository.query(ThreadFilter(valueFilter = request))
}
