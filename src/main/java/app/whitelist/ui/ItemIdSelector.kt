/*
 * Returns a whitelist model's app id, for use as a list key.
 */
package app.whitelist.ui

import app.model3.WhiteListModel

object ItemIdSelector : Function1<WhiteListModel, Any> {
    override fun invoke(it: WhiteListModel): Any {
        return it.app.id
    }
}
