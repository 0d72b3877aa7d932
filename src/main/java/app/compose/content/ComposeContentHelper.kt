/*
 * Builds a node through a composer. renderContent folds per-argument change bits into one flag
 * word, then either only re-registers itself as a restart lambda or passes measure policy,
 * composition locals, materialized modifier and key hash to the composer with their setter keys
 * before running content. Both wrap functions return U.a_2 lambdas that materialize a modifier and
 * hand it, with the key hash, to the node composer between w(509942095) and J().
 */
package app.compose.content

import androidx.compose.ui.CompositionLocalMapInjectionElement
import app.news.NewsSourceUtils

fun renderContent(
    modifier: androidx.compose.ui.e_2,
    content: U.a_2,
    measurePolicy: LayoutResult,
    context: M.i_2,
    changed: Int
) {
    // Flag groups are 0xe for modifier, 0x70 for content and 0x380 (896) for measurePolicy; a
    // group the caller already filled is kept as given.
    var changedFlags = changed
    val composer: M.j_2 = context.j(1949933075)
    // An empty modifier group gets 0x4 or 0x2 depending on composer.K(modifier); the other two
    // groups follow the same pattern.
    changedFlags = if (changedFlags and 0xe == 0) {
        changedFlags or (if (composer.K(modifier)) 0x4 else 0x2)
    } else {
        changedFlags
    }

    if ((changed and 0x70) == 0) {
        changedFlags = changedFlags or (if (composer.z(content)) 0x20 else 0x10)
    }

    if ((changed and 896) == 0) {
        changedFlags = changedFlags or (if (composer.K(measurePolicy)) 0x100 else 0x80)
    }

    // Nothing changed and the composer allows skipping: only register the restart block
    if ((changedFlags and 0x2db) == 146) {
        // The condition above holds only for 0x92 = 0x2|0x10|0x80 with bit 0 clear, e.g. changed =
        // 0 and all three composer checks false; if k() is false, emission still runs.
        if (composer.k()) {
            composer.F()
            composer.a0()?.d =
                { restartComposer, _ ->
                    renderContent(
                        modifier,
                        content,
                        measurePolicy,
                        restartComposer,
                        NewsSourceUtils.spreadBitsMask(changed or 0x1)
                    )
                }
            return
        }
    }

    val keyHash = composer.P
    val materialized = androidx.compose.ui.c_2.b(composer, modifier)
    // Moves the content group into bits 7-9; the shr 6 at the content call turns 0x20 into 0x100
    // and then 0x4, so content sees its own bits in 0xe.
    val contentFlags = (changedFlags shl 0x3 and 0x380 or 0x6)

    val compositionLocalMap = composer.S()
    val nodeFactory = androidx.compose.ui.node.e_2.L
    composer.w(-692256719)
    if (composer.a !is M.c_2<*>) {
        Bh.b_2.m()
    }
    composer.C()
    if (composer.O) {
        composer.m(nodeFactory)
    } else {
        composer.p()
    }

    M.j1_2.a(t0.e_2.a_2.f_4, composer, measurePolicy)
    M.j1_2.a(t0.e_2.a_2.e_4, composer, compositionLocalMap)

    if (composer.O) {
        composer.i(Unit, M.i1_2(LayoutNodeMarker.instance))
    }

    M.j1_2.a(t0.e_2.a_2.c_5, composer, materialized)
    val hashSetter = t0.e_2.a_2.i
    // Store the key hash when inserting or when the remembered value differs
    if (composer.O || composer.x() != keyHash) {
        E3.b_2.f(keyHash, composer, keyHash, hashSetter)
    }

    content.invoke(composer, (contentFlags shr 0x6 and 0xe))

    composer.W(true)
    composer.W(false)
    // The emission path registers the same restart lambda as the skip path, passing changed with
    // bit 0 set through spreadBitsMask.
    composer.a0()?.d =
        { restartComposer, _ ->
            renderContent(
                modifier,
                content,
                measurePolicy,
                restartComposer,
                NewsSourceUtils.spreadBitsMask(changed or 0x1)
            )
        }
}

fun wrapWithCompositionLocals(modifier: androidx.compose.ui.e_2): U.a_2 =
    U.a_2(
        -55743822,
        { it: M.K0_2, context: M.i_2, _: Int ->
            val nodeComposer = it.a
            val keyHash = context.G()
            // A non-default modifier is wrapped in a CompositionLocalMapInjectionElement from
            // context.o() before materializing; e_2.a_2.c passes through as is, unlike
            // wrapContent, which always materializes.
            val materialized: androidx.compose.ui.e_2 = if (modifier != androidx.compose.ui.e_2.a_2.c) {
                androidx.compose.ui.c_2.b(
                    context,
                    CompositionLocalMapInjectionElement(context.o()).q(modifier)
                )
            } else {
                modifier
            }
            nodeComposer.w(509942095)

            M.j1_2.a(t0.e_2.a_2.c_5, nodeComposer, materialized)
            val hashSetter = t0.e_2.a_2.i
            if (nodeComposer.g() || nodeComposer.x() != keyHash) {
                Ih.L0_2.b(keyHash, nodeComposer, keyHash, hashSetter)
            }
            nodeComposer.J()
        },
        true
    )

fun wrapContent(
    modifier: androidx.compose.ui.e_2
): U.a_2 {

    return U.a_2(
        -1586257396,
        { it: M.K0_2, context: M.i_2, _: Int ->
            val composer = it.a
            val keyHash = context.G()

            val materialized: androidx.compose.ui.e_2 = androidx.compose.ui.c_2.b(context, modifier)

            composer.w(509942095)
            M.j1_2.a(t0.e_2.a_2.c_5, composer, materialized)
            val hashSetter = t0.e_2.a_2.i
            if (composer.g() || composer.x() != keyHash) {
                Ih.L0_2.b(keyHash, composer, keyHash, hashSetter)
            }
            composer.J()
        },
        true
    )
}
