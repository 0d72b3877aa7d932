package com.evbetro.common.data.databases.apps

import components.ComponentDao
import components.ComponentDao_Impl
import h2.f_2
import h2.m_2
import h2.p_2
import h2.s_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class AppComponentDB_Impl : AppComponentDB() {
  /**
   * Built on first access only, and the same DAO is returned after that.
   */
  private val _componentDao: Lazy<ComponentDao> = lazy {
    ComponentDao_Impl(this@AppComponentDB_Impl)
  }

  public override fun f(config: f_2): l2.c_2 {
    val _openCallback: s_2 = s_2(config, object : s_2.a_2(3) {
      public override fun a(db: m2.c_2) {
        // Column names, types and NOT NULL flags must match the expectation built in f below, or
        // validation reports a mismatch.
        db.h("CREATE TABLE IF NOT EXISTS `app_component` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userHandle` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `componentName` TEXT NOT NULL, `label` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `isNew` INTEGER NOT NULL)")
        db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This identity string is also the first string argument passed below, so the two must
        // change together.
        db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '325cfda479554523cc59521a063256d7')")
      }

      public override fun b(db: m2.c_2) {
        // Drops the whole table, so every stored component is lost.
        db.h("DROP TABLE IF EXISTS `app_component`")
        val _callbacks: List<p_2.b_2>? = this@AppComponentDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // Registered callbacks take no action here; each entry is only dereferenced.
            _callback.javaClass
          }
        }
      }

      public override fun c(db: m2.c_2) {
        val _callbacks: List<p_2.b_2>? = this@AppComponentDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // Registered callbacks take no action here; each entry is only dereferenced.
            _callback.javaClass
          }
        }
      }

      public override fun d(db: m2.c_2) {
        // The field is assigned before l and the callbacks run, so both see it already set.
        this@AppComponentDB_Impl.a = db
        this@AppComponentDB_Impl.l(db)
        val _callbacks: List<p_2.b_2>? = this@AppComponentDB_Impl.g
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.a(db)
          }
        }
      }

      public override fun e(db: m2.c_2) {
        j2.b_2.a(db)
      }

      public override fun f(db: m2.c_2): s_2.b_2 {
        // Must list every column created in a. Only id has 1 as its first argument and false as
        // its fifth, in line with its primary key having no NOT NULL.
        val _columnsAppComponent: HashMap<String, j2.c_2.a_2> = hashMapOf(
            "id" to j2.c_2.a_2(1, "id", "INTEGER", null, false, 1),
            "userHandle" to j2.c_2.a_2(0, "userHandle", "INTEGER", null, true, 1),
            "packageName" to j2.c_2.a_2(0, "packageName", "TEXT", null, true, 1),
            "componentName" to j2.c_2.a_2(0, "componentName", "TEXT", null, true, 1),
            "label" to j2.c_2.a_2(0, "label", "TEXT", null, true, 1),
            "hidden" to j2.c_2.a_2(0, "hidden", "INTEGER", null, true, 1),
            "isNew" to j2.c_2.a_2(0, "isNew", "INTEGER", null, true, 1)
        )
        val _infoAppComponent: j2.c_2 =
            j2.c_2("app_component", _columnsAppComponent, HashSet(0), HashSet(0))
        val _existingAppComponent: j2.c_2 = j2.c_2.a(db, "app_component")
        // Any difference in the columns or in the two empty sets returns false, with both
        // descriptions, so the mismatch can be read.
        if (!_infoAppComponent.equals(_existingAppComponent)) {
          return s_2.b_2(false, """
              |app_component(com.evbetro.common.data.databases.apps.AppComponentEntity).
              | Expected:
              |""".trimMargin() + _infoAppComponent + """
              |
              | Found:
              |""".trimMargin() + _existingAppComponent)
        }
        return s_2.b_2(true, null)
      }
    }, "325cfda479554523cc59521a063256d7", "e320b8602ddbd6ab694d69abe5d1d1ab")
    val _sqliteConfig: l2.c_2.b_2 = l2.c_2.b_2(config.a, config.b, _openCallback, false, false)
    val _helper: l2.c_2 = config.c.b(_sqliteConfig)
    return _helper
  }

  public override fun e(): m_2 {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // app_component is the only table listed, with no shadow tables or views.
    return m_2(this, _shadowTablesMap, _viewTables, "app_component")
  }

  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // ComponentDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(ComponentDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun i(): MutableSet<Class<out i2.a_2>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out i2.a_2>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Always returns an empty list, whatever specs are passed in.
   */
  public override fun g(autoMigrationSpecs: LinkedHashMap<Class<out i2.a_2>, i2.a_2>): List<Nothing> {
    val _autoMigrations: MutableList<Nothing> = ArrayList()
    return _autoMigrations
  }

  public override fun getComponentDao(): ComponentDao = _componentDao.value
}
