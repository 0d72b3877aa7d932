package app.usage

/**
 * Returns, for each package in [map], its limit from [limitedApps] minus its usage.
 * A package without a limit entry counts with a limit of 0.
 * */
fun remainingLimits(
    map: LinkedHashMap<String, Long>,
    limitedApps: List<UsageLimitEntity>
): ArrayList<Pair<String, Int>> {
    val newMap = ArrayList<Pair<String, Int>>(map.size)
    map.forEach {
        // Example: a limit of 30 and a usage of 45 give -15. find is a linear scan for each entry.
        val result = (limitedApps.find { limitEntity ->
            limitEntity.packageName == it.key
        }?.limit?: 0) - it.value.toInt()

        newMap.add(Pair(it.key, result))
    }

    return newMap
}

/**
 * Excludes the packages listed in [notifiedPackages].
 * */
fun excludeNotified(
    map: LinkedHashMap<String, Long>,
    notifiedPackages: List<NotifiedPackage>
): LinkedHashMap<String, Long> {
    val newMap = LinkedHashMap<String, Long>()
    val packageNames = notifiedPackages.map {
        it.packageName
    }

    map.forEach {
        // Entries keep the insertion order of map; contains scans the list each time.
        if (!packageNames.contains(it.key)){
            newMap[it.key] = it.value
        }
    }

    return newMap
}
