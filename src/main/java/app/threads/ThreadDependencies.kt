/*
 * Bundles the tree repository and thread mapper; LoadThreadLambda reads only the repository.
 */
package app.threads

import app.tree.repository.TreeRepository

class ThreadDependencies(
    val treeRepository: TreeRepository,
    val threadMapper: MapThreadsToModels,
)
