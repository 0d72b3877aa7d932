/*
 * Exposes the empty swipe-to-dismiss row content through a singleton object property.
 */
package onboarding.view

internal object SwipeToDismissHolder {
    val swipeToDismissLambda = SwipeToDismissContent
}
