/*
 * Drives an onboarding step that shows app categories as a column of CategorizerItem rows inside
 * categorizerRoot. Showing it launches a coroutine that categorizes all app components, builds one
 * row per folder, re-ticks rows from the previously saved data and saves the new result to
 * OnboardingPrefs. On leaving, saveSelection drops unticked folders from the saved data by
 * matching each child index to a folder index. persistCategorizedApps later hands that data to the
 * tiles repository. When the step is marked skipped, refreshCategorizer instead lists the drawers
 * already stored in the repository as disabled rows.
 */
package com.daldatia.ui.onboarding.setup.categorizer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.children
import app.binding.CategorizerBinding
import categorizer.CategorizerItem
import categorizer.CategorizerViewBase
import com.evbetro.kotlintiles.data.databases.tiles.migration.AppDataDto
import com.evbetro.kotlintiles.data.databases.tiles.migration.toTileEntityList
import com.daldatia.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import log.Logger
import app.onboarding.prefs.OnboardingPrefs
import scope.viewScope
import app.tasks2.DeferredActionRunnable
import app.tasks2.DeferredChoiceRunnable
import app.drawer.query.TilesRepository

@AndroidEntryPoint
class CategorizerView(
    context: Context,
    attrs: AttributeSet?,
) : CategorizerViewBase(context, attrs, 0) {
    private val categorizerBinding: CategorizerBinding

    init {
        // The holder layout is inflated without attaching and then added by hand, so it becomes
        // this view's only child and the binding can be made from it.
        val view = LayoutInflater.from(context).inflate(R.layout.categorizer_view_holder, this, false)
        addView(view)
        categorizerBinding = CategorizerBinding.bind(view)
    }

    private fun animateSmallText(isSmallText: Boolean) {
        setTextSizeSmall(isSmallText)
        // Fades to full opacity over 800 ms; after hideCategorizer the alpha is 0, so this shows
        // as a fade-in.
        animate().alpha(1f).setDuration(800)
    }

    /**
     * Reads all app components, runs them through the categorizer,
     * shows the resulting folders, checks the items that were selected
     * before (or the first one by default) and saves the result.
     */
    private suspend fun loadAndRestoreCategories() {
        val repo = com.evbetro.common.data.databases.apps.AppComponentRepository.getInstance(context)
        val all = repo.getAllComponents()
        val dto = com.evbetro.kotlintiles.categorizer.getCategorizedApps(context, all)
        // Rows are built enabled here, unlike on the refresh path, so the user can tick them; the
        // restore step runs before the new dto is saved, so it compares the new rows against the
        // data saved earlier.
        populateFolders(dto, false)

        // Rebuild what the user had selected before and re-check those checkboxes
        restoreSelectedCategories()

        // Save the freshly categorized apps
        OnboardingPrefs.saveAppData(context, dto)
    }

    /**
     * After the category list is populated,
     * checks the checkboxes that the user had selected before.
     * If nothing was saved yet, just defaults to the first one.
     */
    private fun restoreSelectedCategories() {
        val dto = OnboardingPrefs.loadAppData(context)
        val root = categorizerBinding.categorizerRoot
        if (dto == null) {
            // Nothing saved yet — default to first item
            val firstItem = root.getChildAt(0) as CategorizerItem
            firstItem.setItemSelected(true)
            return
        }
        Logger.instance.info("restoreSelectedCategories: length=${dto.folders.size}")

        for (i in 0 until root.childCount) {
            val item = root.getChildAt(i) as CategorizerItem
            // A row is ticked only if some saved folder has exactly its title; e.g. saved folders
            // Games and Tools tick those two rows and untick every other row.
            val match = dto.folders.any { it.name == item.title }
            Logger.instance.info("restoreSelectedCategories: item ${item.title} isSelected=$match")
            item.setItemSelected(match)
        }
    }

    private fun setTextSizeSmall(isSmallText: Boolean) {
        val root = categorizerBinding.categorizerRoot
        root.children.forEach {
            val item = it as CategorizerItem
            item.setTextSizeSmall(isSmallText)
        }
    }

    fun refreshCategorizer(isSmallText: Boolean) {
        val skipCategorizerStep = OnboardingPrefs.isCategorizerSkipped(context)
        val dto = OnboardingPrefs.loadAppData(context)
        // On a skipped step the rows come from the drawers in the repository and are rebuilt
        // inside a coroutine, all disabled; otherwise the saved data is shown disabled, and with
        // neither the current rows stay as they are.
        if (skipCategorizerStep) {
            viewScope().launch {
                categorizerBinding.categorizerRoot.removeAllViews()
                val drawerWithTiles = tilesRepository.getDrawersWithTiles()
                for (drawerEntity in drawerWithTiles) {
                    val newItem = CategorizerItem(drawerEntity.tiles, context)
                    newItem.setItemDisabled(true)
                    newItem.setItemText(drawerEntity.drawerEntity.name)
                    categorizerBinding.categorizerRoot.addView(newItem)
                }
            }
        } else if (dto != null) {
            populateFolders(dto, true)
        }

        val handler = Handler(Looper.getMainLooper())
        // The fade starts 600 ms after this call, on the main thread, and then runs for 800 ms, so
        // the rows reach full opacity about 1.4 s after the call.
        handler.postDelayed({ animateSmallText(isSmallText) }, 600)
    }

    /**
     * Set by Hilt field injection; as a lateinit it throws if the skipped path or
     * persistCategorizedApps reads it before injection.
     */
    @Inject
    lateinit var tilesRepository: TilesRepository

    /**
     * Shows one CategorizerItem per folder of the dto.
     * The folder's apps get converted into tile entities for the item.
     */
    fun populateFolders(dto: AppDataDto, disabled: Boolean) {
        val root = categorizerBinding.categorizerRoot
        // Clearing first keeps repeated calls from stacking rows; after this call child i
        // corresponds to dto.folders[i], which saveSelection relies on.
        root.removeAllViews()
        for (folder in dto.folders) {
            val tiles = toTileEntityList(folder.apps)
            val item = CategorizerItem(tiles, context)
            item.setItemText(folder.name)
            item.setItemDisabled(disabled)
            root.addView(item)
        }
    }

    /**
     * Syncs the saved app data with what the user actually selected.
     * A folder whose matching CategorizerItem is not ticked
     * gets removed from dto.
     */
    fun saveSelection() {
        val skipCategorizerStep = OnboardingPrefs.isCategorizerSkipped(context)
        val dto = OnboardingPrefs.loadAppData(context)
        if (dto != null) {
            Logger.instance.info("saveSelectedCategories: skipCategorizerStep=$skipCategorizerStep drawersSelected=${dto.folders.size}")
        }
        if (skipCategorizerStep) {
            Logger.instance.info("saveSelectedCategories, skipCategorizerStep")
        } else if (dto != null) {
            val root = categorizerBinding.categorizerRoot
            // Walks backwards, so removing folder i leaves the indices of the rows still to visit
            // unchanged; e.g. with three rows and row 1 unticked, index 2 is checked, then folder
            // 1 is removed, and index 0 still pairs with folders[0].
            for (i in root.childCount - 1 downTo 0) {
                val item = root.getChildAt(i) as CategorizerItem
                // Every row is disabled, whether or not its folder is kept.
                item.setItemDisabled(true)
                // A folder is dropped only when its name equals the title of the row at the same
                // index and that row is unticked.
                if (dto.folders[i].name == item.title && item.radioSelected.not()) {
                    dto.folders.removeAt(i)
                }
            }
            OnboardingPrefs.saveAppData(context, dto)
            Logger.instance.info("saveSelectedCategories: saved drawers=${dto.folders.size}")
        }
    }

    /**
     * Hands the saved categorization together with the package names
     * of all app components to tilesRepository to store.
     */
    suspend fun persistCategorizedApps() {
        val allCategorized = com.evbetro.common.data.databases.apps.AppComponentRepository.getInstance(context).getAllComponents()
        val packages = allCategorized.map { it.packageName }
        val dto = OnboardingPrefs.loadAppData(context)
        // Without saved data nothing is handed to the repository and the tiles are not cleared.
        if (dto == null) {
            Logger.instance.warn("setCategorizedApps: categorizedApps is null")
            return
        }
        com.evbetro.kotlintiles.categorizer.setCategorizedApps(tilesRepository, dto, packages)
        // Tiles are cleared only after setCategorizedApps has returned.
        tilesRepository.tileDao.clearTiles()
    }

    fun showCategorizer() {
        viewScope().launch {
            loadAndRestoreCategories()
        }
        // Visibility and the fade-in start right away, while the rows appear only once the
        // launched coroutine has loaded them.
        visibility = VISIBLE
        animate().alpha(1f)
    }

    fun hideCategorizer() {
        categorizerBinding.categorizerRoot.removeAllViews()
        // Resetting alpha to 0 lets the next showCategorizer or animateSmallText fade the view
        // back in.
        visibility = GONE
        alpha = 0f
    }

    fun dismiss(moveToNextStep: Boolean) {
        if (moveToNextStep) {
            // The selection is saved and the rows are disabled before the fade-out begins; the two
            // branches differ only in which runnable runs when the 800 ms fade ends.
            saveSelection()
            animate()
                .alpha(0f)
                .setDuration(800)
                .withEndAction(DeferredActionRunnable(this, 2))
        } else {
            animate()
                .alpha(0f)
                .setDuration(800)
                .withEndAction(DeferredChoiceRunnable(this, 2))
        }
    }

    fun toggleSmallText(isSmallText: Boolean) {
        if (isSmallText) {
            setTextSizeSmall(true)
        } else {
            setTextSizeSmall(false)
        }
    }

    companion object {
        const val CATEGORIZER_COUNT_UNUSED: Int = 0
    }
}
