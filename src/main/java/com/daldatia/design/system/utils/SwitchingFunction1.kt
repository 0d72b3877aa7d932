/*
 * Adapts a typed block to an untyped one-argument function, chosen by kind. Kind 0 draws the
 * content and then the block on a ContentDrawScope; any other kind passes a String.
 */
package com.daldatia.design.system.utils

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

@Suppress("UNCHECKED_CAST")
internal class SwitchingFunction1(
    private val kind: Int,
    private val block: Function1<*, *>,
) : Function1<Any?, Unit> {

    override operator fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> {
                // block: (ContentDrawScope) -> Unit, drawn on top of the content
                p1 as ContentDrawScope
                // The content is drawn first so that the block paints over it.
                p1.drawContent()
                (block as (ContentDrawScope) -> Unit)(p1)
            }
            else -> {
                // block: (String) -> Unit
                (block as (String) -> Unit)(p1 as String)
            }
        }
}
