/*
 * Holds the set of converter entries it is given, exposed read-only.
 */
package app.currency

/**
 * Registry of converters.
 */
class ConverterRegistry(converters: Set<ConverterEntry>) {
    val converters: Set<ConverterEntry> = converters
}
