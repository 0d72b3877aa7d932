/*
 * Shows six permission rows, each with a green or red icon for whether that permission is granted,
 * plus tap and long-press actions. `onViewCreated` finds the row views, builds the binding and
 * highlights the requested row. `onResume` rebinds so that icons change after the user returns
 * from system settings. The view model is shared with the parent fragment, and its
 * `highlightedSetting` flow brings the highlight back whenever it emits null.
 */
package app.ui.deferred

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.PermissionsBinding
import app.callbacks.DialogRunnable
import app.callbacks.LongPressCallback
import app.compat.MediaHelpers
import app.notification5.NotificationPermissions
import app.selection.SettingsActionTask
import app.settings3.UsagePermissionCoroutine
import com.evbetro.uicomponents.view.SettingItem
import com.daldatia.ui.main.settings.SettingsViewModel
import com.google.android.play.core.appupdate.d_2
import flow.combine.PermissionAware
import gesture.longpress.SharedHelpers
import handlers.LongPressHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tiles.AccessibilityPermissions

class PermissionsSettingsFragment : BaseSettingsFragment() {

    /**
     * `requireParentFragment` throws when there is no parent, so this lazy value must only be read
     * once the fragment is attached. `NONE` skips locking, which only holds if every read happens
     * on one thread.
     */
    private val parentViewModelOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }

    var binding: PermissionsBinding? = null
    /**
     * The view model lives in the parent's store, so sibling fragments under the same parent get
     * the same `SettingsViewModel`. Creation extras and the factory come from the parent when it
     * supplies defaults. Otherwise the extras are `CreationExtras.Empty` and the factory is this
     * fragment's default.
     */
    val viewModel: Lazy<SettingsViewModel> = SharedHelpers.viewModelOf(
        this,
        SettingsViewModel::class,
        { parentViewModelOwner.viewModelStore },
        {
            if (parentViewModelOwner is HasDefaultViewModelProviderFactory) {
                (parentViewModelOwner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    ) {
        if (parentViewModelOwner is HasDefaultViewModelProviderFactory) {
            (parentViewModelOwner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        } else {
            defaultViewModelProviderFactory
        }
    }
    /**
     * This is null without arguments, but `Bundle.getInt` returns 0 when the arguments exist and
     * lack the key, so an empty bundle gives 0, not null.
     */
    private var highlightedSettingId: Int? = null
    /**
     * Each action object is built once per fragment instance, so every call to `bindSettingItems`
     * attaches the same instances.
     */
    private val notificationsAction = DeferredActionRunnable(this, 0)
    private val usageAccessAction = UiUpdateRunnable(this, 0)
    private val displayOverAppsAction = ActionRunnable(this, 0)
    private val phoneAction = SettingsActionTask(this, 1)
    private val contactsAction = DialogRunnable(this, 1)
    /**
     * This is the `app.callbacks` class, not the `ActionRunnable` in this package.
     */
    private val accessibilityAction = app.callbacks.ActionRunnable(this, 3)

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        highlightedSettingId = getArguments()?.getInt("highlightedSettingId")
    }

    /**
     * Rebinding here picks up permission changes made in system settings while the fragment was
     * paused. `binding!!` relies on `onViewCreated` having run first.
     */
    override fun onResume() {
        super.onResume()
        bindSettingItems(binding!!)
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // `id` always holds the last ID looked up, so the exception below names the first missing
        // view. For example, if the contacts row is absent, `id` stays `setting_item_contacts`.
        var id = R.id.settingItemAccessibility
        val settingItemAccessibility = d_2.b(R.id.settingItemAccessibility, view) as SettingItem?
        if (settingItemAccessibility != null) {
            id = R.id.setting_item_contacts
            val settingItemContacts = d_2.b(R.id.setting_item_contacts, view) as SettingItem?
            if (settingItemContacts != null) {
                id = R.id.setting_item_display_over_apps
                val settingItemDisplayOverApps = d_2.b(R.id.setting_item_display_over_apps, view) as SettingItem?
                if (settingItemDisplayOverApps != null) {
                    id = R.id.setting_item_notifications
                    val settingItemNotifications = d_2.b(R.id.setting_item_notifications, view) as SettingItem?
                    if (settingItemNotifications != null) {
                        id = R.id.setting_item_overlay
                        // The overlay row is only checked for presence and is not passed to the
                        // binding.
                        if (d_2.b(R.id.setting_item_overlay, view) != null) {
                            id = R.id.setting_item_phone
                            val settingItemPhone = d_2.b(R.id.setting_item_phone, view) as SettingItem?
                            if (settingItemPhone != null) {
                                id = R.id.setting_item_usage_access
                                val settingItemUsageAccess = d_2.b(R.id.setting_item_usage_access, view) as SettingItem?
                                if (settingItemUsageAccess != null) {
                                    val root = view as LinearLayout
                                    val permissionsBinding = PermissionsBinding(
                                        root,
                                        settingItemAccessibility,
                                        settingItemContacts,
                                        settingItemDisplayOverApps,
                                        settingItemNotifications,
                                        settingItemPhone,
                                        settingItemUsageAccess
                                    )
                                    binding = permissionsBinding
                                    // Icons are bound before the highlight call, which passes
                                    // `true` here, while later calls from `highlightSetting` pass
                                    // `false`.
                                    bindSettingItems(permissionsBinding)
                                    MediaHelpers.highlightChildView(
                                        this,
                                        root,
                                        highlightedSettingId,
                                        true
                                    )
                                    val value = viewModel.value
                                    val viewLifecycleOwner = this.getViewLifecycleOwner()
                                    val highlightedSetting = value.highlightedSetting
                                    // `repeatOnLifecycle(STARTED)` cancels collection when the
                                    // view stops and starts it again on return. `collectLatest`
                                    // drops any unfinished handling when a newer value arrives.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                            highlightedSetting.collectLatest {
                                                if (it == null) {
                                                    highlightSetting()
                                                }
                                            }
                                        }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val nullPointerException = NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(id))
        )
        throw nullPointerException
    }

    /**
     * Uses the argument ID, not the view model's value, and throws if called after the binding is
     * cleared or before it is set.
     */
    fun highlightSetting() {
        val permissionsBinding = binding
        MediaHelpers.highlightChildView(this, permissionsBinding!!.root, highlightedSettingId, false)
    }

    private fun applyIconState(item: SettingItem, isEnabled: Boolean) {
        if (isEnabled) {
            item.setIcon(R.drawable.ic_check_green)
        } else {
            item.setIcon(R.drawable.ic_permission_off_red)
        }
    }

    /**
     * The three trailing nulls fill positional parameters of `PermissionsInfoRunnable`, and the
     * fragment goes last.
     */
    fun createPermissionsInfo(
        title: Int,
        subtitle: Int? = null,
        body: Int,
        icon: Int? = null,
        positiveButtonText: Int? = null
    ): PermissionsInfoRunnable {
        return PermissionsInfoRunnable(
            title,
            subtitle,
            body,
            icon,
            positiveButtonText,
            null,
            null,
            null,
            this
        )
    }

    private fun bindSettingItems(binding: PermissionsBinding) {

        // Every `requireContext` call below throws IllegalStateException if the fragment is
        // detached while this runs.
        val context = requireContext()

        val notificationAccessEnabled =
            NotificationPermissions.isNotificationListenerEnabled(context)
        applyIconState(binding.settingItemNotifications, notificationAccessEnabled)

        val context1 = requireContext()

        val hasUsageAccess = PermissionAware.isGranted("USAGE_ACCESS", context1, false)
        applyIconState(
            binding.settingItemUsageAccess,
            hasUsageAccess
        )
        val settingsViewModel = viewModel.value
        // This runs on `Dispatchers.Default` in the view model's scope, so it continues even if
        // this fragment's view is destroyed first.
        settingsViewModel.viewModelScope.launch(Dispatchers.Default) {
            UsagePermissionCoroutine(hasUsageAccess, settingsViewModel)
        }

        val context2 = requireContext()

        val canDrawOverlays = PermissionAware.isGranted("DISPLAY_OVER_APPS", context2, false)
        applyIconState(
            binding.settingItemDisplayOverApps,
            canDrawOverlays
        )

        val context3 = requireContext()

        val hasCallPermission = PermissionAware.isGranted("android.permission.CALL_PHONE", context3, false)
        applyIconState(
            binding.settingItemPhone,
            hasCallPermission
        )

        val context4 = requireContext()

        val hasReadContactsPermission = PermissionAware.isGranted("android.permission.READ_CONTACTS", context4, false)
        applyIconState(
            binding.settingItemContacts,
            hasReadContactsPermission
        )

        val context5 = requireContext()

        val isAccessibilityEnabled =
            AccessibilityPermissions.isAccessibilityServiceEnabled(
                context5
            )
        applyIconState(
            binding.settingItemAccessibility,
            isAccessibilityEnabled
        )

        // Tap actions are the shared fields, so rebinding on each resume creates no new action
        // objects.
        binding.settingItemNotifications.setAction(notificationsAction)
        binding.settingItemUsageAccess.setAction(usageAccessAction)
        binding.settingItemDisplayOverApps.setAction(displayOverAppsAction)
        binding.settingItemPhone.setAction(phoneAction)
        binding.settingItemContacts.setAction(contactsAction)
        binding.settingItemAccessibility.setAction(accessibilityAction)

        // Long-press handlers, by contrast, are created again on every bind.
        binding.settingItemNotifications.setLongPress(LongPressCallback(this, 1))
        binding.settingItemUsageAccess.setLongPress(LongPressHandler(this, 1))
        binding.settingItemDisplayOverApps.setLongPress(DisplayOverAppsLongPress(this, 0))
        binding.settingItemPhone.setLongPress(PhoneLongPress(this, 0))
        binding.settingItemContacts.setLongPress(ContactsLongPress(this, 0))
        binding.settingItemAccessibility.setLongPress(AccessibilityLongPress(this, 0))
    }

    companion object
}
