package units

/** A unit the converter card offers: its name resource, short name and symbol. */
interface ConverterUnit {
    val nameFull: Int
    val nameShort: String
    val symbol: String
}
