/*
 * Builds a flat fast-scroll index over a list of app-drawer items, grouping consecutive items by a
 * normalized section name. setItems copies the list, fills the section-name cache and calls
 * rebuildSections. rebuildSections emits one FastScrollItem per item and one FastScrollSectionInfo
 * per run of equal names. When columnCount is non-zero, it also assigns tiles to grid rows and
 * spreads sections evenly over a 0 to 1 touch range. The adapter, if set, is notified after every
 * rebuild, and columnCount must already be non-zero when a rebuild runs for row and touch data to
 * be filled.
 */
package com.evbetro.kotlintiles.ui.l3fastscroll

import android.content.Context
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter.AppDrawerItem
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter.AppDrawerItem.AppTileViewEntity
import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter.AppDrawerItem.SectionHeader
import fastscrollview.SectionPatterns
import sectionindex.SectionNameNormalizer

class FastScrollSectionIndexer(context: Context?) {
    @JvmField
    var adapter: BottomSheetRecyclerViewAdapter? = null

    @JvmField
    var columnCount = 0

    @JvmField
    var rowCount = 0
    val items = ArrayList<AppDrawerItem?>()
    val indexItems: ArrayList<FastScrollItem> = ArrayList()
    val sectionInfos = ArrayList<FastScrollSectionInfo>()
    /**
     * Keyed by the raw label, null included, and never evicted, so each distinct label is
     * normalized once for the life of this indexer.
     */
    private val sectionNameCache: MutableMap<CharSequence?, String> = HashMap()
    /**
     * The context must be non-null; the non-null assertion throws otherwise.
     */
    private val normalizer: SectionNameNormalizer = SectionNameNormalizer(context!!)

    /**
     * Keeps group 1 of SectionPatterns.pattern, then folds and finishes that text with the
     * normalizer. If the finished name is empty after the same pattern while the kept text was
     * not, the first code point picks a fallback: a digit gives "#", a letter gives the
     * normalizer's fallback letter, and anything else gives a bullet. For example, if "7up"
     * normalizes to nothing, the name is "#". An ellipsis result is replaced by "*".
     */
    fun getSectionName(raw: CharSequence?): String {
        var cached = sectionNameCache[raw]
        if (cached == null) {
            // A null label skips the pattern and is treated as empty, so it never takes the
            // fallback branch.
            val leading = if (raw == null) "" else SectionPatterns.pattern.matcher(raw).replaceAll("$1")
            val folded = normalizer.mapper.fold(leading)
            var sectionName = normalizer.mapper.finish(folded)
            val trimmed = SectionPatterns.pattern.matcher(sectionName).replaceAll("$1")
            if (trimmed.length == 0 && leading.length > 0) {
                val cp = leading.codePointAt(0)
                if (Character.isDigit(cp)) {
                    sectionName = "#"
                } else if (Character.isLetter(cp)) {
                    sectionName = normalizer.fallbackLetter
                } else {
                    sectionName = "\u2219"
                }
            }
            if (sectionName == "\u2026") {
                sectionName = "*"
            }
            cached = sectionName
            sectionNameCache[raw] = cached
        }
        return cached
    }

    /**
     * The list is copied, so later changes to the caller's list are not seen until setItems is
     * called again.
     */
    fun setItems(items: List<AppDrawerItem?>) {
        this.items.clear()
        this.items.addAll(items)
        for (item in this.items) {
            if (item is SectionHeader) {

                getSectionName(item.letter)
            } else if (item is AppTileViewEntity) {
                getSectionName(item.label)
            }
        }
        rebuildSections()
    }

