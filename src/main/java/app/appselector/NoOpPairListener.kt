package app.appselector

/**
 * Takes the bottom sheet and an item list, ignores both, and returns Unit.
 */
object NoOpPairListener : Function2<AppSelectorBottomSheet, List<AppSelectorAdapter.AdapterItem>, Unit> {
  override fun invoke(
    fragment: AppSelectorBottomSheet,
    list: List<AppSelectorAdapter.AdapterItem>
  ): Unit = Unit
}
