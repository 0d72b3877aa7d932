/*
 * Emits DragStarted and then Reset on the adapter's authEvents, in that order.
 */
package app.search2

suspend fun SearchTilesAdapter.dragAndDropCoroutine() {
    authEvents.emit( AppCandidate.DragStarted )
    authEvents.emit( AppCandidate.Reset )
}
