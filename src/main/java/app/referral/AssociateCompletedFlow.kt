package app.referral

import kotlinx.coroutines.flow.Flow as f_2
import kotlinx.coroutines.flow.FlowCollector as g_2
import androidx.datastore.preferences.core.Preferences as c_2

/**
 * Emits the stored associate-completed flag, or false when it is unset.
 */
val f_2<c_2>.associateCompleted: f_2<Boolean>
  get() = object : f_2<Boolean> {
    override suspend fun collect(downstream: g_2<Boolean>) {
      this@associateCompleted.collect {
        // Anything other than a stored true, including a missing value, emits false.
        downstream.emit(it[associateCompletedKey] == true)
      }
    }
  }
