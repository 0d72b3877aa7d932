/*
 * Provides the concrete Room database behind FoundationDatabase: it builds the SQLite open helper,
 * creates one DAO per accessor on demand, and registers the nine tables for change tracking. The
 * open helper's delegate works at schema version 10. On a fresh file it creates every table with
 * fixed SQL, on a destructive migration it drops them, and on open it compares each table's live
 * layout with the layout spelled out in onValidateSchema. Room calls createOpenHelper and
 * createInvalidationTracker while initializing, and onOpen stores the database before the tracker
 * is set up. The table names, the CREATE statements, the validation maps and the tracker list all
 * have to agree.
 */
package com.daldatia.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.db.CalculatorDao
import app.data.db.CalculatorDao2
import app.data.db.CalculatorDaoImpl
import app.data.db.CalculatorDaoImpl2
import app.data.db.CityDao
import app.data.db.CityDaoImpl
import app.data.db.NewsDao
import app.data.db.NewsSourceDaoImpl
import app.data.db.NotesDao
import app.data.db.NotesDaoImpl
import app.data.db.TreeDao
import app.data.db.WidgetDao
import app.data.db.WidgetDao2
import app.data.db.WidgetDaoImpl
import app.data.db.WidgetDaoImpl2
import migrations.ConverterMigrationSpec
import migrations.Migration1To2
import migrations.Migration2To3
import migrations.Migration3To4
import migrations.Migration4To5
import migrations.Migration6To7
import migrations.Migration7To8
import migrations.Migration8To9
import migrations.NoteMigrationSpec
import app.font.CurrencyQuoteDaoImpl
import java.util.Collections

