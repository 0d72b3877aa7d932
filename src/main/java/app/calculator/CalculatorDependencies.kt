/*
 * Stores one dependency as Any; because the primary constructor is private, it can only hold a
 * calculator repository or an app component DAO.
 */
package app.calculator

import app.dao.AppComponentDaoImpl
import app.data.repository.CalculatorRepository

class CalculatorDependencies private constructor(
    val dependency: Any
) {
    constructor(calculatorRepository: CalculatorRepository)
            : this(dependency = calculatorRepository)

    constructor(appComponentDao: AppComponentDaoImpl)
            : this(dependency = appComponentDao)
}
