package converter

/** Which part of the converter card is open. */
enum class ChooserType { COLLAPSED, ACTIVE, UNIT_CHOOSER, CONVERSION_CHOOSER }
