/*
 * Validates arguments and indexes, drains GL errors, builds direct float buffers, searches class
 * descriptors recursively, reuses cached continuations, walks a chain of layout nodes and
 * remembers a Compose modifier, all as top-level functions with no shared state of their own. The
 * checks throw IllegalArgumentException, IndexOutOfBoundsException or NullPointerException on bad
 * input and return normally otherwise.
 */
package app.prisaza.ui

import Vj.W_2
import android.opengl.GLES20
import android.opengl.GLU
import androidx.compose.foundation.lazy.layout.l_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.foundation.lazy.layout.n_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.e_2
import androidx.compose.ui.node.k_2
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.LinkedHashSet
import z.L_2

fun checkIndexMessage(index: Int, size: Int, name: String): String {
    // Only builds the message: a negative index wins over a negative size, and a negative size
    // throws instead of returning.
    if (index < 0) {
        return Ca.f_2.k("%s (%s) must not be negative", name, index)
    } else if (size < 0) {
        throw IllegalArgumentException(
            "negative size: $size"
        )
    } else {
        return Ca.f_2.k("%s (%s) must not be greater than size (%s)", name, index, size)
    }
}

fun checkArgument(value: Boolean) {
    if (!value) {
        throw IllegalArgumentException()
    }
}

fun checkElementIndex(index: Int, size: Int) {
    // The valid range is 0 until size, so index 5 with size 5 fails here but passes
    // checkPositionIndex.
    if (index < 0 || index >= size) {
        var desc: String? = null
        if (index < 0) {
            desc = Ca.f_2.k("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            throw IllegalArgumentException(
                "negative size: $size"
            )
        } else {
            desc = Ca.f_2.k("%s (%s) must be less than size (%s)", "index", index, size)
        }
        throw IndexOutOfBoundsException(desc)
    }
}

// Drains the GL error queue, logging every error and then the last one again
fun checkGlError() {
    var error: Int = 0
    var lastError = GLES20.GL_NO_ERROR
    // also stores each code in error before the comparison; the final check fires only if at least
    // one code was read, and nothing is ever thrown.
    while ((GLES20.glGetError().also { error = it }) != GLES20.GL_NO_ERROR) {
        Yd.o_2.c(
            "GlUtil", "glError: " + GLU.gluErrorString(error)
        )
        lastError = error
    }

    if (lastError != GLES20.GL_NO_ERROR) {
        Yd.o_2.c("GlUtil", "glError: " + GLU.gluErrorString(lastError))
    }
}

