/*
 * Each invoke casts the use case's repository to TreeRepository and wraps the DAO's observation of
 * one thread id in a MappedFlow.
 */
package app.threads

import common.MappedFlow
import app.tree.repository.TreeRepository
import usecases.AppDrawerUseCase

class ThreadLookupLambda(
    private val repositoryProvider: AppDrawerUseCase,
    private val threadId: Long,
) : () -> MappedFlow {
    /**
     * A repository that is not a TreeRepository makes the cast throw ClassCastException.
     */
    override fun invoke(): MappedFlow =
        MappedFlow(
            (repositoryProvider.repository as TreeRepository).database.threadDao().observeThread(threadId),
            1,
        )
}
