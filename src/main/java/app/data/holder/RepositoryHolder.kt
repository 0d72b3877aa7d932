/*
 * Stores exactly one object in items, picked by the constructor: a TreeRepository, a
 * ConversationsRepository, any value, or a new empty SparseArray. Callers cast items back to the
 * type they stored.
 */
package app.data.holder

import android.util.SparseArray
import app.tree.repository.TreeRepository
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository

public class RepositoryHolder {
  public val items: Any

  public constructor(treeRepository: TreeRepository) {
    items = treeRepository
  }

  public constructor(conversationsRepository: ConversationsRepository) {
    items = conversationsRepository
  }

  public constructor(appID: Any) {
    items = appID
  }

  public constructor() {
    items = SparseArray<Any>()
  }
}
