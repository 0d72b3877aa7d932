package onboarding.screens

import app.ui.buttons.CategoryEntry

// Key of a category row in the lazy list.
object ItemKeySelector {
    /**
     * The index is ignored, so labels must be unique across rows.
     */
    val instance = { _: Int, model: CategoryEntry -> model.label }
}
