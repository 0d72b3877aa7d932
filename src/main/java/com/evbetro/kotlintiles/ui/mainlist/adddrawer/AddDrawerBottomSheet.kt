/*
 * Shows a bottom sheet listing drawers that can be added, backed by AddDrawerViewModel. Once the
 * view exists, the sheet is expanded and the list adapter is fed from the view model's drawer
 * state. A second collector dismisses the sheet on CloseDrawer events. The adapter calls back
 * through DrawerItem to open an AppSelectorBottomSheet, whose apply click hands the chosen apps to
 * the view model.
 */
package com.evbetro.kotlintiles.ui.mainlist.adddrawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.appselector.AppSelectorBottomSheet
import app.drawer.query.DrawerEntity
import app.drawer2.HiltFragmentBase
import app.ui.binding.ProgressListBinding
import app.mainlist.viewholder.TileViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddDrawerBottomSheet : HiltFragmentBase(), DrawerItem {

    companion object

    private val viewModel: AddDrawerViewModel by viewModels()
    /**
     * Held only between onCreateView and onDestroyView, so code outside that span reads it
     * null-safely.
     */
    private var binding: ProgressListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be shown as a BottomSheetDialog, or this cast throws; STATE_EXPANDED
        // opens the sheet at full height.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val adapter = AddDrawerAdapter(requireContext(), lifecycleScope, this)
        binding?.recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
        }

        val drawersOwner = viewLifecycleOwner
        // Collects only while the view is at least STARTED and resubscribes on each return;
        // collectLatest drops work for a superseded list.
        drawersOwner.lifecycleScope.launch {
            drawersOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.drawersState.collectLatest { data ->
                    adapter.submitList(data)
                    // An empty list counts as still loading: zero items shows the progress bar,
                    // three items hide it.
                    binding?.progressBar?.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is AddDrawerViewModel.UiEvent.CloseDrawer -> dismiss()
                    }
                }
            }
        }

        binding?.settingItem?.setAction { viewModel.requestPurchase(requireActivity()) }

    }

    override fun openAppSelector(entity: AddDrawerAdapter.AddDrawerEntity, drawer: DrawerEntity) {
        // Adding starts with no apps preselected and sets the shared TileViewHolder.animateAppear
        // flag before calling the view model.
        AppSelectorBottomSheet(entity.label, emptyList(), doOnApplyClick = { dialog, selectedApps ->
            TileViewHolder.animateAppear = true
            viewModel.addDrawer(entity.label, selectedApps)
            dialog.dismiss()
        }).show(requireParentFragment().parentFragmentManager, "AppSelectorBottomSheet")
    }

    override fun editDrawerApps(entity: AddDrawerAdapter.AddDrawerEntity) {
        // Editing preselects the drawer's current apps and passes only the new selection to the
        // view model.
        AppSelectorBottomSheet(entity.label, entity.appsInDrawer, doOnApplyClick = { dialog, selectedApps ->
            TileViewHolder.animateAppear = true
            viewModel.editDrawerApps(selectedApps)
            dialog.dismiss()
        }).show(requireParentFragment().parentFragmentManager, "AppSelectorBottomSheet")
    }
}
