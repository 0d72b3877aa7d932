/*
 * Shows a bottom sheet where the user picks apps as tiles and drags them into order. The sheet's
 * callbacks only change AppSelectorViewModel state. Selection, deselection and drags edit a copy
 * of selectedFlow, run it through buildItems and write it back. Each emission of categorizedApps
 * is handed to the adapter. Search callbacks write the query and send SearchEvents into
 * searchChannel, and those events come back through loadedApps to switch buttons, padding and
 * scroll. Confirm passes the selected tile entities to the caller's callback.
 */
package app.appselector

import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appselector.AppSelectorAdapter.AdapterItem
import app.appselector.AppSelectorAdapter.AdapterItem.AppTileItem
import app.base.BaseBottomSheetDialogFragment
import app.drawer.query.TileEntity
import app.ui.binding.ViewAppSelectorBinding
import com.evbetro.kotlintiles.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor takes the title, the apps already chosen and a confirm callback; the sheet
 * itself is passed to the callback so the caller can dismiss it.
 */
class AppSelectorBottomSheet(
    private val title: String? = null,
    private val selectedApps: List<TileEntity> = listOf(),
    private val onConfirmClicked: (AppSelectorBottomSheet, List<TileEntity>) -> Unit = { _, _ -> }
) : BaseBottomSheetDialogFragment(), SearchListener, LabelComposable {

    private val binding by viewBindingOf(ViewAppSelectorBinding::bind)
    private val viewModel: AppSelectorViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_app_selector, container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.apply {
            // Opens fully expanded instead of at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The adapter receives this sheet as composableInterface, and its coroutine work is bound
        // to the view lifecycle.
        val adapter = AppSelectorAdapter(
            context = requireContext(),
            scope = viewLifecycleOwner.lifecycleScope,
            composableInterface = this
        )

        // Rows can be dragged up or down; swipe directions are 0, so onSwiped never removes
        // anything.
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {

                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition

                // Swap the two rows when either of them lies in the selected section
                if (from in 1..viewModel.selectedTiles().size || to in 1..viewModel.selectedTiles().size) {

                    val list = viewModel.selectedFlow.value.toMutableList()

                    // Both items are read before editing. For from=2 and to=5: toItem goes in at
                    // 2, then the row at 5 (still the old toItem) is replaced by fromItem, so the
                    // two rows swap.
                    val fromItem = list[from]
                    val toItem = list[to]

                    list.removeAt(from)
                    list.add(from, toItem)

                    list.removeAt(to)
                    list.add(to, fromItem)

                    // The swapped list is normalised by buildItems before it is published.
                    viewModel.buildItems(list).apply {
                        viewModel.selectedFlow.value = this

                        list.clear()
                        list.addAll(this)
                    }

                }

                // Returns true even when the list was left unchanged, so ItemTouchHelper always
                // treats the move as accepted.
                return true

            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        })

        binding.searchBar.setSearchListener(this)

        binding.appSelectorRv.apply {

            layoutManager = LinearLayoutManager(this@AppSelectorBottomSheet.context)
            this.adapter = adapter
            touchHelper.attachToRecyclerView(this)

        }

        binding.titleView.text = title


        // The view model is only seeded with selectedApps when a title is given.
        if (title != null)
            viewModel.initAllApps(selectedApps, title)

        viewModel.apply {

            // Each emitted list replaces the adapter contents through submitList.
            categorizedApps.collectFlow(viewLifecycleOwner) { data ->

                adapter.submitList(data)

            }

        }

        binding.confirmButton.setOnClickListener {

            onConfirmClicked(
                this,
                viewModel.selectedTiles().map { it.tileEntity }
            )

        }

        binding.backButton.setOnClickListener { dismissAllowingStateLoss() }

        // Window insets are handled on the dialog's root view by InsetsListener.
        dialog
            ?.window?.decorView?.rootView
            ?.run {

                ViewCompat.setOnApplyWindowInsetsListener(
                    this,
                    InsetsListener(this@AppSelectorBottomSheet)
                )

            }

        viewModel.loadedApps.observeIn(this) { event ->

            when (event) {

                // Cleared empties the text field and hides the clear button.
                SearchEvent.Cleared -> binding.searchBar.binding.apply {
                    searchEditText.text.clear()
                    clearSearch.isVisible = false
                }

                // Opening search hides confirm, shows back and adds bottom padding. The scroll
                // then waits 800 ms, while closing waits 300 ms.
                SearchEvent.Opened -> binding.apply {
                    backButton.isVisible = true
                    confirmButton.isVisible = false
                    searchBar.binding.searchBarIcon.isGone = true

                    appSelectorRv.updatePadding(
                        bottom = resources.getDimensionPixelSize(
                            R.dimen.padding_h1
                        )
                    )

                    scrollToTopAfterDelay(800)
                }

                SearchEvent.Closed -> scrollToTopAfterDelay(300)

            }

        }

    }

    private fun scrollToTopAfterDelay(millis: Long) {
        // Runs in the view lifecycle scope, so a pending scroll is cancelled if the view is
        // destroyed during the delay.
        viewLifecycleOwner.lifecycleScope.launch {

            delay(millis)

            binding.appSelectorRv.run {
                layoutManager?.scrollToTop(
                    context = context,
                    factor = 25f,
                    threshold = 0
                )
            }
        }
    }

    override fun onQueryChanged(query: String) {
        viewModel.query.value = query
        // An empty query counts as closing search; trySend does not suspend and drops the event if
        // the channel cannot take it.
        if (query.isEmpty())
            viewModel.searchChannel.trySend(SearchEvent.Closed)
    }

    override fun onSearchCleared() {
        viewModel.query.value = ""
        viewModel.searchChannel.trySend(SearchEvent.Cleared)
    }

    override fun onSearchOpened() {
        // The Opened event is sent before isSearching is set.
        viewModel.searchChannel.trySend(SearchEvent.Opened)
        viewModel.isSearching.value = true
    }

    override fun onItemDeselected(item: AdapterItem) {

        val list = viewModel.selectedFlow.value.toMutableList()
        if (item is AppTileItem) item.selected = false
        val appTileItem = item as AppTileItem
        // first throws if no AppTileItem in the list has this tileEntity. The old entry is removed
        // and the item appended; buildItems then decides its final place.
        list.remove(list.filterIsInstance<AppTileItem>().first { it.tileEntity == appTileItem.tileEntity })
        list.add(item)

        viewModel.buildItems(list).apply {
            viewModel.selectedFlow.value = this

            list.clear()
            list.addAll(this)
        }

    }

    override fun onItemSelected(item: AdapterItem) {

        val list = viewModel.selectedFlow.value.toMutableList()
        if (item is AppTileItem) item.selected = true
        val appTileItem = item as AppTileItem
        list.remove(list.filterIsInstance<AppTileItem>().first { it.tileEntity == appTileItem.tileEntity })
        // Inserts just after the last selected row, counting row 0 as the one before the section:
        // with 2 selected the item goes to index 3.
        list.add(viewModel.selectedTiles().size + 1, item)

        viewModel.buildItems(list).apply {
            viewModel.selectedFlow.value = this

            list.clear()
            list.addAll(this)
        }

    }

    companion object {

        /**
         * Fades the view in or out over 500 ms. The view's parent must be a ViewGroup.
         */
        fun AppSelectorBottomSheet.updateVisibilityWithFade(
            view: View,
            isVisible: Boolean
        ) {

            val fade = Fade().apply {

                this.duration = 500
                addTarget(view)

            }

            // Starting the transition before the visibility change lets TransitionManager animate
            // it.
            TransitionManager.beginDelayedTransition(
                view.parent as ViewGroup,
                fade
            )

            view.visibility = if (isVisible) View.VISIBLE else View.GONE

        }

    }

}
