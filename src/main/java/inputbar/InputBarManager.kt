/*
 * Keeps per-section input-bar state (action menus, input text, hint text, icon, icon visibility,
 * enabled and active flags) and exposes one value per kind that follows whichever DockSection the
 * page-selection manager's section LiveData holds. Per-section setters write into private
 * MutableLiveData or MutableStateFlow holders. The merged LiveData values and the inputbarIcon
 * flow pick the holder that matches the current section. ROOT_V2 and TILES share the root holders
 * for text, hint, visibility, enabled and active, while actions and icons keep a separate holder
 * per section.
 */
package inputbar

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.dragdrop.InputBarApi
import app.dragdrop.SubmitData
import app.insets.DockSection
import app.inputbar.ActionLabel
import app.inputbar.MenuItem
import app.ui.modes.OnboardingDock
import flow.combine.MergedLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * pageSelectionManager is captured by every selector lambda, which reads its section value each
 * time it runs; context is read only for the three initial hint strings.
 */
class InputBarManager(
    pageSelectionManager: OnboardingDock,
    context: Context
) : InputBarApi {

    /**
     * Returns the same holder as dismissEvents, so callers can both observe it and assign into it;
     * the field is declared further down but is only read when this is called, after construction.
     */
    override fun getDismissEvents(): MutableLiveData<SubmitData> {
        return dismissEvents
    }

    private val rootActions = MutableLiveData<List<MenuItem>>()
    private val tilesActions = MutableLiveData<List<MenuItem>>()
    private val treeActions = MutableLiveData<List<MenuItem>>()
    /**
     * The selector reads the section's current value rather than a parameter; an unset holder
     * falls back to emptyList(), so TILES with tilesActions still null gives an empty list, and
     * NONE or any other section gives a fresh empty ArrayList.
     */
    val actionsForSection: MergedLiveData<List<MenuItem>> = MergedLiveData(pageSelectionManager.section, rootActions, tilesActions, treeActions) {
        when (pageSelectionManager.section.value) {
            DockSection.ROOT_V2 -> rootActions.value ?: emptyList()
            DockSection.TILES  -> tilesActions.value ?: emptyList()
            DockSection.TREE   -> treeActions.value ?: emptyList()
            DockSection.NONE   -> ArrayList()
            else               -> ArrayList()
        }
    }

    /**
     * Uses postValue, so it may be called from any thread; the list lands on a later main-thread
     * pass, and if several posts arrive before then only the last is delivered.
     */
    fun setActions(section: DockSection, actions: List<MenuItem>) {
        when (section) {
            DockSection.ROOT_V2 -> rootActions.postValue(actions)
            DockSection.TILES  -> tilesActions.postValue(actions)
            DockSection.TREE   -> treeActions.postValue(actions)
            DockSection.NONE   -> Unit
        }
    }

    private val barExpanded = MutableLiveData(false)
    /**
     * map { it } exposes a read-only view of the private holder, and the mapped value tracks the
     * source only while it has an active observer.
     */
    val barExpandedLive: LiveData<Boolean> = barExpanded.map { it }

    private val rootInputText = MutableLiveData<String>()
    val rootInputTextLive: LiveData<String?> = rootInputText.map { it }

    private val treeInputText = MutableLiveData<String>()
    val treeInputTextLive: LiveData<String?> = treeInputText.map { it }

    private val tilesInputText = MutableLiveData<String>()
    val tilesInputTextLive: LiveData<String> = tilesInputText.map { it }

    // ── Active-section text from page-selection manager ──────────────────────
    val inputTextForSection: MergedLiveData<String> = MergedLiveData(
        pageSelectionManager.section,
        tilesInputText,
        rootInputText,
        treeInputText
    ){
        // TILES reads rootInputText, matching setInputText, which stores TILES text there; a
        // missing value becomes "".
        when (pageSelectionManager.section.value) {
        DockSection.ROOT_V2, DockSection.TILES -> rootInputText.value ?: ""
        DockSection.TREE             -> treeInputText.value ?: ""
        DockSection.NONE             -> ""
            else -> {""}
        }

    }

    // ── Setters — per-section ──────────────────────────────────────────────
    fun setInputText(section: DockSection, inputText: String) {
        when (section) {
            // setTextIfAbsent assigns .value, so this must run on the main thread; sending the
            // current text again, e.g. "abc" twice, leaves the holder untouched and observers get
            // no second update.
            DockSection.ROOT_V2, DockSection.TILES -> setTextIfAbsent(rootInputText, inputText)
            DockSection.TREE             -> setTextIfAbsent(treeInputText, inputText)
            DockSection.NONE -> Unit
        }
    }

    /**
     * The hints start from string resources read once at construction; later changes arrive only
     * through setHintText.
     */
    private val tilesHintText = MutableLiveData(context.getString(R.string.search_tiles))
    private val rootHintText = MutableLiveData(context.getString(R.string.root_hint))
    private val treeHintText = MutableLiveData(context.getString(R.string.search_tree))
    val hintForSection: MergedLiveData<String>  = MergedLiveData(pageSelectionManager.section, tilesHintText, rootHintText, treeHintText) {
        when (pageSelectionManager.section.value) {
            DockSection.ROOT_V2, DockSection.TILES   -> rootHintText.value ?: ""
            DockSection.TREE  -> treeHintText.value ?: ""
            else            -> ""
        }
    }



    private val tilesIconVisible = MutableLiveData(true)
    private val rootTilesIconVisible = MutableLiveData(true)
    private val treeIconVisible = MutableLiveData(true)
    val visibleForSection: MergedLiveData<Boolean> = MergedLiveData(pageSelectionManager.section, tilesIconVisible, rootTilesIconVisible, treeIconVisible) {
        when (pageSelectionManager.section.value) {
            // An unset flag reads as false (icon hidden), while NONE and any other section read as
            // true.
            DockSection.ROOT_V2, DockSection.TILES   -> rootTilesIconVisible.value ?: false
            DockSection.TREE  -> treeIconVisible.value ?: false
            else            -> true
        }
    }

    // ── Hint text setter — per-section ─────────────────────────────────────
    override fun setHintText(section: DockSection, hintText: String?) {
        when (section) {
            // hintText may be null: setTextIfAbsent stores null when the current hint is non-null,
            // and hintForSection turns that null into "".
            DockSection.ROOT_V2, DockSection.TILES -> setTextIfAbsent(liveData = rootHintText, text = hintText)
            DockSection.TREE             -> {setTextIfAbsent(liveData = treeHintText, text = hintText)}
            DockSection.NONE             -> Unit
        }
    }

    // ── Mutable icon flows (per-section) ──────────────────────────────────

    private val rootIcon   = MutableStateFlow(R.drawable.keyboard_search)
    private val tilesIcon   = MutableStateFlow(R.drawable.keyboard_search)
    private val treeIcon = MutableStateFlow(R.drawable.vrchat_icon)

    /**
     * Icon of the active section, combined from the selected section and the
     * per-section icon flows and run on [Dispatchers.IO].
     */
    val inputbarIcon: Flow<Int> = combine(
        pageSelectionManager.section.asFlow(), rootIcon ,tilesIcon, treeIcon
    ) { section, rootIcon, tilesIcon, treeIcon ->
        when (section) {
            // combine emits only after every input has emitted once; the icon StateFlows emit at
            // once, so the first icon appears when the section LiveData holds a value. NONE always
            // yields R.drawable.add, whatever setIcon stored.
            DockSection.ROOT_V2  -> rootIcon
            DockSection.TILES   -> tilesIcon
            DockSection.TREE    -> treeIcon
            DockSection.NONE    -> R.drawable.add
        }
    }.flowOn(Dispatchers.IO)

    // ── Mutable enabled flags (per-section) ────────────────────────────────
    private val enabledRootFlag = MutableLiveData(false)
    private val enabledTilesFlag = MutableLiveData(false)
    private val enabledTreeFlag = MutableLiveData(false)

    /**
     * Unset flags read as false; NONE and any other section read as true.
     */
    val enabledForSection = MergedLiveData(pageSelectionManager.section, enabledTilesFlag, enabledRootFlag ,enabledTreeFlag) {
        when (pageSelectionManager.section.value) {
            DockSection.ROOT_V2, DockSection.TILES   -> enabledRootFlag.value ?: false
            DockSection.TREE  -> enabledTreeFlag.value ?: false
            else            -> true
        }
    }

    private val activeTilesFlag = MutableLiveData(false)
    private val activeRootTilesFlag = MutableLiveData(false)
    private val activeTreeFlag = MutableLiveData(false)

    /**
     * distinctUntilChanged drops repeated equal results, so switching between ROOT_V2 and TILES,
     * which both read activeRootTilesFlag, emits nothing when that flag is unchanged.
     */
    val activeForSection: LiveData<Boolean> = MergedLiveData(pageSelectionManager.section, activeTilesFlag, activeRootTilesFlag ,activeTreeFlag) {
        when (pageSelectionManager.section.value) {
            DockSection.ROOT_V2, DockSection.TILES   -> activeRootTilesFlag.value ?: false
            DockSection.TREE  -> activeTreeFlag.value ?: false
            else            -> true
        }
    }.distinctUntilChanged()

    // ── Dismiss events ─────────────────────────────────────────────────────

    private val dismissEvent = MutableLiveData<SubmitData>()
    /**
     * Refers to the same holder as dismissEvent.
     */
    private val dismissEvents: MutableLiveData<SubmitData> = dismissEvent

    /**
     * Runs after the property initializers above it, so rootActions and tilesActions already
     * exist; the block needs them initialized first. It assigns .value, so the manager must be
     * constructed on the main thread.
     */
    init {
        // ── Seed default root and tiles actions ──────────────────────────
        val defaultActions = arrayListOf<MenuItem>()
        // The root defaults only log when invoked, and the tiles defaults below have empty
        // handlers; TREE gets no defaults, so it shows an empty list until setActions(TREE, ...)
        // posts one.
        defaultActions.add(MenuItem(R.drawable.action_button_bg, null, true, "\uD83E\uDD51", ActionLabel.TextLabel("Action 1 ROOT")){
            Log.d("InputBarManager", "Action 1 ROOT ")
        })
        defaultActions.add(MenuItem(R.drawable.action_button_bg, null, true, "\uD83E\uDED0", ActionLabel.TextLabel("Action 2 ROOT")){ Log.d("InputBarManager", "Action 2 ROOT ") })
        defaultActions.add(MenuItem(R.drawable.action_button_bg, null, true, "\uD83C\uDF53", ActionLabel.TextLabel("Action 3 ROOT")){ Log.d("InputBarManager", "Action 3 ROOT ")})
        rootActions.value = defaultActions

        val defaultActions2 = arrayListOf<MenuItem>()
        defaultActions2.add(MenuItem(R.drawable.action_button_bg, null, true, "\uD83C\uDF47", ActionLabel.TextLabel("Action 1 TILES")){})
        defaultActions2.add(MenuItem(R.drawable.action_button_bg, null, true, "\uD83E\uDD5D", ActionLabel.TextLabel("Action 2 TILES")){})
        defaultActions2.add(MenuItem(R.drawable.action_button_bg, null, true, "\uD83C\uDF49", ActionLabel.TextLabel("Action 3 TILES")){})
        tilesActions.value = defaultActions2

    }

    /**
     * Writes straight into the MutableStateFlow, which may be set from any thread and emits
     * nothing when iconRes equals the stored id; inputbarIcon then re-selects for the active
     * section.
     */
    override fun setIcon(section: DockSection, iconRes: Int) {
        when (section) {
            DockSection.ROOT_V2  -> rootIcon.value   = iconRes
            DockSection.TILES  -> tilesIcon.value = iconRes
            DockSection.TREE      -> treeIcon.value = iconRes
            DockSection.NONE -> Unit
        }
    }

    private val expandedFlag = MutableLiveData<Boolean>(false)
    val expandedFlagLive: LiveData<Boolean> = expandedFlag.map { it }

    /**
     * Both collapse and expand assign .value, so they need the main thread; collapsing an already
     * collapsed bar still re-notifies observers.
     */
    override fun collapse() {
        expandedFlag.value = false
    }
    fun expand() {
        expandedFlag.value = true
    }

    /**
     * getRootInputText also carries TILES text, since setInputText(TILES, ...) writes into
     * rootInputText.
     */
    override fun getRootInputText(): LiveData<String?> = rootInputTextLive
    override fun getTreeText(): LiveData<String?> = treeInputTextLive


    companion object {
        // Sets the text only when it differs from the current value.
        private fun setTextIfAbsent(liveData: MutableLiveData<String>, text: String?) {
            val current = liveData.value
            // This is the String? extension with ignoreCase = false, so null equals null and
            // clearing an empty holder returns early, while "abc" against "ABC" counts as
            // different and is assigned.
            if (current.equals(text, false)) return
            liveData.value = text
        }
    }
}
