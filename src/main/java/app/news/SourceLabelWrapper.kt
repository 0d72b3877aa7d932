package app.news

import app.news.source.ConfigActions

/**
 * Calls NewsSourceLabels.NewsSourceLabel again with the captured arguments and the given composer,
 * setting bit 0 of the stored changed; the Int parameter is ignored.
 */
class SourceLabelWrapper(private val name: String, private val code: String, private val selected: Boolean, private val description: String, private val onSelect: ConfigActions, private val changed: Int) : Function2<M.i_2, Int, Unit> {
    override fun invoke(composer: M.i_2, interpolated: Int) {
        NewsSourceLabels.NewsSourceLabel(this@SourceLabelWrapper.name, this@SourceLabelWrapper.code, this@SourceLabelWrapper.selected, this@SourceLabelWrapper.description, this@SourceLabelWrapper.onSelect, composer, this@SourceLabelWrapper.changed or 1)
    }
}
