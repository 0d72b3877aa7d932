/*
 * Shows a bottom sheet with a title, an optional looping Lottie animation, up to six bullet lines
 * and an optional action button, all set by constructor arguments. onViewCreated binds the
 * inflated view and passes each bullet through bindBulletText, which decides that row's
 * visibility. Dismissal forwards to the optional callback.
 */
package app.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sheets.databinding.BulletSheetFragmentBinding
import com.airbnb.lottie.LottieDrawable
import com.evbetro.uicomponents.view.BulletPointText

class BulletSheetFragment(
    private val titleRes: Int = R.string.empty,
    private val animationRes: Int? = null,
    private val bullet1Res: Int = R.string.empty,
    private val bullet2Res: Int? = null,
    private val bullet3Res: Int? = null,
    private val bullet4Res: Int? = null,
    private val bullet5Res: Int? = null,
    private val bullet6Res: Int? = null,
    private val buttonRes: Int? = null,
    private val positiveAction: () -> Boolean = OtherPositiveDefaultAction,
    private val dismissCallback: (() -> Unit)? = null,
) : BaseSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.bullet_sheet_dialog_fragment,
            container,
            false,
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after the base class has handled the dismissal; a null callback means nothing extra
        // runs.
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BulletSheetFragmentBinding.bind(view)
        with(binding) {
            // The title view is nullable in the binding, so its text is set only when the inflated
            // layout contains that view.
            tvTitle?.text = getString(titleRes)

            // Only a non-null animation id makes the animation visible; it then plays at 0.8 times
            // normal speed and loops forever. With null, the view keeps its layout visibility.
            animationRes?.let { lavImage.apply {
                visibility = View.VISIBLE
                setAnimation(it)
                speed = 0.8f
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            } }

            bindBulletText(bulletPointText1, bullet1Res)
            bindBulletText(bulletPointText2, bullet2Res)
            bindBulletText(bulletPointText3, bullet3Res)
            bindBulletText(bulletPointText4, bullet4Res)
            bindBulletText(bulletPointText5, bullet5Res)
            bindBulletText(bulletPointText6, bullet6Res)

            // With no button text id, the button is hidden and positiveAction is never attached.
            buttonRes?.let {
                btnPositiveAction.setText(it)
                btnPositiveAction.setAction { positiveAction.invoke() }
                btnPositiveAction.visibility = View.VISIBLE
            } ?: run {
                btnPositiveAction.visibility = View.GONE
            }
        }
    }

    // Hides the bullet when no text or an empty string is given.
    fun bindBulletText(bulletPointText: BulletPointText, bulletRes: Int?) {
        // Every path sets visibility explicitly, so a row never depends on the layout's default. A
        // null id gives GONE, an id whose string is empty gives GONE, and any other id shows its
        // text.
        bulletRes?.let { bulletResId ->
            if (getString(bulletResId) != "") {
                bulletPointText.apply {
                    setText(getString(bulletResId))
                    visibility = View.VISIBLE
                }
            } else {
                bulletPointText.visibility = View.GONE
            }
        } ?: run {
            bulletPointText.visibility = View.GONE
        }
    }

}
