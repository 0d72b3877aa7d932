/*
 * Adapts a plain function to OkHttp's Interceptor interface, so AppContainer can register its
 * userAgentInterceptor lambda.
 */
package app.component

import okhttp3.Interceptor
import okhttp3.Response

class LambdaInterceptor(
    val handler: (Interceptor.Chain) -> Response,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain) = handler(chain)
}
