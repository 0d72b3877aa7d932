package app.widget.model

/** The kinds of converter card; stored in `converters.converterType` by name. */
enum class ConverterType {
    Undefined, Area, Currency, Length, Mass, Pressure, Speed, Temperature, Time, Volume
}
