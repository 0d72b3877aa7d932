/*
 * Room data access for news sources and their articles, built on one FoundationDatabase. Reads are
 * built as RoomSQLiteQuery statements with bound arguments. They either run once through
 * CoroutinesRoom.execute or are wrapped in CoroutinesRoom.createFlow, which re-runs the query
 * whenever a listed table changes. Most of them hand the row-to-object work to small callable
 * classes that receive this DAO. insertSource and insertEntities wrap their adapter call in an
 * explicit transaction. fillArticles loads articles grouped by source code into caller-supplied
 * lists, splitting large key sets into chunks.
 */
package app.data.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import app.widget.model.NewsAndArticle
import app.widget.model2.ArticleEntity
import app.widget.model2.NewsSourceEntity
import com.daldatia.data.local.FoundationDatabase
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class NewsSourceDaoImpl(
    database: FoundationDatabase
) : NewsDao {
  /**
   * Database handle used by every query and transaction below.
   */
  val __db: RoomDatabase = database
  /**
   * Same database instance as __db, exposed as a plain JVM field.
   */
  @JvmField val database: RoomDatabase = database

  /**
   * Article insertion adapter; insertAdapter below refers to this same object.
   */
  val __insertAdapterOfArticleEntity: ArticleInsertAdapter =
      ArticleInsertAdapter(database, 1)
  @JvmField val insertAdapter = __insertAdapterOfArticleEntity

  /**
   * Adapter whose insert runs for insertEntities.
   */
  val __upsertAdapterOfNewsSourceEntity: NewsSourceInsertAdapter =
      NewsSourceInsertAdapter(database)

  /**
   * Adapter whose handle runs for insertSource.
   */
  val __deleteAdapterOfNewsSourceEntity: NewsSourceUpdateAdapter =
      NewsSourceUpdateAdapter(database)

  /**
   * Emits the joined source-and-article rows for one source id, and emits again whenever articles
   * or news_sources changes; NewsSourcesWithArticlesQuery does the mapping.
   */
  override fun observeSourceArticles(id: Long): Flow<List<NewsAndArticle?>?> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(
            "SELECT * FROM news_sources INNER JOIN articles on articles.sourceCode = news_sources.code where id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("articles",
        "news_sources"), NewsSourcesWithArticlesQuery(this, _statement) as Callable<List<NewsAndArticle?>?>)
  }

  /**
   * Runs the adapter's handle for the given source between beginTransaction and endTransaction.
   * setTransactionSuccessful is reached only if handle returns, so a throw rolls the change back.
   */
  override suspend fun insertSource(source: NewsSourceEntity) {
    return CoroutinesRoom.execute(__db, true, Callable<Unit> {
        __db.beginTransaction()
        try {
          __deleteAdapterOfNewsSourceEntity.handle(source)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
    })
  }

  /**
   * Hands the whole list to InsertNewsSourcesCall, which Room runs with the transaction flag set.
   */
  override suspend  fun insertArticles(articles: ArrayList<ArticleEntity>) {
    return CoroutinesRoom.execute(__db, true, InsertNewsSourcesCall(this@NewsSourceDaoImpl, articles) as Callable<Unit>)
  }

  /**
   * Live row count of news_sources. FirstLongQuery reads the single COUNT(*) value, and the flow
   * emits again after each change to the table.
   */
  override fun countSources(): Flow<Long?> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM news_sources", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("news_sources"),
        FirstLongQuery(this, _statement) as Callable<Long?>)
  }

  override suspend fun getSourceId(code: String?): Long? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT id from news_sources where code = ?", 1)
    var _argIndex: Int = 1
    // A null code binds SQL NULL, and code = NULL matches no row, so the result is null.
    if (code == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, code)
    }
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<Long?> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _result: Long?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getLong(0)
            }
          } else {
            _result = null
          }
          _result
        } finally {
          // Closing the cursor and releasing the statement in finally returns the pooled query
          // even when reading fails.
          _cursor.close()
          _statement.release()
        }
    })
  }

  /**
   * Collects the contentUrl of every article whose sourceCode equals the argument;
   * ContentUrlsQuery turns the cursor into the list.
   */
  override suspend fun getContentUrls(sourceCode: String?): List<String?>? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT contentUrl from articles where sourceCode =?", 1)
    var _argIndex: Int = 1
    if (sourceCode == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sourceCode)
    }
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, ContentUrlsQuery(this, _statement))
  }

  /**
   * Reverse of getSourceId: reads the code stored for one id through FirstStringQuery.
   */
  override suspend fun getSourceCode(id: Long): String? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT code from news_sources where id = ?", 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, FirstStringQuery(this, _statement) as Callable<String?>)
  }

  /**
   * Inserts all entities in one transaction, so if the adapter throws, none of the rows is kept.
   */
  override suspend fun insertEntities(entities: Array<NewsSourceEntity>) {
    return CoroutinesRoom.execute(__db, true, Callable<Unit> {
        __db.beginTransaction()
        try {
          __upsertAdapterOfNewsSourceEntity.insert(entities)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
    })
  }

  /**
   * Substring search: the argument is wrapped in % wildcards, so "bbc" matches a name such as "BBC
   * News", since SQLite LIKE ignores ASCII case by default. A null argument makes the concatenated
   * pattern NULL, which matches nothing.
   */
  override  fun searchSources(name: String?): Flow<List<NewsSourceEntity>?> {
    val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM news_sources where name like \'%\' || ? || \'%\'", 1)
    var _argIndex: Int = 1
    if (name == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, name)
    }
    return CoroutinesRoom.createFlow(__db, false, arrayOf("news_sources"),
        SearchSourcesQuery(this, _statement))
  }

  /**
   * Fills each list in _map with the articles whose sourceCode equals that list's key. Keys with
   * no articles keep their list unchanged, and an empty map returns at once.
   */
  fun fillArticles(_map: ArrayMap<String, ArrayList<ArticleEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // The IN clause gets one placeholder per key, so maps above 999 keys are split to stay within
    // SQLite's well-known default limit of 999 bound parameters. With 2,500 keys the loop makes
    // recursive calls with 999, 999 and then 502 keys, and each of those takes the query path
    // below.
    if (_map.size > 999) {
      var _tmpInnerMap: ArrayMap<String, ArrayList<ArticleEntity>> =
          ArrayMap<String, ArrayList<ArticleEntity>>(999)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        _tmpInnerMap[_map.keyAt(_mapIndex)] = _map.valueAt(_mapIndex)
        _mapIndex++
        _tmpIndex++
        if (_tmpIndex == 999) {
          fillArticles(_tmpInnerMap)
          _tmpInnerMap = ArrayMap<String, ArrayList<ArticleEntity>>(999)
          _tmpIndex = 0
        }
      }
      // Flushes the last, partly filled chunk, if there is one.
      if (_tmpIndex > 0) {
        fillArticles(_tmpInnerMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns are listed explicitly so that the positional reads 0 to 9 below match this order.
    _stringBuilder.append("SELECT `index`,`sourceCode`,`sourceName`,`author`,`title`,`contentDescription`,`contentUrl`,`urlToImage`,`publishedAt`,`content` FROM `articles` WHERE `sourceCode` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    // Placeholders are bound in key-set order, starting at index 1.
    for (_item: String? in __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "sourceCode")
      // Without a sourceCode column, rows cannot be matched to keys, so nothing is filled.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey: String? = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<ArticleEntity>? = _map[_tmpKey]
        // Rows whose key is not in the map are skipped.
        if (_tmpRelation != null) {
          val _item_1: ArticleEntity
          val _tmpIndex_1: Int
          _tmpIndex_1 = _cursor.getInt(0)
          val _tmpSourceCode: String?
          if (_cursor.isNull(1)) {
            _tmpSourceCode = null
          } else {
            _tmpSourceCode = _cursor.getString(1)
          }
          val _tmpSourceName: String?
          if (_cursor.isNull(2)) {
            _tmpSourceName = null
          } else {
            _tmpSourceName = _cursor.getString(2)
          }
          val _tmpAuthor: String?
          if (_cursor.isNull(3)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _cursor.getString(3)
          }
          val _tmpTitle: String?
          if (_cursor.isNull(4)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(4)
          }
          val _tmpContentDescription: String?
          if (_cursor.isNull(5)) {
            _tmpContentDescription = null
          } else {
            _tmpContentDescription = _cursor.getString(5)
          }
          val _tmpContentUrl: String?
          if (_cursor.isNull(6)) {
            _tmpContentUrl = null
          } else {
            _tmpContentUrl = _cursor.getString(6)
          }
          val _tmpUrlToImage: String?
          if (_cursor.isNull(7)) {
            _tmpUrlToImage = null
          } else {
            _tmpUrlToImage = _cursor.getString(7)
          }
          val _tmpPublishedAt: String?
          if (_cursor.isNull(8)) {
            _tmpPublishedAt = null
          } else {
            _tmpPublishedAt = _cursor.getString(8)
          }
          val _tmpContent: String?
          if (_cursor.isNull(9)) {
            _tmpContent = null
          } else {
            _tmpContent = _cursor.getString(9)
          }
          // Every column except urlToImage and content must be non-null here, or the !! assertions
          // throw NullPointerException.
          _item_1 =
              ArticleEntity(_tmpIndex_1, _tmpSourceCode!!, _tmpSourceName!!, _tmpAuthor!!, _tmpTitle!!,
              _tmpContentDescription!!, _tmpContentUrl!!, _tmpUrlToImage, _tmpPublishedAt!!, _tmpContent)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
