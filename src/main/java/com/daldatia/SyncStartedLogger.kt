/*
 * Passes a fixed sync-started message to Pl.a_2.a.a.
 */
package com.daldatia

internal suspend fun syncStartedLogger() {
    Pl.a_2.a.a("Application sync started")
}
