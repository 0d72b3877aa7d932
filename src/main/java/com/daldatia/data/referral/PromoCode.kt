/*
 * A promo code with its use counts and an optional referral link.
 */
package com.daldatia.data.referral

import kotlinx.serialization.Serializable

@Serializable
data class PromoCode(
    val code: String,
    val usedCount: Int,
    val maxUses: Int,
    val referralLink: String? = null,
)
