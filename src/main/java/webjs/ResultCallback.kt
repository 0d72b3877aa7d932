package webjs

import android.webkit.ValueCallback

/** The evaluateJavascript callback of the web commands: the script's result is not used. */
class ResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {}
}
