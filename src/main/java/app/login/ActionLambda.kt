package app.login

import android.content.Context
import android.widget.Toast
import app.databinding.DockBinding
import app.dock.DockController
import app.dock.model.DockState
import app.telegram.setup.DismissDialogFunction
import app.telegram.setup.StartSetupFunction

/** Click action shared by the setup dialog and the dock; [kind] selects which one runs. */
class ActionLambda private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : () -> Unit {

    /**
     * Kind 0. The private primary constructor means kind always matches the argument types the
     * casts in invoke expect.
     */
    constructor(startSetup: StartSetupFunction, context: Context, dismiss: DismissDialogFunction) :
        this(0, startSetup, context, dismiss)

    /**
     * Kind 1, which selects the dock branch.
     */
    constructor(dockController: DockController, binding: DockBinding, dockState: DockState) :
        this(1, dockController, binding, dockState)

    override fun invoke(): Unit {
        when (kind) {
            // Order: start setup, show the toast, then dismiss the dialog.
            0 -> {
                (first as StartSetupFunction).invoke()
                val context = second as Context
                val startSetupMsg = context.getString(2131888268)
                Toast.makeText(context, startSetupMsg, Toast.LENGTH_SHORT).show()
                (third as DismissDialogFunction).invoke()
            }
            else -> {
                // Reached for any kind but 0. Only kind 1 can be built.
                val root = (second as DockBinding).root
                (first as DockController).render(root, third as DockState)
            }
        }
    }
}
