/*
 * Adds a tag as a new page in the tree database after reading one snapshot of all pages and
 * rejecting a full list or duplicate name.
 */
package app.tags.usecase

import app.model3.CreateTagResult
import app.tree.repository.TreeRepository
import kotlinx.coroutines.flow.first
import tree.PageInfo

class CreateNewTagUseCase(
    private val treeRepository: TreeRepository
) {
    suspend fun createTag(tagName: String, tagId: String): CreateTagResult {
        val list = treeRepository.treeDb.dao().allPages().first()
        // The limit check runs first, so with five pages stored a duplicate name still reports
        // LimitReached.
        if (list.size == 5) {
            return CreateTagResult.LimitReached
        }
        list.forEach {
            // Name match is exact and case-sensitive; tagId is not compared.
            if (it.name == tagName) return CreateTagResult.AlreadyExists
        }
        treeRepository.treeDb.dao().insertPage(PageInfo(tagName, tagId))
        return CreateTagResult.Success
    }
}
