/*
 * Wraps one TreeRepository reference so it can be handed on as a single object.
 */
package app.threads

import app.tree.repository.TreeRepository

class TreeRepositoryHolder(val treeRepository: TreeRepository)
