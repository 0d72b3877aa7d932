/*
 * Two outcomes keyed by request id; only Labeled also carries a label.
 */
package app.widgets

sealed class CreationResult {

    class Allocated(val requestId: Int) : CreationResult()
    class Labeled(val requestId: Int, val label: String) : CreationResult()
}
