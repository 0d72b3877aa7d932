package chat

import Gh.c_2

import Mj.t_2

import Vi.f_2

import Wi.g_2

import Zi.w_2

import d3.d_2

import kotlin.jvm.internal.A_2

/**
 * OpenAI Chat API
 *
 * Builds the **POST** `chat/completions` request with [request] as body, sends it
 * and returns the response.
 *
 * @param request request
 */
fun chatCompletion(request: d_2?): suspend (Ji.d_2) -> Wi.c_2 = { client ->
    val builder = Vi.d_2()
    val url = builder.a
    c_2.n(url, "chat/completions")
    f_2.e.invoke(url)
    builder.d = request ?: bj.c_2.a
    val requestType = A_2.a(d_2::class.java)
    builder.b(Ka.c_2.k(A_2.a.b(d_2::class.java), requestType, t_2.d(requestType)))
    val contentType = Zi.e_2.a_2.a.toString()
    val headers = builder.c
    headers.j(contentType)
    val values = headers.f("Content-Type")
    values.clear()
    values.add(contentType)
    builder.b = w_2.c
    val response: Wi.c_2 = g_2(builder, client).b(Wi.i_2(2, null))
    val responseType = A_2.a(Wi.c_2::class.java)
    response.b().a(Ka.c_2.k(A_2.a.b(Wi.c_2::class.java), responseType, t_2.d(responseType))) as Wi.c_2
}
