/*
 * A shared do-nothing callback, used as the default for onRemove in TalleTiaSection.
 */
package app.talletia.ui

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
