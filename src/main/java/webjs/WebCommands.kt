package webjs

import android.webkit.WebView
import app.theme2.ThemeMode
import kotlinx.coroutines.delay

/**
 * Call on the main thread, as WebView.evaluateJavascript requires; each call waits 100 ms first,
 * so setTheme takes at least 300 ms.
 */
suspend fun executeCommand(webView: WebView, command: String) {
    delay(100)
    webView.evaluateJavascript(command, ResultCallback())
}

suspend fun setTheme(webView: WebView, themeMode: ThemeMode) {
    var toolbar: String
    var hint: String
    var text: String

    // This covers every ThemeMode, which is why the three vars need no initial value; a new mode
    // needs its own branch.
    when (themeMode) {
        ThemeMode.SUN -> {
            text = "#4D4D4D"          // основной текст — темно-серый
            toolbar = "#B3B3B3"       // фон панели — светло-серый
            hint = "#63636380"        // подсказки — полупрозрачный средне-серый
        }

        ThemeMode.DARK -> {
            text = "#FFFFFF"          // основной текст — белый
            toolbar = "#79797980"     // фон панели — полупрозрачный серый
            hint = "#B3B3B380"        // подсказки — светло-серый с альфой 0x80
        }

        ThemeMode.LIGHT -> {
            text = "#FFFFFF"          // основной текст
            toolbar = "#D9D9D933"     // фон — светло-серый с альфой 0x33
            hint = "#D9D9D933"        // подсказки — полупрозрачный светло-серый
        }

        ThemeMode.FOCUS -> {
            text = "#FFFFFF"          // основной текст — белый
            toolbar = "#404040"       // фон панели — тёмно-серый
            hint = "#B3B3B380"        // подсказки — светло-серый с альфой 0x80
        }
    }

    // Colors are CSS #RRGGBBAA with alpha last: #63636380 is about 50% opaque, #D9D9D933 about
    // 20%.
    val textCommand = """
        document.documentElement.style.setProperty('--color-text', '$text');
    """.trimIndent()    // цвет основного текста

    val toolbarCommand = """
        document.documentElement.style.setProperty('--color-toolbar', '$toolbar');
    """.trimIndent()    // цвет фона панели

    val hintCommand = """
        document.documentElement.style.setProperty('--color-hint-text', '$hint');
    """.trimIndent()    // цвет подсказок

    executeCommand(webView, textCommand)
    executeCommand(webView, toolbarCommand)
    executeCommand(webView, hintCommand)
}
