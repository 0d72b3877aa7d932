// Stand-in for the zipoapps PremiumHelper SDK's StartupPerformanceTracker: keeps the timestamps it is given.
package com.zipoapps.premiumhelper.performance

class StartupPerformanceTracker {
    @JvmField var a: StartupData? = StartupData()

    class StartupData {
        var phStartTimestamp = 0L
    }

    companion object a_2 {
        private val instance = StartupPerformanceTracker()

        fun a(): StartupPerformanceTracker = instance
    }
}
