/*
 * Holds one insertion-ordered, untyped map for callers to fill and read.
 */
package app.notification;

import java.util.LinkedHashMap;

public final class PendingMap {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
