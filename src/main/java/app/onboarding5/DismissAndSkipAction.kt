/*
 * Callback that first dismisses the setup sheet, then runs its onSkip action.
 */
package app.onboarding5

internal class DismissAndSkipAction(
    private val fragment: SetupBottomSheetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
        fragment.onSkip()
    }
}
