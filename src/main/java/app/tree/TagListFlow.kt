/*
 * Converts each emitted list of tag entities into a list of Tag filter pills, keeping their order
 * and taking each pill's id and name from its entity.
 */
package app.tree

import app.tags.TagEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TagListFlow(private val source: Flow<List<TagEntity>>) :
    Flow<List<TreeFilterPill.Tag>> {
    override suspend fun collect(collector: FlowCollector<List<TreeFilterPill.Tag>>) =
        source.collect(TagListCollector(collector))

    class TagListCollector(private val downstream: FlowCollector<List<TreeFilterPill.Tag>>) :
        FlowCollector<List<TagEntity>> {
        // An empty tag list still emits, as an empty pill list.
        override suspend fun emit(value: List<TagEntity>) =
            downstream.emit(value.map { TreeFilterPill.Tag(it.id, it.tagTitle) })
    }
}
