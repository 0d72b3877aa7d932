/*
 * Handles a view click by branching on actionType and casts target to a different type in each
 * branch. Type 0 passes an item to the listener of its outer object. Type 1 builds a bottom sheet
 * from a CategorizerView and shows it on the activity that hosts the view. Any other value treats
 * target as a RelaunchPremiumActivity and, when k is set, launches resume in that activity's
 * lifecycle scope.
 */
package app.ui.clicks

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.categorizer.CategorizerContent
import app.categorizer.CategorizerView
import app.ui.dialogs.BottomSheetDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.launch

class ViewActionClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {

    companion object {
        const val ACTION_TYPE_CATEGORIZE_NOTIF = 0
        const val ACTION_TYPE_REQUEST_PERMISSION = 1
    }


    override fun onClick(v: View?) {
        var ac: ComponentActivity? = null
        when (actionType) {
            ACTION_TYPE_CATEGORIZE_NOTIF -> {
                // The cast throws ClassCastException if target is not the type that this
                // actionType implies.
                val ctxs = (target as AppComponentDaoImpl.Uri2)
                ctxs.outer.listener?.onItemAdded(ctxs.item)
                return
            }
            ACTION_TYPE_REQUEST_PERMISSION -> {
                val t = target as CategorizerView

                val modalBottomSheet =
                BottomSheetDialog(
                    CategorizerContent(
                        t.title,
                        t.items,
                        t.context
                    ),
                    2
                )

                var context: Context? = t.context
                // Walk up the wrapper chain to the first hosting activity
               while (context is ContextWrapper) {
                   if (context is ComponentActivity) {
                       ac = context
                       break
                   }
                   context = context.baseContext
               }



                (ac as AppCompatActivity?)?.let {
                    // Nothing is shown if the context chain holds no ComponentActivity, because ac
                    // stays null.
                    modalBottomSheet.show(
                        it.supportFragmentManager,
                        "CustomBottomSheetDialogFragment"
                    )
                }

                return
            }

            else -> {}
        }
        (target as RelaunchPremiumActivity).apply {
            // This is reached for every actionType other than 0 and 1; nothing happens when k is
            // null.
            k?.let {
                premiumHelper.j.m(source, it.a())
                lifecycleScope.launch { resume() }
            }
        }
    }
}
