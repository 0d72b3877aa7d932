package app.referral

import cl.f_2
import cl.g_2
import I1.c_2

/**
 * Emits the code for every upstream snapshot; repeated values are passed through.
 */
val f_2<c_2>.specialOfferCode: f_2<String?>
  get() = object : f_2<String?> {
    override suspend fun collect(downstream: g_2<String?>) {
      this@specialOfferCode.collect {
        downstream.emit(it.b(specialOfferCodeKey))
      }
    }
  }
