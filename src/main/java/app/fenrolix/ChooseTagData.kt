/*
 * Pairs a tag with whether it is selected in a chooser.
 */
package app.fenrolix

import app.tags.Tag

data class ChooseTagData(val tagEntity: Tag, val isSelected: Boolean)
