/*
 * Returns true only when the value is 4; null or any other number gives false.
 */
package com.daldatia.ui.main

class MainTilesVisibleCollector : suspend (Int?) -> Boolean {

    override suspend fun invoke(value: Int?): Boolean {
        val isInTilesMode = value == 4
        return isInTilesMode
    }
}
