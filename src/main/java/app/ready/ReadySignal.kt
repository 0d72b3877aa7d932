package app.ready

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

object ReadySignal {
  val liveData = MutableLiveData<Boolean>()
  /**
   * Mirrors liveData unchanged. Setting value requires the main thread.
   */
  val readyState = liveData.map { it }

  fun emitReady() {
    liveData.value = true
  }
}
