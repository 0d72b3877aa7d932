/*
 * Request body that pairs a code to redeem with two user identifiers.
 */
package com.daldatia.data.referral

import kotlinx.serialization.Serializable

@Serializable
internal data class RedeemCodeBody(
    val code: String,
    val qonversionId: String,
    val firebaseId: String
)
