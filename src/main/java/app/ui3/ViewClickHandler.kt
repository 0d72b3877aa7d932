/*
 * A single click listener type that casts target differently for each of four actions chosen by
 * kind. Kind 0 shows a usage-permission bottom sheet, kind 1 selects an onboarding language item
 * and kind 2 dismisses the add-shortcut sheet. Any other kind runs the rate dialog's positive
 * path: it starts a coroutine, records the choice and dismisses the dialog.
 */
package app.ui3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.sheets.FullBottomSheet
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView
import com.daldatia.AddShortcutBottomSheet
import com.daldatia.ui.onboarding.language.OnboardingLanguageItem
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.util.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click listener shared by several views; [kind] selects which action runs on [target].
 */
class ViewClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val usageView = target as UsageView
                val sheet = FullBottomSheet()
                // Texts and animation are supplied as raw resource IDs, not R references.
                sheet.titleRes = 2131886227
                sheet.animationRes = 2131820548
                sheet.messageRes = 2131886226
                sheet.primaryButtonRes = 2131886299
                sheet.secondaryButtonRes = 2131886287
                // The secondary button reuses this same usage view to open the usage-access
                // settings through UsageAccessAction.
                sheet.onPrimaryClick = UsagePrimaryAction()
                sheet.onSecondaryClick = UsageAccessAction(usageView)
                // The view's activity must be an AppCompatActivity, because the sheet is shown
                // through its supportFragmentManager.
                sheet.show((usageView.activity as AppCompatActivity).supportFragmentManager, "FullBottomSheetFragment")
            }
            1 -> {
                val item = target as OnboardingLanguageItem
                // The item is marked selected before onSelected runs, so the callback already sees
                // the new state.
                item.setItemSelected(true)
                item.onSelected.run()
            }
            2 -> {
                val sheet = target as AddShortcutBottomSheet
                sheet.dismiss()
            }
            else -> {
                val dialog = target as RateBarDialog
                val activity = dialog.requireActivity()
                val arguments = dialog.arguments
                // A missing arguments bundle and a missing "rate_source" key both give false.
                val fromRateSource = arguments?.getBoolean("rate_source", false) ?: false
                // The coroutine belongs to the activity's lifecycleScope and is cancelled when
                // that activity is destroyed.
                activity.lifecycleScope.launch(
                    block = y_2(fromRateSource, activity, null) as suspend CoroutineScope.() -> Unit
                )
                com.zipoapps.premiumhelper.d_2.a_2.a().h.l("positive")
                dialog.w(5, "rate")
                val premiumHelper = com.zipoapps.premiumhelper.d_2.a_2.a()
                premiumHelper.j.q("Rate_us_positive")
                dialog.d = true
                // Dismissing while allowing state loss avoids the exception thrown when the
                // activity's state has already been saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
