/*
 * Wraps a CalculatorRepository so it can be passed as one parameter.
 */
package app.usecase

import app.data.repository.CalculatorRepository

class CalculationParams(val repository: CalculatorRepository)
