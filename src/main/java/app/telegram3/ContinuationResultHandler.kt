package app.telegram3

import kotlinx.coroutines.CancellableContinuation
import org.drinkless.tdlib.Client
import org.drinkless.tdlib.TdApi
import kotlin.coroutines.resume

/** Resumes a suspended request with TDLib's answer, unless it was cancelled meanwhile. */
class ContinuationResultHandler(private val continuation: CancellableContinuation<Any>) : Client.ResultHandler {
    override fun onResult(result: TdApi.Object) {
        if (continuation.isActive) continuation.resume(result)
    }
}
