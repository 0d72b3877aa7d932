package app.referral

import android.content.Context
import Hg.s_2

/**
 * Preferences data store and keys holding the referral state.
 */
val Context.dataStore by Ca.c_2.i("referral")

/**
 * Changing a stored key string leaves previously saved values unread.
 */
val specialOfferCodeKey = s_2.q("special_offer_code")
val specialOfferNotClaimedKey = s_2.q("special_offer_not_claimed_code")
val associateCompletedKey = s_2.i("associate_completed")
