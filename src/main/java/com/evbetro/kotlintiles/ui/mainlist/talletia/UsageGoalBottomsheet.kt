/*
 * Shows a bottom sheet where the user sets, changes or clears a usage goal for one installed app.
 * newInstance packs the app's package name and limit into arguments, and onViewCreated rebuilds
 * the entity from them. It then fills the header, title and time picker and wires the buttons to
 * UsageGoalViewModel. The view model answers with UiEvents, collected while the view is started: a
 * toast for a new goal, a permission sheet on Confirmed, and dismissal on Cleared or Dismissed.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.evbetro.kotlintiles.ui.mainlist.talletia

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.launcher.showToast
import app.ui.binding.UsageGoalBottomsheetBinding
import app.usage.UsageLimitEntity
import app.usagepermission.ui.UsagePermissionFragment
import lorsato.InjectableFragment
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.ui.mainlist.talletia.UsageGoalViewModel.UiEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import premium.ads.onHappyMoment

class UsageGoalBottomsheet : InjectableFragment() {

    companion object {

        private const val ARG_USAGE_LIMIT_ENTITY = "usage_limit_entity"
        private const val ARG_LIMIT = "limit"

        /**
         * The entity is split into two primitive arguments, so the fragment can be rebuilt from
         * its arguments alone. onViewCreated throws if the package-name argument is missing.
         */
        fun newInstance(usageLimitEntity: UsageLimitEntity): UsageGoalBottomsheet {
            val fragment = UsageGoalBottomsheet()
            val args = Bundle()
            args.putString(ARG_USAGE_LIMIT_ENTITY, usageLimitEntity.packageName)
            args.putInt(ARG_LIMIT, usageLimitEntity.limit)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by viewModels<UsageGoalViewModel>()

    private var _binding: UsageGoalBottomsheetBinding? = null

    /**
     * Assigned in onViewCreated before any use. A limit of -1 means no goal is set: it hides the
     * delete button and picks the title text.
     */
    private lateinit var usageLimitEntity: UsageLimitEntity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = UsageGoalBottomsheetBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here keeps the destroyed views from being held while the fragment
        // outlives them. Any later _binding?. calls then do nothing.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).apply {
            // Opens fully expanded, so the picker and buttons show without dragging.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        val packageName = requireArguments().getString(ARG_USAGE_LIMIT_ENTITY) ?: throw IllegalArgumentException(
            "Argument 'usage_limit_entity' not found. Please use the newInstance factory"
        )
        // getInt returns 0 when this argument is absent.
        val limit = requireArguments().getInt(ARG_LIMIT)
        usageLimitEntity = UsageLimitEntity(packageName = packageName, limit = limit)

        _binding?.run {
            buttonDeleteGoal.setAction {
                viewModel.deleteUsageGoal(packageName)
            }
            updateDeleteButtonVisibility()
            setUsageGoal.setAction {
                viewModel.onSetUsageGoalClicked(timepicker.time, packageName)
            }
            cancel.setAction {
                dismiss()
            }
            // Only a nonzero limit is loaded into the picker; a limit of 0 leaves the picker at
            // its starting time.
            if (usageLimitEntity.limit != 0) {
                timepicker.setTime(limit)
            }
            title.text = resources.getString(
                if (usageLimitEntity.limit != -1) {
                    R.string.bottom_sheet_usage_goal_button_text
                } else {
                    R.string.bottom_sheet_usage_goal_button_text_set
                }
            )
            header.text = requireContext().packageManager.run {
                // A package that is not installed throws NameNotFoundException, so the header
                // falls back to the literal label "app".
                val applicationInfo = try {
                    getApplicationInfo(packageName, 0)
                } catch (ex: PackageManager.NameNotFoundException) {
                    null
                }
                val label = if (applicationInfo != null) {
                    getApplicationLabel(applicationInfo)
                } else {
                    "app"
                }
                resources.getString(R.string.bottom_sheet_usage_goal_label, label as String)
            }
        }
        val eventFlow = viewModel.eventFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Events are handled only while the view is at least STARTED, and collection restarts
            // on each return to that state. collectLatest cancels work on an event when a newer
            // one arrives.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow.collectLatest { event ->
                    when (event) {
                        is UiEvent.ShowSetGoalToast -> {
                            requireContext().showToast(
                                requireContext().getString(
                                    R.string.set_app_timer,
                                    event.limit.let {
                                        // The limit is in minutes. For 45, hours is 0 and the text
                                        // is "45 " plus the minutes string; for 125, hours is 2
                                        // and the text is "2h5".
                                        val hours = it / 60
                                        if (hours == 0) {
                                            "$it " + requireContext().getString(R.string.minutes)
                                        } else {
                                            "${hours}h${it % 60}"
                                        }
                                    }
                                )
                            )
                            (activity as? AppCompatActivity)?.onHappyMoment()
                        }
                        UiEvent.Confirmed -> {
                            // Opens the usage-permission sheet as a child of this one, with the
                            // boolean argument "open-usage-goals-after-set" set to false.
                            UsagePermissionFragment().run {
                                arguments = Bundle().apply {
                                    putBoolean("open-usage-goals-after-set", false)
                                }
                                this
                            }.show(childFragmentManager, "javaClass")
                        }
                        UiEvent.Cleared -> dismiss()
                        UiEvent.Dismissed -> dismiss()
                    }
                }
            }
        }
        _binding?.cancel?.setAction {
            dismiss()
        }
    }

    private fun UsageGoalBottomsheetBinding.updateDeleteButtonVisibility() {
        // With a limit of -1 there is no goal to delete, so the delete button is hidden.
        buttonDeleteGoal.isGone = usageLimitEntity.limit == -1
    }
}
