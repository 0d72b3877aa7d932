/*
 * On show, paints the fragment view's parent with the sheet_overlay colour. It does nothing when
 * there is no context, no view, or no ViewGroup parent.
 */
package app.sheets

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

class SheetShowListener(private val owner: BaseSheetFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val context = owner.context ?: return
        owner.view?.parent
            ?.let { it as? ViewGroup }
            ?.apply { background = ColorDrawable(context.getColor(R.color.sheet_overlay)) }
    }
}
