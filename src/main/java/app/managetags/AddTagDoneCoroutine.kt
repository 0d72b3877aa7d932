package app.managetags

import com.evbetro.tree.presentation.managetags.TagsViewModel

/**
 * A suspended function to add a tag using the view model.
 *
 * @param viewModel The TagsViewModel instance used to add the tag.
 * @param emoji The emoji associated with the tag.
 * @param user_input The text input by the user to represent the tag.
 */
internal suspend fun addTagDone(viewModel: TagsViewModel, emoji: String, user_input: String) {
    // Call the method to add the tag with the provided emoji and user input.
    viewModel.addTag(emoji, user_input)
}
