/*
 * Keeps onboarding choices in one private SharedPreferences file: the chosen wallpaper and the
 * categorizer data as Gson JSON, and the skip-categorizer flag as a boolean. Each call opens the
 * same file by name, so the methods share no state besides that file. Readers fall back to
 * defaults when a key is missing: loadWallpaper builds a wallpaper from drawable resources, and
 * loadAppData returns null.
 */
package app.onboarding.prefs

import android.content.Context
import android.net.Uri
import app.wallpaper.WallpaperItem
import app.wallpaper.WallpaperOption
import com.evbetro.kotlintiles.data.databases.tiles.migration.AppDataDto
import com.daldatia.R
import com.google.gson.Gson
import flow.combine.ResourceUris
import logging.Logger2

object OnboardingPrefs {

    val gson = Gson()

    const val prefsName = "ONBOARDING_STATE_SP"

    const val wallpaperKey = "ONBOARDING_STATE_WALLPAPER"

    const val customWallpaperKey = "ONBOARDING_STATE_CUSTOM_WALLPAPER"

    const val skipCategorizerKey = "ONBOARDING_STATE_SKIP_CATEGORIZER"

    const val categoriesKey = "ONBOARDING_STATE_CATEGORIES"

    fun loadWallpaper(
        context: Context
    ):WallpaperItem{
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val json = prefs.getString(wallpaperKey, null)
        // Gson returns null for a null string, so a missing key takes the default branch below
        // instead of throwing.
        val wpModel = gson.fromJson(json, WallpaperOption::class.java)
        if(wpModel != null){
            // The stored subtitle holds the preview URI and the summary holds the full-size one.
            val proModelPropertyUri = Uri.parse(wpModel.subtitle)
            val homeScreenWallpaper = Uri.parse(wpModel.summary)
            return WallpaperItem(
                id = wpModel.id,
                title = wpModel.title,
                preview = proModelPropertyUri,
                original = homeScreenWallpaper,
                isDefault = wpModel.isDefault
            )
        }else{
            // The non-null assertions below throw if a resource URI cannot be built.
            val defaultPreview = ResourceUris.uriForResource(R.drawable.default_wallpaper, context)
            val defaultOriginal =
                ResourceUris.uriForResource(R.drawable.default_wallpaper_original, context)
            return WallpaperItem(
                id = "default_wallpaper",
                title = "default",
                preview = defaultOriginal!!,
                original = defaultPreview!!,
                isDefault = false
            )
        }
    }

    fun isCategorizerSkipped(context: Context):Boolean{
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Until a value has been saved, the categorizer counts as skipped.
        return prefs.getBoolean(skipCategorizerKey,true)
    }

    fun setCategorizerSkipped(context: Context,value:Boolean){
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(skipCategorizerKey,value)
        editor.apply()
    }

    fun loadAppData(context: Context):AppDataDto?{
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val json = prefs.getString(categoriesKey, null)
        var outPut:AppDataDto? = null
        // A missing key and JSON that fails to parse both give null; a parse failure is only
        // logged.
        if(json != null){
            try {
                outPut = gson.fromJson(json, AppDataDto::class.java)
            }catch (e:Exception){
                Logger2.d(e)
            }
        }
        return outPut
    }

    fun saveAppData(context: Context,appDataDto: AppDataDto){
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // apply() writes in the background, so no success or failure is reported here.
        prefs.edit().putString(categoriesKey, gson.toJson(appDataDto)).apply()
    }
}
