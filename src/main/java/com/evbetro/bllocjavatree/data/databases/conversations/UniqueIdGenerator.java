/*
 * Builds an id from the prefix, an underscore and a random UUID; for example, prefix "tag" gives
 * "tag_" followed by the 36 characters of the UUID.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import java.util.UUID;

public final class UniqueIdGenerator {
    public static String generatePrefixedId(String prefix) {
        return prefix + "_" + UUID.randomUUID();
    }
}
