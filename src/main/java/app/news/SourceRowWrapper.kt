package app.news

import app.news.source.ConfigActions

/**
 * Calls NewsSourceRow again with the captured arguments, ignoring the Int parameter and setting
 * bit 0 of changed; NewsSourceRow installs it through a0().
 */
class SourceRowWrapper(private val newsSourceName: String, private val newsSourceCode: String, private val onSelect: ConfigActions, private val changed: Int) : Function2<M.i_2, Int, Unit> {
    override fun invoke(composer: M.i_2, interpolated: Int) {
        NewsSourceUtils.NewsSourceRow(this@SourceRowWrapper.newsSourceName, this@SourceRowWrapper.newsSourceCode, this@SourceRowWrapper.onSelect, composer, this@SourceRowWrapper.changed or 1)
    }
}
