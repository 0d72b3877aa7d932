/*
 * Provides four preset widget entities, built once when DefaultTools is first initialized and then
 * shared as static constants.
 */
package app.tools.defaults;

import app.widget.model.WidgetType;

import app.widget.model2.WidgetEntity;

public final class DefaultToolsHolder {

    public static final class DefaultTools {

        public static final WidgetEntity CALCULATOR_TOOL;

        public static final WidgetEntity CONVERTER_TOOL;

        public static final WidgetEntity MEDIA_PLAYER_TOOL;

        public static final WidgetEntity NOTES_TOOL;

        static {
            // All four share the trailing arguments; only the second differs, 0L for calculator
            // and media player and -1L for converter and notes.
            CALCULATOR_TOOL = new WidgetEntity(WidgetType.CALCULATOR, 0L, null, 0, 0, 508);
            MEDIA_PLAYER_TOOL = new WidgetEntity(WidgetType.MEDIA_PLAYER, 0L, null, 0, 0, 508);
            CONVERTER_TOOL = new WidgetEntity(WidgetType.CONVERTER, -1L, null, 0, 0, 508);
            NOTES_TOOL = new WidgetEntity(WidgetType.NOTES, -1L, null, 0, 0, 508);
        }
    }
}
