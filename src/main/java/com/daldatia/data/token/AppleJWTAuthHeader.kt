/*
 * Token header that adds kid and id to the parent's alg, which defaults to ES256's name.
 */
package com.daldatia.data.token

import com.squareup.moshi.JsonClass
import crypto.SigningAlgorithm

@JsonClass(generateAdapter = true)
class AppleJWTAuthHeader(
    alg: String = SigningAlgorithm.ES256.name,
    val kid: String,
    val id: String

) : JWTAuthHeader(alg = alg)
