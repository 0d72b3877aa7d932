package app.news

import app.news.source.ConfigActions

/**
 * Calls onSelect with the stored code; NewsSourceRow caches one per selection.
 */
class SourceClickAction(private val onSelect: ConfigActions, private val newsSourceCode: String) : Function0<Unit> {
    override fun invoke() {
        onSelect(newsSourceCode)
    }
}
