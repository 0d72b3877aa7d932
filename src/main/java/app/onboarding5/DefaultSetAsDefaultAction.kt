/*
 * No-op callback used as SetupBottomSheetFragment's default onSetAsDefault.
 */
package app.onboarding5

internal val DefaultSetAsDefaultAction: () -> Unit = {}
