/*
 * Bundles the thread tree repository with an optional thread-to-model mapper.
 */
package app.threads

import app.tree.repository.TreeRepository

class ThreadsDependencies(
    val treeRepository: TreeRepository,
    val mapper: MapThreadsToModels?
)
