/*
 * No-op callback used as SetupBottomSheetFragment's default onSkip.
 */
package app.onboarding5

internal val DefaultSkipAction: () -> Unit = {}
