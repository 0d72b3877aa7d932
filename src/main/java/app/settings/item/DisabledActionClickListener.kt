/*
 * Runs the owner's disabledAction, read at click time, on each click.
 */
package app.settings.item

import android.view.View

class DisabledActionClickListener(
    @JvmField val owner: BaseSettingItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.disabledAction.run()
    }
}