    /**
     * index and flatIndex advance together once per item, so both always equal the item's position
     * in items.
     */
    fun rebuildSections() {
        sectionInfos.clear()
        indexItems.clear()
        val N = items.size
        var sectionInfo: FastScrollSectionInfo? = null
        var currentSectionName = ""
        var index = 0
        var flatIndex = 0
        var indexItem: FastScrollItem?
        for (i in 0 until N) {
            val item = items[i]
            val isSectionHeader = item is SectionHeader
            var idName: String?

            idName = if (item is SectionHeader) {
                getSectionName(item.letter)
            } else if (item is AppTileViewEntity) {
                getSectionName(item.label)
            } else {
                // The item after this one is the section header for this item
                try {
                    (items[i + 1] as SectionHeader).letter
                } catch (e: Exception) {
                    ""
                }
            }
            if (idName == null) {
                idName = ""
            }
            // A section starts only when the name changes from the previous item, so non-adjacent
            // runs with the same name get separate entries; names A, A, B, A give three sections.
            if (idName != currentSectionName) {
                sectionInfo = FastScrollSectionInfo(idName, null, 0f)
                sectionInfos.add(sectionInfo)
                currentSectionName = idName
            }
            if (isSectionHeader) {
                indexItem = FastScrollItem()
                indexItem.type = FastScrollItem.HEADER
                indexItem.index = index++
                indexItem.sectionName = idName
                indexItem.source = item
                indexItem.flatIndex = flatIndex++
            } else if (item is AppTileViewEntity) {
                indexItem = FastScrollItem()
                indexItem.type = FastScrollItem.APP_TILE_ENTITY
                indexItem.index = index++
                indexItem.sectionName = idName
                indexItem.source = item
                indexItem.flatIndex = flatIndex++
            } else {
                indexItem = FastScrollItem()
                indexItem.type = FastScrollItem.INDEX
                indexItem.index = index++
                indexItem.sectionName = idName
                indexItem.flatIndex = flatIndex++
            }
            // The first item of each section becomes its jump target.
            if (sectionInfo != null && sectionInfo.fastScrollToItem == null) {
                sectionInfo.fastScrollToItem = indexItem
            }
            indexItems.add(indexItem)
        }
        // The tile counter resets at every non-tile item, so each section starts on a fresh row.
        // With columnCount 3, a header, 4 tiles, a header and 2 tiles give tile rows 0,0,0,1 then
        // 2,2, positions 0,1,2,0 then 0,1, and rowCount 3. Non-tile items keep sectionIndex 0.
        if (columnCount != 0) {
            var rowIndex = -1
            var tileIndex = 0
            var tileCounter = 0
            for (item in indexItems) {
                item.sectionIndex = 0
                if (item.type == FastScrollItem.APP_TILE_ENTITY) {
                    if (tileIndex % columnCount == 0) {
                        rowIndex++
                        tileCounter = 0
                    }
                    item.sectionIndex = rowIndex
                    item.positionInSection = tileCounter
                    tileCounter++
                    tileIndex++
                } else {
                    tileIndex = 0
                }
            }
            rowCount = rowIndex + 1
            // Sections get equal shares of the touch range; 4 sections get touch fractions 0,
            // 0.25, 0.5 and 0.75.
            val sectionSize = 1f / sectionInfos.size.toFloat()
            var sectionPos = 0f
            for (info in sectionInfos) {
                info.touchFraction = sectionPos
                sectionPos += sectionSize
            }
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Per-position record built by rebuildSections; type is one of the companion constants, and
     * source stays null for INDEX items.
     */
    class FastScrollItem {
        var index = 0
        var type: Int = 0
        var sectionName: String? = null
        /**
         * For tiles this holds the grid row, and for other items 0; it is written only when
         * columnCount is non-zero.
         */
        var sectionIndex: Int = 0

        /**
         * Only valid for [FastScrollItem.APP_TILE_ENTITY].
         */
        var positionInSection: Int = 0
        var source: AppDrawerItem? = null

        /**
         * Index of this item in the flattened item list.
         */
        var flatIndex = -1

        companion object {
            val HEADER = 2
            val INDEX = 3
            val APP_TILE_ENTITY = 1
        }
    }

    /**
     * fastScrollToItem is the first item of the run; touchFraction stays 0 unless columnCount was
     * non-zero at the last rebuild.
     */
    data class FastScrollSectionInfo(var sectionName: String, var fastScrollToItem: FastScrollItem?, var touchFraction: Float)
}
