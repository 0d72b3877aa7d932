/*
 * Builds an S2.i_2 from the request, imageLoader.h, a start index of 0, the options, the
 * components and whether a cached bitmap was given, then returns its c(request) result.
 */
package app.imageload

import android.graphics.Bitmap

private class ExecuteMainCoroutine(
    private val request: X2.h_2,
    private val imageLoader: N2.i_2,
    private val options: Y2.g_2,
    private val components: N2.c_2,
    private val cachedBitmap: Bitmap?
)
{
    suspend operator fun invoke(): Any? {
        val interceptors = imageLoader.h
        val chain = S2.i_2(
            request,
            interceptors,
            0,
            request,
            options,
            components,
            cachedBitmap != null
        )
        return chain.c(request)
    }
}
