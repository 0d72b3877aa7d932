/*
 * Declares an abstract Room database whose eight abstract accessors each return one DAO interface.
 * A concrete subclass creates the instances and the schema, so callers reach every table only
 * through these getters.
 */
package com.daldatia.data.local

import androidx.room.RoomDatabase
import app.data.db.CalculatorDao
import app.data.db.CalculatorDao2
import app.data.db.CityDao
import app.data.db.NewsDao
import app.data.db.NotesDao
import app.data.db.TreeDao
import app.data.db.WidgetDao
import app.data.db.WidgetDao2

abstract class FoundationDatabase : RoomDatabase() {
    abstract fun getWeatherDao(): CalculatorDao
    abstract fun getCityDao(): CityDao
    abstract fun getWidgetDao(): WidgetDao2
    abstract fun getCalculatorDao(): CalculatorDao2
    abstract fun getNewsSourceDao(): NewsDao
    abstract fun getArticleDao(): NotesDao
    abstract fun getCurrencyQuoteDao(): WidgetDao
    abstract fun getConverterDao(): TreeDao

}
