/*
 * Runs one of four fixed actions chosen by i, casting target and argument to the types that action
 * needs, so a mismatch surfaces as ClassCastException only when invoke runs.
 */
package app.news

import M.A_2
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import java.io.File

class MultiCaseAction(private val i: Int, private val target: Any?, private val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.i) {
            0 -> {
                (this.target as Function1<String, Unit>).invoke(this.argument as String)
                Unit
            }
            // Case 1 builds a File under the application files directory from the a field of an
            // H1.b_2 through two k_2.m calls and returns it; every other case returns Unit.
            1 -> {
                val context = this.target as Context
                val name = (this.argument as H1.b_2).a
                val fileName = kotlin.jvm.internal.k_2.m(".preferences_pb", name)
                File(context.applicationContext.filesDir, kotlin.jvm.internal.k_2.m(fileName, "datastore/"))
            }
            2 -> {
                val f = (this.target as O.b_2<*>)
                val objArr = f.d
                val i2 = f.c
                for (i in 0 until i2) {
                    (this.argument as A_2).r(objArr[i] as Any)
                }
                Unit
            }
            else -> {
                (this.target as Function1<AppWidgetProviderInfo, Unit>).invoke(this.argument as AppWidgetProviderInfo)
                Unit
            }
        }
    }
}