fun checkNotNull(o: Any?, desc: String?) {
    if (o == null) {
        throw NullPointerException(desc)
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    if ((index < 0) || (index > size)) {
        throw IndexOutOfBoundsException(checkIndexMessage(index, size, "index"))
    }
}

fun checkRangeBounds(start: Int, end: Int, size: Int) {
    var bad = "start index"
    // Valid when 0 <= start <= end <= size; start is reported first, then end: start 2, end 7,
    // size 5 reports end 7, while start 4, end 2 reports the order message.
    if ((start < 0) || (end < start) || (end > size)) {
        bad =
            if ((start < 0) || (start > size)) {
                bad
            } else if ((end < 0) || (end > size)) {
                "end index"
            } else {
                throw IndexOutOfBoundsException(
                    Ca.f_2.k(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                )
            }
        throw IndexOutOfBoundsException(checkIndexMessage(if (bad == "end index") end else start, size, bad))
    }
}

// Adds to [descriptors] every class in [memberScope] that has a supertype matching [declaration]
fun collectMatchingDescriptors(
    declaration: Vj.e_2,
    descriptors: LinkedHashSet<Vj.e_2>,
    memberScope: Ek.i_2,
    searchInSuperCompanionDeclaration: Boolean
) {
    val contributed = Ek.k_2.a_2.a(memberScope, Ek.d_2.o, 2) as Collection<Vj.k_2>
    for (descriptor in contributed) {
        if (descriptor !is Vj.e_2) continue
        var classifier: Vj.e_2? = descriptor
        // When m0() is true the descriptor is looked up again by name; a W_2 result is replaced by
        // its r(), and anything else is skipped.
        if (descriptor.m0()) {
            val name = descriptor.name
            val resolvedClassifier = memberScope.e(
                name,
                dk.d_2.WHEN_GET_ALL_DESCRIPTORS
            )
            classifier = when (resolvedClassifier) {
                is Vj.e_2 -> resolvedClassifier
                is W_2 -> resolvedClassifier.r()
                else -> null
            }
        }
        if (classifier != null) {
            val supertypes = classifier.g().k()
            for (supertype in supertypes) {
                if (xk.f_2.p(supertype, declaration.a())) {
                    descriptors.add(classifier)
                    break
                }
            }

            // Recursion goes into the classifier's W() scope and passes true again, so nested
            // scopes are searched to any depth; the LinkedHashSet drops repeats.
            if (searchInSuperCompanionDeclaration) {
                val innerScope = classifier.W()
                collectMatchingDescriptors(
                    declaration,
                    descriptors,
                    innerScope,
                    true
                )
            }
        }
    }

}

fun createFloatBuffer(coords: FloatArray): FloatBuffer {
    // Four bytes per float, so 3 coords take 12 bytes; byte order must be set before
    // asFloatBuffer, because the view's order is fixed when the view is created.
    val bb = ByteBuffer.allocateDirect(coords.size * 4)
    bb.order(ByteOrder.nativeOrder())
    val fb = bb.asFloatBuffer()
    fb.put(coords)
    // Sets the limit to the count written and the position to 0, so readers start at the first
    // coordinate.
    fb.flip()
    return fb
}

// Reuses the continuation cached in a dispatched delegate when possible, otherwise creates a new one
fun <T> acquireCancellable(delegate: wj.d_2<T>): Zk.j_2<T> {
    // A delegate that is not fl.i_2 gets a fresh Zk.j_2 with first argument 1.
    if (delegate !is fl.i_2<*>) {
        return Zk.j_2(1, delegate)
    }
    val result = delegate
    var continuation: Zk.j_2<T>? = null

    outer@ while (true) {
        // Claims j for the marker fl.j_2.b: an empty slot is set with nothing cached, and a cached
        // Zk.j_2 is taken by compareAndSet, retried if it changes; other states, except the marker
        // or a Throwable, throw.
        val state = fl.i_2.j.get(result)
        val updateState = fl.j_2.b
        if (state == null) {
            fl.i_2.j.set(result, updateState)
            continuation = null
            break
        }
        if (state is Zk.j_2<*>) {
            do {
                if (fl.i_2.j.compareAndSet(result, state, updateState)) {
                    @Suppress("UNCHECKED_CAST")
                    continuation = state as Zk.j_2<T>
                    break@outer
                }
            } while (fl.i_2.j.get(result) === state)
            continue
        }
        if (state !== updateState && state !is Throwable) {
            throw IllegalStateException(
                ("Inconsistent state $state").toString()
            )
        }
    }

    if (continuation != null) {
        val resumeState = Zk.j_2.i.get(continuation)
        // If i holds a Zk.t_2 with non-null d, m() is called and a new Zk.j_2 with argument 2 is
        // built; otherwise h is reset to 536870911 and i to Zk.b_2.c before reuse.
        if (resumeState is Zk.t_2 && resumeState.d != null) {
            continuation.m()
        } else {
            Zk.j_2.h.set(
                continuation,
                (1 shl 29) - 1
            )
            Zk.j_2.i.set(
                continuation,
                Zk.b_2.c
            )
            return continuation
        }
    }
    return Zk.j_2(2, delegate)
}

val k_2.findLastLayoutNode: k_2
    get() {
        // Starts from the receiver's k and follows x()?.e until it is null, then returns A.c.i1()
        // of the last node, throwing NullPointerException if that is null.
        var layoutNode: e_2 = k.k
        while (layoutNode.x()?.e != null) {
            val parent = layoutNode.x()?.e!!
            layoutNode = layoutNode.x()!!.e!!
        }
        return layoutNode.A.c.i1()!!
    }

@Composable
fun Modifier.rememberLazyModifier(
    state: n_2,
    itemProvider: l_2,
    isReversed: Boolean,
    orientation: O0.n_2,
    layoutInfo: L_2,
    enabled: Boolean
): Modifier {
    // When disabled, remember is not called, so the cached m_2 is dropped and rebuilt after
    // re-enabling; a change to any of the five keys also rebuilds it.
    return if (!enabled) this else {
        val modifier = remember(state, itemProvider, isReversed, orientation, layoutInfo) {
            m_2(
                state,
                itemProvider,
                isReversed,
                orientation,
                layoutInfo
            )
        }
        then(modifier)
    }
}
