package dortenex.datastore

import android.content.Context
import app.news.NewsSourceUtils

/**
 * DorteNexFlows reads every one of its keys through this store.
 */
val Context.dataStore by NewsSourceUtils.createPreferencesStore(name = "DataStoreDorteNex")
