/*
 * Holds a token's issuer and subject strings and its issued-at and expiry times as Longs.
 */
package com.daldatia.data.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class JWTAuthPayload(
    iat: Long,
    iss: String,
    sub: String,
    exp: Long
) {
    val iss: String = iss
    val iat: Long = iat
    val exp: Long = exp
    val sub: String = sub
}
