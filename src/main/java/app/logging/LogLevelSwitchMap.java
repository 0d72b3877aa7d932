/*
 * Translates LogStyle and LogLevel constants into small case numbers through arrays indexed by
 * ordinal, so a switch can branch on them as ints. Listed constants get numbers from 1 upward in
 * the order written, and any constant not listed keeps 0.
 */
package app.logging;

import app.logging2.LogLevel;
import app.logging2.LogStyle;

public final class LogLevelSwitchMap {
    public static final int[] $SwitchMap$i3$LogFormat;
    public static final int[] $SwitchMap$i3$LogLevel;

    static {
        int[] formatMap = new int[LogStyle.values().length];
        try {
            // The NoSuchFieldError is swallowed so that a constant missing at runtime leaves its
            // slot at 0 instead of failing class initialization.
            formatMap[LogStyle.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formatMap[LogStyle.Simple.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            formatMap[LogStyle.Empty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$i3$LogFormat = formatMap;
        int[] levelMap = new int[LogLevel.values().length];
        try {
            levelMap[LogLevel.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[LogLevel.Headers.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[LogLevel.Body.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[LogLevel.Info.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levelMap[LogLevel.None.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$i3$LogLevel = levelMap;
    }
}
