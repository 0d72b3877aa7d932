/*
 * Holds a token header's signing algorithm name; subclasses add further fields.
 */
package com.daldatia.data.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class JWTAuthHeader(val alg: String)
