package app.referral

import cl.f_2
import cl.g_2
import I1.c_2

/**
 * Emits the stored associate-completed flag, or false when it is unset.
 */
val f_2<c_2>.associateCompleted: f_2<Boolean>
  get() = object : f_2<Boolean> {
    override suspend fun collect(downstream: g_2<Boolean>) {
      this@associateCompleted.collect {
        // Anything other than a stored true, including a missing value, emits false.
        downstream.emit(it.b(associateCompletedKey) == true)
      }
    }
  }
