/*
 * Bottom sheet for renaming a widget. onAttach takes the parent fragment as the
 * RenameDialogInterface, and onCreateView inflates the layout and builds the binding.
 * onViewCreated then reads widget_id and widget_label, wires the confirm, cancel and insets
 * listeners, and sets the window background from the current theme. The helper listener classes
 * reach back into this fragment's binding, which is set in onCreateView and cleared in onDestroy,
 * so they check it for null. Attaching fails unless the parent fragment implements
 * RenameDialogInterface.
 */
package app.hilt.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import com.evbetro.common.managers.theme.ThemeManager
import com.evbetro.root.R
import com.evbetro.uicomponents.buttons.EvbetroButton
import com.evbetro.uicomponents.old.customviews.ThemeableEditText
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentRenameBinding

class RenameWidgetBottomSheet :
    HiltBaseFragment() {
    internal var binding: FragmentRenameBinding? = null
    /**
     * This is assigned in onAttach, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var renameDialogInterface: RenameDialogInterface
    /**
     * Background resources for theme values 1 to 4, all assigned in onViewCreated right before one
     * is chosen.
     */
    private var backgroundColor2 = 0
    private var backgroundColor1 = 0
    private var backgroundColor3 = 0
    private var backgroundColor4 = 0
    /**
     * The parent fragment receives the widget id and the new, non-empty name when confirm is
     * pressed.
     */
    internal interface RenameDialogInterface {
        fun onRenameConfirmed(i: Int, text: String?)
    }

    override fun getTheme(): Int {
        return 2131951625
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null parent fails this check too, so the sheet must be shown from a fragment, not
        // straight from an activity.
        if (parentFragment !is RenameDialogInterface) {
            throw IllegalArgumentException("RootWidgetListFragment needs to implement RenameDialogInterface".toString())
        }
        val parent = parentFragment
        renameDialogInterface = parent as RenameDialogInterface
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, 2131951947)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val root = layoutInflater.inflate(2131558855, viewGroup, false)
        // i holds the id currently being looked up, so the exception below names the first
        // required view that is missing.
        var i = R.id.cancel_button
        val cancelButton = root.findViewById<EvbetroButton>(i)
        if (cancelButton != null) {
            i = R.id.header_text
            if (root.findViewById<ThemeableTextView>(i) != null) {
                i = R.id.rename_confirm
                val confirmButton = root.findViewById<EvbetroButton>(i)
                if (confirmButton != null) {
                    i = R.id.text
                    val editText = root.findViewById<ThemeableEditText>(i)
                    if (editText != null) {
                        binding = FragmentRenameBinding(
                            cancelButton,
                            confirmButton,
                            editText,
                            root as ThemeableLinearLayout,
                        )
                        return root
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners and the delayed focus coroutine check the binding for null, so clearing it
        // here stops them touching it.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // 3 = expanded sheet, hidden keyboard
        (dialog as BottomSheetDialog).behavior.state = 3
        val window = dialog?.window
        window?.setSoftInputMode(3)
        val arguments = arguments
        // Without arguments, no listeners are set and the window keeps its default background.
        if (arguments != null) {
            val i = arguments.getInt("widget_id")
            val label = getArguments()?.getString("widget_label")
            val binding = binding
            if (binding != null) {
                // Deferred to the field's first pre-draw, so the label is filled in and focus is
                // scheduled only once the field is about to be drawn.
                OneShotPreDrawListener.add(binding.text, RenameTextRunnable(this, binding, label))
                binding.confirmButton.setOnClickListener(RenameConfirmClickListener(binding, this, i))
                binding.cancelButton.setOnClickListener(ClickDispatcher(this, 0))
            }
            val insetsPaddingListener = InsetsPaddingListener(this)
            val dialogWindow = dialog?.window
            // Set on the dialog window's root view, so the padding listener receives the window's
            // IME insets.
            dialogWindow?.decorView?.rootView?.let { view ->
                ViewCompat.setOnApplyWindowInsetsListener(
                    view,
                    insetsPaddingListener,
                )
            }
            backgroundColor1 = 2131100732
            backgroundColor2 = 2131100734
            backgroundColor3 = 2131100733
            backgroundColor4 = 2131100735
            val context = requireContext()
            // Creates the ThemeManager singleton from the application context if no earlier code
            // has created it.
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }
            val theme = ThemeManager.instance!!.themeStore.theme
            dialog?.window?.setBackgroundDrawableResource(
                when (theme) {
                    1 -> backgroundColor1
                    2 -> backgroundColor2
                    3 -> backgroundColor3
                    4 -> backgroundColor4
                    else -> -16777216
                },
            )
        }
    }
}
