/*
 * Shows one messaging app as a switch row. The package name is read from the view's XML attribute
 * when the view is built. reloadPackage() then checks whether that package is installed, asks the
 * injected configProvider whether it is enabled, and fills in the row's icon, label, description,
 * switch state and both actions. reloadPackage() reads configProvider, so it must run only after
 * Hilt has injected the view. SwitchStateSync reads the same packageName and configProvider to
 * flip the enabled flag.
 */
package com.evbetro.kotlintree.ui.messagingservices

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evbetro.kotlintree.R
import config.ConfigProvider
import app.conversations.setup.ActionRunnable
import dagger.hilt.android.AndroidEntryPoint
import app.bindings.SwitchItemBinding
import java.util.Locale
import javax.inject.Inject
import app.onboarding.MessagingPackages
import app.onboarding.MessagingServiceSettingViewBase
import app.onboarding.OpenStoreRunnable

@AndroidEntryPoint
class MessagingServiceSettingView(context: Context, attrs: AttributeSet?) :
    MessagingServiceSettingViewBase(context, attrs) {

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Starts empty and is set from the layout attribute in init; a missing attribute also gives an
     * empty string rather than null.
     */
    internal var packageName: String? = ""

    private val binding: SwitchItemBinding

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.MessagingServiceSettingView, 0, 0
        ).apply {
            packageName = getString(0) ?: ""
        }

        // Passing this as the root attaches the switch layout directly to this view.
        binding = SwitchItemBinding.inflate(LayoutInflater.from(context), this)
    }

    suspend fun reloadPackage() {
        val enabled: Boolean
        var installed = false

        val packageManager = context.packageManager
        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
        // installed false; the returned info itself is never used.
        try {
            packageManager.getPackageInfo(
                packageName!!,
                PackageManager.GET_META_DATA
            )
            installed = true

        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        enabled = configProvider.isAppEnabled(
            packageName
        )
        // Unlisted packages get -1; Telegram has a label below but no icon here, so it also gets
        // -1.
        val icon = when (packageName) {
            "com.facebook.orca" -> R.drawable.ic_facebook
            "org.thoughtcrime.securesms" -> R.drawable.ic_signal
            "com.whatsapp" -> R.drawable.ic_whats_app
            "com.facebook.mlite" -> R.drawable.ic_facebook
            "com.instagram.android" -> R.drawable.ic_instagram
            else -> -1
        }

        // Display name of a known messenger, or the label of the default SMS app
        val app: String = packageName?.let {
            when (it) {
                "com.facebook.orca" -> "Facebook"
                "org.telegram.messenger" -> "Telegram"
                "com.whatsapp" -> "Whatsapp"
                "com.facebook.mlite" -> "Facebook Lite"
                "com.instagram.android" -> "Instagram"
                "org.thoughtcrime.securesms" -> "Signal"
                else -> {
                    // An unlisted package gets a label only when it is the default SMS app; any
                    // other package yields null, which the elvis below turns into an empty label.
                    if (it == MessagingPackages.getDefaultSmsPackage(context)) {
                        try {
                            context.packageManager.getApplicationLabel(
                                context.packageManager.getApplicationInfo(
                                    MessagingPackages.getDefaultSmsPackage(
                                        context
                                    ), 0
                                )
                            ).toString()
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            ""
                        }
                    } else null
                }
            }
        }?.replaceFirstChar { it.uppercase(Locale.getDefault()) } ?: ""

        val description = if (!installed) context.getString(R.string.app_not_installed) else ""


        // The switch is on only when the app is both installed and enabled in config, so an
        // installed but disabled app shows off.
        binding.switchItem.setSwitchStateNoAnimation(installed && enabled)
        binding.switchItem.apply {
            setIcon(icon)

            setText(app)
            setDescription(description)
            // An uninstalled app disables the row, matching the not-installed description set
            // above.
            setDisabled(!installed)


            setAction(
                ActionRunnable(
                    1,
                    this@MessagingServiceSettingView,
                    binding
                )
            )

            setDisabledAction(
                OpenStoreRunnable(
                    installed,
                    this@MessagingServiceSettingView
                )
            )
        }

    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
