/*
 * Maps each preferences snapshot to its special-offer-not-claimed string, or null when unset;
 * every collection of the result collects the source flow again.
 */
package app.referral

import kotlinx.coroutines.flow.Flow as f_2
import kotlinx.coroutines.flow.FlowCollector as g_2
import androidx.datastore.preferences.core.Preferences as c_2

val f_2<c_2>.specialOfferNotClaimed: f_2<String?>
  get() = object : f_2<String?> {
    override suspend fun collect(downstream: g_2<String?>) {
      this@specialOfferNotClaimed.collect {
        downstream.emit(it[specialOfferNotClaimedKey])
      }
    }
  }
