/*
 * Presents a bottom sheet for renaming a conversation. onCreateView inflates the layout and builds
 * the binding, and onViewCreated fills the text field with the current name and wires the buttons.
 * Save updates the conversation, queues a repository task on an IO thread and closes the sheet.
 * The binding lives from onCreateView until onDestroy.
 */
package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.DispatchTask
import com.evbetro.uicomponents.buttons.EvbetroButton
import com.evbetro.uicomponents.old.customviews.ThemeableEditText
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout
import com.evbetro.uicomponents.old.customviews.ThemeableTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.appupdate.d_2
import app.launcher.requestFocusDelayed
import app.ui2.RenameSheetBinding
import app.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RenameBottomSheet(
        private val conversation: Conversation?,
        private val lifecycleScope: LifecycleCoroutineScope
) : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView once all four views are found, and cleared in onDestroy.
     */
    private var _binding: RenameSheetBinding? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.rename_sheet, viewGroup, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.cancelButton
        // Each lookup is checked in turn, and the first null result stops the chain with missingId
        // still naming that view. For example, a missing save button gives a message naming
        // saveButton.
        val cancelButton = d_2.b(missingId, view) as EvbetroButton?
        if (cancelButton != null) {
            missingId = R.id.rename_title
            if ((d_2.b(missingId, view) as ThemeableTextView?) != null) {
                missingId = R.id.saveButton
                val saveButton = d_2.b(missingId, view) as EvbetroButton?
                if (saveButton != null) {
                    missingId = R.id.et_rename
                    val editText = d_2.b(missingId, view) as ThemeableEditText?
                    if (editText != null) {
                        // The inflated root becomes the binding's root and is the view returned.
                        val root = view as ThemeableLinearLayout
                        _binding = RenameSheetBinding(cancelButton, saveButton, editText, root)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (dialog as BottomSheetDialog).behavior.state = 3

        val binding = _binding
        if (binding != null) {
            val editText = binding.etRename
            editText.requestFocusDelayed()
            // A null conversation passes a null name, which leaves the field empty.
            editText.setText(conversation?.name)
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            // For a name such as Work, the selection index is 4, after the last character.
            editText.setSelection(editText.text.length) // set cursor at the end
            binding.saveButton.setOnClickListener {
                onSaveClicked(binding)
            }
            binding.cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun onSaveClicked(binding: RenameSheetBinding) {
        // The coroutine runs in the scope the caller passed in, not this fragment's own lifecycle,
        // so its lifetime follows that owner.
        lifecycleScope.launch {
            val newName = binding.etRename.text.toString()
            // The in-memory name changes before the database task is queued; with no conversation,
            // the assignment is skipped.
            conversation?.customName = newName
            Toast.makeText(context, newName, Toast.LENGTH_SHORT).show()
            // The repository lookup and task submission run on the IO dispatcher, and the
            // coroutine then resumes on its original dispatcher.
            withContext(Dispatchers.IO) {
                val repository = ConversationsRepository.getInstance(context)
                repository.executor.execute(DispatchTask(0, repository, conversation))
            }
            // The task is only queued, not awaited, and the sheet closes 200 ms later.
            delay(200)
            dismiss()
        }
    }
}
