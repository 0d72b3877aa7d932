/*
 * Expands a div item into child items using only the model, without any views. getChildItems
 * switches on the element kind: leaf kinds give no children, container-like kinds expand through
 * DivItems helpers and wrapItems, and a State gives at most its active state's div.
 */
package div.tree

import divitems.DivItem
import divitems.DivItems
import divmodel.DivElement
import divstate.DivStates
import app.util.DataHelpers

class DivChildItem(
    item: DivItem,
    position: Int,
    var parent: DivViewNode?,
) : DivNode<DivItem>(item, position) {
    /**
     * Each child's position is its index in the given list. Each child receives this node's own
     * parent, not this node.
     */
    fun wrapItems(children: List<DivItem>) =
        children.mapIndexed { index, childItem ->
            DivChildItem(childItem, index, parent)
        }

    /**
     * Inside with(item), div and resolver are read from the item.
     */
    fun getChildItems(): List<DivChildItem> = with(item) {
        // The when is exhaustive over the listed kinds. A State with no active state, or an active
        // state without a div, yields an empty list.
        when (val element = this.div) {
            is DivElement.Text,
            is DivElement.Image,
            is DivElement.GifImage,
            is DivElement.Separator,
            is DivElement.Indicator,
            is DivElement.Slider,
            is DivElement.Input,
            is DivElement.Select,
            is DivElement.Video -> emptyList()
            is DivElement.Container -> wrapItems(DivItems.containerItems(element.value, resolver))
            is DivElement.Custom -> wrapItems(
                DivItems.toItems(
                    DivItems.customItems(element.value),
                    resolver
                )
            )
            is DivElement.Grid -> wrapItems(DivItems.gridItems(element.value, resolver))
            is DivElement.Tabs -> wrapItems(DivItems.tabsItems(element.value, resolver))
            is DivElement.Gallery -> wrapItems(DivItems.galleryItems(element.value, resolver))
            is DivElement.Pager -> wrapItems(DivItems.pagerItems(element.value, resolver))
            is DivElement.State -> DivStates.activeState(element.value, resolver)?.div?.let { stateDiv ->
                wrapItems(DataHelpers.singletonListOf(DivItems.toItem(stateDiv, resolver)))
            } ?: emptyList<DivChildItem>()
        }
    }
}
