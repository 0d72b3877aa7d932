/*
 * No-op callback used as SetupBottomSheetFragment's default onDismissListener.
 */
package app.onboarding5

internal val DefaultDismissAction: () -> Unit = {}