/**
 * Room instantiates this subclass for FoundationDatabase. The suppressed warnings cover unchecked
 * casts, deprecated or removed APIs and redundant type projections used in this class.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FoundationDatabase_Impl : FoundationDatabase() {
  /**
   * Every DAO field is a Kotlin lazy. The DAO is built on the first call to its getter, receives
   * this database as its only argument, and is reused afterwards. The default lazy mode is
   * synchronized, so two threads calling a getter first at the same moment still share one
   * instance.
   */
  private val _cityDao: Lazy<CityDao> = lazy {
    CityDaoImpl(this)
  }

  /**
   * This field backs getWeatherDao and holds a CalculatorDaoImpl, which is a separate object from
   * the CalculatorDaoImpl2 that backs getCalculatorDao.
   */
  private val _weatherDao: Lazy<CalculatorDao> = lazy {
    CalculatorDaoImpl(this)
  }

  private val _calculatorDao: Lazy<CalculatorDao2> = lazy {
    CalculatorDaoImpl2(this)
  }

  private val _widgetDao: Lazy<WidgetDao2> = lazy {
    WidgetDaoImpl2(this)
  }

  private val _articleDao: Lazy<NotesDao> = lazy {
    NotesDaoImpl(this)
  }

  private val _newsSourceDao: Lazy<NewsDao> = lazy {
    NewsSourceDaoImpl(this)
  }

  /**
   * This field backs getCurrencyQuoteDao. Its implementation class comes from the app.font
   * package, while the other DAO implementations here come from app.data.db.
   */
  private val _currencyQuoteDao: Lazy<WidgetDao> = lazy {
    CurrencyQuoteDaoImpl(this)
  }

  /**
   * This field backs getConverterDao. The object is a WidgetDaoImpl, exposed only through the
   * TreeDao interface, so callers see just TreeDao's methods.
   */
  private val _converterDao: Lazy<TreeDao> = lazy {
    WidgetDaoImpl(this)
  }

  /**
   * Room calls this once while initializing the database. The callback built below decides, when
   * the file is opened, whether to create, migrate or validate the schema.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper wraps the delegate, and the 10 passed to Delegate is the schema version. The
    // first hash string after the delegate is the same one that createAllTables writes into
    // room_master_table, and RoomOpenHelper compares it with the stored value when the file opens.
    // The second string is the legacy hash it may accept instead. Any schema change must update
    // the version, both hashes and the delegate together.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(10) {
      // Runs only when the database file is first created. It creates the nine tables and the
      // widgets order index with IF NOT EXISTS, then records the identity hash.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityName` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)")
        // weather is keyed by cityId alone, so a second insert for the same cityId conflicts with
        // the existing row instead of adding a new one. current_humidity and current_windSpeed are
        // the only columns here with a DEFAULT, which is 0.0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `weather` (`cityId` INTEGER NOT NULL, `daily` TEXT NOT NULL, `hourly` TEXT NOT NULL, `current_time` INTEGER NOT NULL, `current_icon` TEXT NOT NULL, `current_temperature` REAL NOT NULL, `current_temperatureLow` REAL NOT NULL, `current_temperatureHigh` REAL NOT NULL, `current_precipProbability` REAL NOT NULL, `current_humidity` REAL NOT NULL DEFAULT 0.0, `current_windSpeed` REAL NOT NULL DEFAULT 0.0, PRIMARY KEY(`cityId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `calculator` (`id` INTEGER NOT NULL, `lastExpression` TEXT NOT NULL, `currentExpression` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // widgets uses a two-column primary key, (widgetType, widgetId), so the same widgetId may
        // appear once for each type. Every column has a DEFAULT. For example, a row inserted with
        // only its key gets order -1, pinnedOrder -1, expanded 1, height 0 and pinned 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`widgetType` TEXT NOT NULL DEFAULT 'WEATHER', `widgetId` INTEGER NOT NULL DEFAULT 0, `label` TEXT NOT NULL DEFAULT '', `order` INTEGER NOT NULL DEFAULT -1, `pinnedOrder` INTEGER NOT NULL DEFAULT -1, `expanded` INTEGER NOT NULL DEFAULT 1, `height` INTEGER NOT NULL DEFAULT 0, `pinnedWidgetHeight` INTEGER NOT NULL DEFAULT 0, `pinned` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`widgetType`, `widgetId`))")
        // This non-unique index on order must also appear as index_widgets_order in the widgets
        // validation below, or onValidateSchema reports a mismatch.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_widgets_order` ON `widgets` (`order`)")
        // articles is keyed by (sourceCode, index), so the same index value can repeat across
        // sources. urlToImage and content are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`index` INTEGER NOT NULL, `sourceCode` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `author` TEXT NOT NULL, `title` TEXT NOT NULL, `contentDescription` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `urlToImage` TEXT, `publishedAt` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`sourceCode`, `index`))")
        // news_sources declares id without NOT NULL, which is why its validation entry has notNull
        // = false. AUTOINCREMENT means SQLite does not reuse the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_sources` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `url` TEXT, `category` TEXT, `language` TEXT, `country` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `currency_quotes` (`code` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`code`))")
        // inputUnit and outputUnit default to an empty string, which the validation expects as a
        // default text of two single quotes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `converters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `converterType` TEXT NOT NULL, `inputUnit` TEXT NOT NULL DEFAULT '', `outputUnit` TEXT NOT NULL DEFAULT '')")
        // Every column of notes is nullable, including the id key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `content` TEXT, `updatedAt` INTEGER, `createdAt` INTEGER)")
        // room_master_table is Room's own bookkeeping table. It appears in neither dropAllTables,
        // validation nor the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again replaces the
        // stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f25e41ad0c85ee60a3fa8b94166b04b2')")
      }

      // Runs when Room falls back to a destructive migration. It drops the same nine tables that
      // createAllTables creates and then notifies each registered callback, after which
      // RoomOpenHelper rebuilds the schema through createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `cities`")
        db.execSQL("DROP TABLE IF EXISTS `weather`")
        db.execSQL("DROP TABLE IF EXISTS `calculator`")
        db.execSQL("DROP TABLE IF EXISTS `widgets`")
        db.execSQL("DROP TABLE IF EXISTS `articles`")
        db.execSQL("DROP TABLE IF EXISTS `news_sources`")
        db.execSQL("DROP TABLE IF EXISTS `currency_quotes`")
        db.execSQL("DROP TABLE IF EXISTS `converters`")
        db.execSQL("DROP TABLE IF EXISTS `notes`")
        // mCallbacks is read into a local before the null check so that the loop uses the same
        // list that was checked. When no callbacks are registered it is null and the notification
        // is skipped.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs before any migration step. dropFtsSyncTriggers deletes triggers whose names carry
      // Room's FTS content-sync prefix, and none of the nine tables created here is an FTS table.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Called after createAllTables on a newly created file, so callbacks registered on the
      // builder see a database whose tables already exist.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Called each time the file is opened, after any creation or migration step has finished.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored before the tracker setup and the callbacks below run, so anything
        // reached through this instance during those steps already sees the open database.
        mDatabase = db
        // Sets up the invalidation tracker for the nine tables named in createInvalidationTracker,
        // so that observers of those tables are notified when they change.
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Checks the nine tables in creation order and returns at the first one whose live layout
      // differs from the expected one. A false result makes Room fail the open with an error
      // carrying the message, which names the table and its entity class and prints Expected and
      // Found. Room runs this after migrations, so a migration that leaves any column type,
      // nullability, default, key position or index different from createAllTables stops the open
      // here.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Keys are column names, and the initial capacity equals the column count, here 4.
        // primaryKeyPosition is 1-based, and 0 means the column is not part of the key.
        val _columnsCities: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4).also { _map ->
          _map.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition =
              1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
          _map.put("cityName", TableInfo.Column(name = "cityName", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("lat", TableInfo.Column(name = "lat", type = "REAL", notNull = true, primaryKeyPosition =
              0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
          _map.put("lng", TableInfo.Column(name = "lng", type = "REAL", notNull = true, primaryKeyPosition =
              0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        }
        // No foreign keys and no indices are expected for cities, so an extra index on the live
        // table also makes the comparison fail.
        val _foreignKeysCities: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCities: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCities: TableInfo = TableInfo("cities", _columnsCities, _foreignKeysCities,
            _indicesCities)
        // read queries SQLite's table metadata for the named table, so the comparison is made
        // against the file as it exists now, not against the CREATE text.
        val _existingCities: TableInfo = read(db, "cities")
        // TableInfo equality covers the name, columns, foreign keys and indices. Each later table
        // repeats this build, read and compare sequence.
        if (!_infoCities.equals(_existingCities)) {
          // trimMargin strips each line up to its | marker, so the message reads as the table and
          // entity name followed by Expected and Found lines, with the two TableInfo strings
          // appended.
          return RoomOpenHelper.ValidationResult(false, """
              |cities(com.daldatia.data.local.entities.persisted.CityEntity).
              | Expected:
              |""".trimMargin() + _infoCities + """
              |
              | Found:
              |""".trimMargin() + _existingCities)
        }
        // weather expects 11 columns, with cityId as the only key column at position 1.
        val _columnsWeather: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11).also { _map ->
          _map.put("cityId", TableInfo.Column(name = "cityId", type = "INTEGER", notNull = true, primaryKeyPosition
              = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
          _map.put("daily", TableInfo.Column(name = "daily", type = "TEXT", notNull = true, primaryKeyPosition
              = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
          _map.put("hourly", TableInfo.Column(name = "hourly", type = "TEXT", notNull = true, primaryKeyPosition
              = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
          _map.put("current_time", TableInfo.Column(name = "current_time", type = "INTEGER", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("current_icon", TableInfo.Column(name = "current_icon", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("current_temperature", TableInfo.Column(name = "current_temperature", type =
              "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("current_temperatureLow", TableInfo.Column(name = "current_temperatureLow", type =
              "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("current_temperatureHigh", TableInfo.Column(name = "current_temperatureHigh",
              type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null,
              createdFrom = TableInfo.CREATED_FROM_ENTITY))
          _map.put("current_precipProbability", TableInfo.Column(name =
              "current_precipProbability", type = "REAL", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
          // defaultValue holds the SQL text of the DEFAULT clause. Here 0.0 mirrors DEFAULT 0.0 in
          // the CREATE statement, while the earlier weather columns expect no default.
          _map.put("current_humidity", TableInfo.Column(name = "current_humidity", type = "REAL",
              notNull = true, primaryKeyPosition = 0, defaultValue = "0.0", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("current_windSpeed", TableInfo.Column(name = "current_windSpeed", type = "REAL",
              notNull = true, primaryKeyPosition = 0, defaultValue = "0.0", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysWeather: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWeather: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWeather: TableInfo = TableInfo("weather", _columnsWeather, _foreignKeysWeather,
            _indicesWeather)
        val _existingWeather: TableInfo = read(db, "weather")
        if (!_infoWeather.equals(_existingWeather)) {
          return RoomOpenHelper.ValidationResult(false, """
              |weather(com.daldatia.data.local.entities.persisted.WeatherEntity).
              | Expected:
              |""".trimMargin() + _infoWeather + """
              |
              | Found:
              |""".trimMargin() + _existingWeather)
        }
        // calculator expects three non-null columns, keyed by id alone.
        val _columnsCalculator: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3).also { _map ->
          _map.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition =
              1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
          _map.put("lastExpression", TableInfo.Column(name = "lastExpression", type = "TEXT",
              notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("currentExpression", TableInfo.Column(name = "currentExpression", type = "TEXT",
              notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysCalculator: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCalculator: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCalculator: TableInfo = TableInfo("calculator", _columnsCalculator,
            _foreignKeysCalculator, _indicesCalculator)
        val _existingCalculator: TableInfo = read(db, "calculator")
        if (!_infoCalculator.equals(_existingCalculator)) {
          return RoomOpenHelper.ValidationResult(false, """
              |calculator(com.daldatia.data.local.entities.persisted.CalculatorEntity).
              | Expected:
              |""".trimMargin() + _infoCalculator + """
              |
              | Found:
              |""".trimMargin() + _existingCalculator)
        }
        // widgets is the only table with a composite key and an index. widgetType holds key
        // position 1 and widgetId position 2, following the PRIMARY KEY(widgetType, widgetId)
        // order. Text defaults keep their quotes, so 'WEATHER' and '' are compared as written in
        // the CREATE statement.
        val _columnsWidgets: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9).also { _map ->
          _map.put("widgetType", TableInfo.Column(name = "widgetType", type = "TEXT", notNull = true,
              primaryKeyPosition = 1, defaultValue = "'WEATHER'", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("widgetId", TableInfo.Column(name = "widgetId", type = "INTEGER", notNull = true,
              primaryKeyPosition = 2, defaultValue = "0", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("label", TableInfo.Column(name = "label", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = "''", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          // order is also an SQL keyword, which is why the CREATE text wraps it in backticks.
          // Queries that name this column need the same quoting.
          _map.put("order", TableInfo.Column(name = "order", type = "INTEGER", notNull = true,
              primaryKeyPosition = 0, defaultValue = "-1", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("pinnedOrder", TableInfo.Column(name = "pinnedOrder", type = "INTEGER", notNull =
              true, primaryKeyPosition = 0, defaultValue = "-1", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("expanded", TableInfo.Column(name = "expanded", type = "INTEGER", notNull = true,
              primaryKeyPosition = 0, defaultValue = "1", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("height", TableInfo.Column(name = "height", type = "INTEGER", notNull = true,
              primaryKeyPosition = 0, defaultValue = "0", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("pinnedWidgetHeight", TableInfo.Column(name = "pinnedWidgetHeight", type =
              "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("pinned", TableInfo.Column(name = "pinned", type = "INTEGER", notNull = true,
              primaryKeyPosition = 0, defaultValue = "0", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysWidgets: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // The capacity of 1 is for the single expected index. Its name, non-unique flag, column
        // list and ASC order must all match what the CREATE INDEX statement produced.
        val _indicesWidgets: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesWidgets.add(TableInfo.Index(name = "index_widgets_order", unique = false, columns =
            listOf("order"), orders = listOf("ASC")))
        val _infoWidgets: TableInfo = TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets,
            _indicesWidgets)
        val _existingWidgets: TableInfo = read(db, "widgets")
        if (!_infoWidgets.equals(_existingWidgets)) {
          return RoomOpenHelper.ValidationResult(false, """
              |widgets(com.daldatia.data.local.entities.persisted.WidgetEntity).
              | Expected:
              |""".trimMargin() + _infoWidgets + """
              |
              | Found:
              |""".trimMargin() + _existingWidgets)
        }
        // The columns are listed with index before sourceCode, but the key positions follow the
        // key declaration: sourceCode is 1 and index is 2, as in PRIMARY KEY(sourceCode, index).
        val _columnsArticles: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10).also { _map ->
          _map.put("index", TableInfo.Column(name = "index", type = "INTEGER", notNull = true,
              primaryKeyPosition = 2, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("sourceCode", TableInfo.Column(name = "sourceCode", type = "TEXT", notNull = true,
              primaryKeyPosition = 1, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("sourceName", TableInfo.Column(name = "sourceName", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("author", TableInfo.Column(name = "author", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("contentDescription", TableInfo.Column(name = "contentDescription", type = "TEXT",
              notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("contentUrl", TableInfo.Column(name = "contentUrl", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("urlToImage", TableInfo.Column(name = "urlToImage", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("publishedAt", TableInfo.Column(name = "publishedAt", type = "TEXT", notNull =
              true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("content", TableInfo.Column(name = "content", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysArticles: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesArticles: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoArticles: TableInfo = TableInfo("articles", _columnsArticles, _foreignKeysArticles,
            _indicesArticles)
        val _existingArticles: TableInfo = read(db, "articles")
        if (!_infoArticles.equals(_existingArticles)) {
          return RoomOpenHelper.ValidationResult(false, """
              |articles(com.daldatia.data.local.entities.persisted.ArticleEntity).
              | Expected:
              |""".trimMargin() + _infoArticles + """
              |
              | Found:
              |""".trimMargin() + _existingArticles)
        }
        // id is expected with notNull = false and primaryKeyPosition 1, matching a CREATE
        // statement that omits NOT NULL on the key. The notes table below does the same.
        val _columnsNewsSources: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8).also { _map ->
          _map.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = false,
              primaryKeyPosition = 1, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("code", TableInfo.Column(name = "code", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("description", TableInfo.Column(name = "description", type = "TEXT", notNull =
              false, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("url", TableInfo.Column(name = "url", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("category", TableInfo.Column(name = "category", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("language", TableInfo.Column(name = "language", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("country", TableInfo.Column(name = "country", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysNewsSources: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNewsSources: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNewsSources: TableInfo = TableInfo("news_sources", _columnsNewsSources,
            _foreignKeysNewsSources, _indicesNewsSources)
        val _existingNewsSources: TableInfo = read(db, "news_sources")
        if (!_infoNewsSources.equals(_existingNewsSources)) {
          return RoomOpenHelper.ValidationResult(false, """
              |news_sources(com.daldatia.data.local.entities.persisted.NewsSourceEntity).
              | Expected:
              |""".trimMargin() + _infoNewsSources + """
              |
              | Found:
              |""".trimMargin() + _existingNewsSources)
        }
        // currency_quotes is keyed by the text column code, so it holds one row per code and has
        // no id column.
        val _columnsCurrencyQuotes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2).also { _map ->
          _map.put("code", TableInfo.Column(name = "code", type = "TEXT", notNull = true,
              primaryKeyPosition = 1, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("value", TableInfo.Column(name = "value", type = "REAL", notNull = true,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysCurrencyQuotes: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesCurrencyQuotes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCurrencyQuotes: TableInfo = TableInfo("currency_quotes", _columnsCurrencyQuotes,
            _foreignKeysCurrencyQuotes, _indicesCurrencyQuotes)
        val _existingCurrencyQuotes: TableInfo = read(db, "currency_quotes")
        if (!_infoCurrencyQuotes.equals(_existingCurrencyQuotes)) {
          return RoomOpenHelper.ValidationResult(false, """
              |currency_quotes(com.daldatia.data.local.entities.persisted.CurrencyQuoteEntity).
              | Expected:
              |""".trimMargin() + _infoCurrencyQuotes + """
              |
              | Found:
              |""".trimMargin() + _existingCurrencyQuotes)
        }
        val _columnsConverters: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4).also { _map ->
          _map.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
              primaryKeyPosition = 1, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("converterType", TableInfo.Column(name = "converterType", type = "TEXT", notNull =
              true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          // The expected default is two single quotes, the SQL literal for the empty string
          // written in the CREATE statement.
          _map.put("inputUnit", TableInfo.Column(name = "inputUnit", type = "TEXT", notNull = true,
              primaryKeyPosition = 0, defaultValue = "''", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("outputUnit", TableInfo.Column(name = "outputUnit", type = "TEXT", notNull =
              true, primaryKeyPosition = 0, defaultValue = "''", createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysConverters: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesConverters: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoConverters: TableInfo = TableInfo("converters", _columnsConverters,
            _foreignKeysConverters, _indicesConverters)
        val _existingConverters: TableInfo = read(db, "converters")
        if (!_infoConverters.equals(_existingConverters)) {
          return RoomOpenHelper.ValidationResult(false, """
              |converters(com.daldatia.data.local.entities.persisted.ConverterEntity).
              | Expected:
              |""".trimMargin() + _infoConverters + """
              |
              | Found:
              |""".trimMargin() + _existingConverters)
        }
        val _columnsNotes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5).also { _map ->
          _map.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = false,
              primaryKeyPosition = 1, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("content", TableInfo.Column(name = "content", type = "TEXT", notNull = false,
              primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("updatedAt", TableInfo.Column(name = "updatedAt", type = "INTEGER", notNull =
              false, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
          _map.put("createdAt", TableInfo.Column(name = "createdAt", type = "INTEGER", notNull =
              false, primaryKeyPosition = 0, defaultValue = null, createdFrom =
              TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysNotes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotes: TableInfo = TableInfo("notes", _columnsNotes, _foreignKeysNotes,
            _indicesNotes)
        val _existingNotes: TableInfo = read(db, "notes")
        if (!_infoNotes.equals(_existingNotes)) {
          return RoomOpenHelper.ValidationResult(false, """
              |notes(com.daldatia.data.local.entities.persisted.NoteEntity).
              | Expected:
              |""".trimMargin() + _infoNotes + """
              |
              | Found:
              |""".trimMargin() + _existingNotes)
        }
        // Reached only when all nine tables matched. A true result with no message lets the open
        // proceed.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "f25e41ad0c85ee60a3fa8b94166b04b2", "e8adfa230115ac8d732d17f9a6348151")
    // The configuration carries the context, the database name from the Room config and the
    // callback above. A null name produces an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the Room builder configuration, so the concrete SQLite implementation
    // is chosen there rather than here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The empty maps mean there are no FTS shadow tables and no views. Every table listed must also
   * exist in createAllTables, and a table left out of this list would change without its observers
   * being notified.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities", "weather", "calculator",
        "widgets", "articles", "news_sources", "currency_quotes", "converters", "notes")
  }

  /**
   * No table declares foreign keys, which matches the empty foreign
   * key sets in onValidateSchema. All nine tables are emptied but not dropped.
   */
  public override fun clearAllTables() {
    // The nine DELETEs run inside one transaction, so either every table is emptied or, if a
    // statement throws, none is. The writable database is fetched from the open helper for each
    // statement.
    runInTransaction { listOf("cities", "weather", "calculator", "widgets", "articles",
        "news_sources", "currency_quotes", "converters", "notes")
        .forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") } }
  }

  /**
   * Room combines this list with any migrations from the builder and looks for a chain of steps
   * from the stored version up to 10.
   */
  public override
      fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The first four entries and the two after the converter spec receive explicit start and end
    // versions, from 1 to 2 up to 8 to 9.
    _autoMigrations.add(Migration1To2(1, 2))
    _autoMigrations.add(Migration2To3(2, 3))
    _autoMigrations.add(Migration3To4(3, 4))
    _autoMigrations.add(Migration4To5(4, 5))
    // ConverterMigrationSpec and NoteMigrationSpec are built without arguments. Because Migration
    // needs start and end versions, these two classes must supply their own.
    _autoMigrations.add(ConverterMigrationSpec())
    _autoMigrations.add(Migration6To7(6, 7))
    _autoMigrations.add(Migration7To8(7, 8))
    _autoMigrations.add(Migration8To9(8, 9))
    _autoMigrations.add(NoteMigrationSpec())
    return _autoMigrations
  }

  /**
   * Maps each of the eight DAO interfaces to an empty list, which tells Room that none of them
   * needs a type converter instance provided through the builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(CityDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(WidgetDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CalculatorDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TreeDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(NewsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CalculatorDao2::class.java, Collections.emptyList())
    _typeConvertersMap.put(WidgetDao2::class.java, Collections.emptyList())
    _typeConvertersMap.put(NotesDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * An empty set means the builder does not have to supply any auto-migration spec instance.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  /**
   * Each getter returns its lazy field's value, so the first call builds the DAO and later calls
   * return that same object.
   */
  public override fun getCityDao(): CityDao = _cityDao.value

  public override fun getWeatherDao(): CalculatorDao = _weatherDao.value

  public override fun getArticleDao(): NotesDao = _articleDao.value

  public override fun getNewsSourceDao(): NewsDao = _newsSourceDao.value

  public override fun getWidgetDao(): WidgetDao2 = _widgetDao.value

  public override fun getCalculatorDao(): CalculatorDao2 = _calculatorDao.value

  /**
   * These two getters return objects typed as WidgetDao and TreeDao, the interfaces
   * FoundationDatabase declares for them.
   */
  public override fun getCurrencyQuoteDao(): WidgetDao = _currencyQuoteDao.value

  public override fun getConverterDao(): TreeDao = _converterDao.value
}
