package appwidgets

/** The host of the app widgets pinned above the tiles; the pinned panel knows it as AppWidgetHostCache. */
typealias PinnedAppWidgetHost = app.widget4.AppWidgetHostCache
