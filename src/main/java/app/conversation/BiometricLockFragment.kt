/*
 * Hosts a BiometricLockView and asks for authentication each time the fragment resumes.
 * onViewCreated stores the view in a binding and, when tree parent state exists, sets an unlock
 * listener from it. It always sets a click listener that tries authentication again. onDestroyView
 * clears the binding so nothing keeps the old view after teardown.
 */
package app.conversation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.binding.ComposeViewsBinding
import app.callbacks.FragmentActionRunnable
import app.compat.MediaHelpers
import com.evbetro.bllocjavatree.ui.biometriclock.BiometricLockView

class BiometricLockFragment : BaseTreeFragment(R.layout.fragment_biometric_lock) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it holds a value only while the view
     * exists.
     */
    var binding: ComposeViewsBinding? = null

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Reads the lock view through the nullable binding, so a resume with no view does nothing
     * instead of throwing.
     */
    override fun onResume() {
        super.onResume()
        (binding?.contentView as BiometricLockView?)?.authenticate(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val lockView =
            (
                view.findViewById<BiometricLockView?>(R.id.biometric_lock_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.biometric_lock_container),
                    )
            ).also {
                binding =
                    ComposeViewsBinding(
                        view as FrameLayout,
                        it,
                    )
            }

        // Without tree parent state, no unlock listener is set and the method returns before the
        // click listener is set. The lock then authenticates only on resume.
        val treeViewModel = MediaHelpers.getTreeParentState(this) ?: return
        Log.d(TAG, "onViewCreated() called with: treeViewModel = $treeViewModel")
        with(treeViewModel) {
            // On unlock, a FragmentActionRunnable runs with this tree state and index 2.
            lockView.setOnUnlockListener(
                FragmentActionRunnable(
                    treeState = this,
                    index = 2,
                ),
            )
        }

        lockView.setOnClickListener(BiometricLockClickListener(lockView, this))
    }

    private companion object {
        private const val TAG: String = "BiometricLockFragment"
    }
}
