package app.dispatch

import app.pelvevex.FloatingPromptView

// Runnable shared by several classes; [kind] selects the action run on [target].
class CallbackSwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A null onMessageChanged makes this a no-op.
            0 -> { val listView = target as AutoResponderListView; listView.onMessageChanged?.run() }
            1 -> com.vungle.ads.n_2.b(target as com.vungle.ads.internal.executor.g_2)
            else -> {
                val prompt = target as FloatingPromptView
                // onDismiss receives the prompt before dismiss() is called.
                prompt.onDismiss.invoke(prompt)
                prompt.dismiss()
            }
        }
    }
}
