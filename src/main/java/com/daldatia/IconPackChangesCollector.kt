/*
 * Watches the installed icon pack list and, for each pack other than the system one, turns the
 * pack's item XML into a map from component strings to drawable resource ids, then saves it in the
 * icon pack repository. run collects installedIconpacksFlow and calls loadIconPacks with each
 * emitted list. The ratio pack is read from this app's own R.xml.drawable and resources, and its
 * drawable names get a "ratio_icon_" prefix. Any other pack is read from the "appfilter" XML in
 * that pack's own resources.
 */
package com.daldatia

import android.content.Context
import android.content.res.Resources
import app.bindings2.appComponent
import app.icon.IconPack
import app.icon.IconPackData
import app.icon.IconpackManager
import app.icon.KnownIconPack
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.xmlpull.v1.XmlPullParser
import java.util.HashMap

class IconPackChangesCollector(
    private val activity: MainActivity
) {

    /**
     * Suspends for as long as the flow keeps emitting, and each emission parses every pack in the
     * list again.
     */
    suspend fun run() {
        activity.appComponent.iconModule()
            .iconpackManager
            .installedIconpacksFlow
            .onEach { loadIconPacks(it) }
            .collect()
    }

    private suspend fun loadIconPacks(iconpackList: List<IconPackData>) {

        iconpackList.forEach { iconpackData ->
            val resources: Resources
            val packageName: String
            val iconpackManager: IconpackManager =
                activity.appComponent.iconModule().iconpackManager
            val iconpack: IconPack = iconpackData.iconPack
            val packageName2: String = iconpack.pkg
            val iconpackRepository = iconpackManager.iconPackRepository
            val context: Context = iconpackManager.context
            val packageName3: String = KnownIconPack.SYSTEM.pkg
            // The system pack is skipped, so no map is built or saved for it.
            if (packageName2 == packageName3) {
            } else {
                val isRatio: Boolean = packageName2 == KnownIconPack.RATIO.pkg
                var xml: XmlPullParser
                if (isRatio) {
                    xml = context.resources.getXml(R.xml.drawable)
                    resources = context.resources
                    packageName = context.packageName
                } else {
                    // getResourcesForApplication throws NameNotFoundException if the package is
                    // not installed, and nothing here catches it.
                    resources = context.packageManager.getResourcesForApplication(packageName2)
                    val identifier: Int = resources.getIdentifier(
                        "appfilter", "xml", packageName2
                    )
                    // A null parser skips only this pack, because return@forEach goes on to the
                    // next pack in the list.
                    xml = context.packageManager.getXml(packageName2, identifier, null) ?: return@forEach
                    packageName = packageName2
                }
                val iconPackMap = HashMap<String, Int>()
                // Every path that goes back to the top of the loop must call next() first, or the
                // loop would keep seeing the same event.
                var eventType = xml.next()
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && xml.name == "item") {
                        val componentName = xml.getAttributeValue(null, "component")
                        val drawableName =
                            xml.getAttributeValue(null, "drawable")

                        // An item missing either attribute is ignored.
                        if (componentName == null || drawableName == null) {
                            eventType = xml.next()
                            continue
                        }

                        if (!isRatio) {
                            Logger.d("Component of $componentName and $packageName")
                        }

                        // For example, drawable "camera" is looked up as "ratio_icon_camera" in
                        // this app's package.
                        val resourceId = if (isRatio) {
                            val drawableRatioName = run {
                                val str = "ratio_icon_%s"
                                val dataArray = arrayOf(drawableName)
                                str.format(*dataArray)
                            }
                            resources.getIdentifier(drawableRatioName, "drawable", packageName)
                        } else {
                            resources.getIdentifier(drawableName, "drawable", packageName)
                        }

                        // getIdentifier returns 0 when no drawable has that name, so such entries
                        // are dropped.
                        if (resourceId == 0) {
                            eventType = xml.next()
                            continue
                        }

                        // For example, "ComponentInfo{com.foo/com.foo.Main}" splits into
                        // ["ComponentInfo", "com.foo", "com.foo.Main", ""], so index 1 is the
                        // package.
                        val componentNameParts = componentName.split(Regex("[{]|[/]|[}]"))
                            .toTypedArray()

                        // Both the full string and the package part map to the same id, and a
                        // later item with the same key overwrites the earlier one.
                        iconPackMap[componentName] = resourceId
                        if (componentNameParts.size > 1) {
                            iconPackMap[componentNameParts[1]] = resourceId
                        }
                    }

                    eventType = xml.next()
                }

                // The map is keyed by the icon pack's package, even for the ratio pack whose
                // resources come from this app.
                iconpackRepository.saveIconPackMapSimple(iconPackMap, packageName2)
            }
        }

    }
}
