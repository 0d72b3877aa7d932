/*
 * Declares widget data access: suspend lookups of an icon source by widget id and of a drawable by
 * label, plus accessors for the widget manager, provider component, presence check and config.
 */
package app.widget3;

import app.widget.icon.IconSource;

import config.WidgetConfig;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;

public interface WidgetRepository {
    Object fetchWidgetModel(long widgetId, Continuation<? super IconSource> continuation);

    Object loadDrawable(String label, Continuation<? super Drawable> continuation);

    AppWidgetManager getAppWidgetManager();

    ComponentName getComponentName();

    boolean hasWidgets();

    WidgetConfig getConfig();
}
