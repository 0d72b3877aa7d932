/*
 * Pairs each div item with the live view that renders it, walking the view hierarchy in step with
 * the model. Children are matched to views by child index. Gallery and pager children get a node
 * only if the adapter's currentList holds a div with the same hash. Tabs are rejected with an
 * exception. Every child node takes the parent argument when one is given, otherwise this node.
 */
package div.tree

import divgallery.DivGalleryAdapter
import divitems.DivItem
import divitems.DivItems
import divmodel.DivElement
import divpager.DivPagerAdapter
import divviews.DivCustomWrapper
import divviews.DivPagerView
import divviews.DivRecyclerView
import divviews.DivStateLayout
import app.util.DataHelpers

import android.view.View
import android.view.ViewGroup

class DivViewNode(
    item: DivItem,
    position: Int,
    val view: View,
    val parent: DivViewNode?,
) : DivNode<DivItem>(item, position) {
    /**
     * All or nothing. If this view is not a ViewGroup, or any index has no child view, the
     * non-local return makes the whole result empty. For example, three items over two child views
     * give an empty list, not two nodes.
     */
    fun wrapChildren(
        children: List<DivItem>,
        parent: DivViewNode?,
    ): List<DivViewNode> =
        children.mapIndexed { index, childItem ->
            val childView = (view as? ViewGroup)?.getChildAt(index) ?: return emptyList()
            DivViewNode(childItem, index, childView, parent ?: this)
        }

    fun getChildNodes(parent: DivViewNode?): List<DivViewNode> = when (val element = div) {
        is DivElement.Text,
        is DivElement.Image,
        is DivElement.GifImage,
        is DivElement.Separator,
        is DivElement.Indicator,
        is DivElement.Slider,
        is DivElement.Input,
        is DivElement.Select,
        is DivElement.Video -> emptyList()
        is DivElement.Container -> wrapChildren(DivItems.containerItems(element.value, item.resolver), parent)
        is DivElement.Custom -> {
            // Custom children are matched against the wrapper's customView. If that is not a
            // ViewGroup, there are no children.
            val group = (view as? DivCustomWrapper)?.customView as? ViewGroup ?: return emptyList()
            DivItems.customItems(element.value).mapIndexed { index, childDiv ->
                val childItem = DivItems.toItem(childDiv, item.resolver)
                // This return exits getChildNodes, so one missing child view empties the Custom
                // result.
                val childView = group.getChildAt(index) ?: return emptyList()
                DivViewNode(childItem, index, childView, parent ?: this)
            }
        }
        is DivElement.Grid -> wrapChildren(DivItems.gridItems(element.value, item.resolver), parent)
        is DivElement.Tabs -> throw DivTree.UnsupportedDivException(element.javaClass)
        is DivElement.Gallery -> (view as? DivRecyclerView)?.adapter
            ?.let { it as? DivGalleryAdapter }
            ?.let {
                // Hashes of the items the adapter currently holds, used to test membership.
                val items = it.currentList.map { listItem -> listItem.div.hash() }
                // index is the item's position in the full model list. It is used both as the node
                // position and as the RecyclerView child index.
                DivItems.galleryItems(element.value, item.resolver).mapIndexedNotNull { index, childItem ->
                    if (childItem.div.hash() !in items) {
                        // Only items the adapter holds get a node
                        return@mapIndexedNotNull null
                    }
                    // The node's view is the first child of the RecyclerView child at that index.
                    // A missing view skips only this item.
                    val child =
                        ((view as DivRecyclerView).getChildAt(index) as? ViewGroup)?.getChildAt(0)
                            ?: return@mapIndexedNotNull null
                    DivViewNode(childItem, index, child, parent ?: this@DivViewNode)
                }
            } ?: emptyList()

        is DivElement.State -> (view as? DivStateLayout)
            ?.activeStateDiv?.let {
                // The active state div becomes the single child, so it is matched against child 0
                // of the state layout.
                wrapChildren(DivItems.toItems(DataHelpers.singletonListOf(it), item.resolver), parent)
            } ?: emptyList<DivViewNode>()
        is DivElement.Pager -> (view as? DivPagerView)
            ?.viewPager
            ?.let {
                (it.adapter as? DivPagerAdapter)?.let { divAdapter ->
                    val items = divAdapter.currentList.map { listItem -> listItem.div.hash() }
                    DivItems.pagerItems(element.value, item.resolver).mapIndexedNotNull { index, childItem ->
                        if (childItem.div.hash() !in items) {
                            // Only items the adapter holds get a node
                            return@mapIndexedNotNull null
                        }
                        // The view is looked up by the item's position in the adapter list, while
                        // the node keeps the model index. For example, with model [A, B, C] and
                        // adapter [C], C gets position 2 and the view at child 0.
                        val adapterIndex = items.indexOf(childItem.div.hash())
                        val child = (view as DivPagerView).recyclerView
                            ?.getChildAt(adapterIndex)
                            ?.let { childView -> childView as? ViewGroup }
                            ?.getChildAt(0)
                            ?: return@mapIndexedNotNull null
                        // As with gallery, an item without a view is skipped and the rest are
                        // kept.
                        DivViewNode(
                            childItem,
                            index,
                            child,
                            parent = parent ?: this@DivViewNode,
                        )
                    }
                }
            } ?: emptyList<DivViewNode>()
    }

}
