/*
 * Shows a bottom sheet with a title, a message, an optional looping animation, a close button, and
 * optional positive and neutral buttons. Each button's label and action come from constructor
 * arguments, and the default actions return false. Dismissal forwards to the optional callback.
 */
package app.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sheets.databinding.FullBottomSheetDialogBinding
import com.airbnb.lottie.LottieDrawable

class FullBottomSheet(
    private var titleRes: Int = R.string.empty,
    private var animationRes: Int? = null,
    private var messageRes: Int = R.string.empty,
    private var positiveRes: Int? = null,
    private var negativeAction: () -> Boolean = NegativeDefaultAction,
    private var closeRes: Int = R.string.empty,
    private var positiveAction: () -> Boolean = PositiveDefaultAction,
    private val neutralRes: Int? = null,
    private val neutralAction: () -> Boolean = NeutralDefaultAction,
    private val dismissCallback: (() -> Unit)? = null,
) : BaseSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.full_bottom_sheet_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after the base dismissal handling; a null callback means nothing extra runs.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FullBottomSheetDialogBinding.bind(view)
        with(binding) {
            tvTitle?.text = getString(titleRes)
            tvMessage.text = getString(messageRes)
            // Unlike the positive and neutral buttons, the close button is always labelled and
            // always wired to negativeAction.
            btnClose.setText(closeRes)
            btnClose.setAction { negativeAction.invoke() }
            // Only a non-null id shows the animation, which plays at 0.8 times normal speed and
            // loops forever.
            animationRes?.let { lavImage.apply {
                visibility = View.VISIBLE
                setAnimation(it)
                speed = 0.8f
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            } }
            // The positive and neutral buttons are each visible only when their label id is
            // non-null. A null id hides the button and leaves its action unattached.
            positiveRes?.let {
                btnPositiveAction.setText(it)
                btnPositiveAction.setAction { positiveAction.invoke() }
                btnPositiveAction.visibility = View.VISIBLE
            } ?: run {
                btnPositiveAction.visibility = View.GONE
            }
            neutralRes?.let {
                btnNeutralAction.setText(it)
                btnNeutralAction.setAction { neutralAction.invoke() }
                btnNeutralAction.visibility = View.VISIBLE
            } ?: run {
                btnNeutralAction.visibility = View.GONE
            }
        }
    }

}
