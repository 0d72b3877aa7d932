package config

/**
 * The configuration a WidgetRepository hands out through getConfig; its callers only keep it.
 */
interface WidgetConfig
