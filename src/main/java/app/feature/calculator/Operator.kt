package app.feature.calculator

/** The calculator keys that are not digits. */
enum class Operator { NO_OPERATION, ADD, SUBTRACT, MULTIPLY, DIVIDE, PERCENTAGE, DECIMAL, DELETE, ANS, EQUAL_TO }

/** What the last key pressed was. */
enum class InputType { NUMBER, OPERATOR }
