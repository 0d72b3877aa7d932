/*
 * Gathers a long list of fragment, sheet and screen injector interfaces into one abstract class
 * with no body. Each listed interface brings its own inject methods, so one generated component
 * object that has this type can be cast to whichever injector a given fragment needs.
 * BaseHiltFragment, for example, casts its component to WidgetPreviewFragmentInjector, which
 * appears here. A cast to an injector interface that is absent from this list would throw
 * ClassCastException at runtime on an object of this type.
 */
package app.component;

import app.conversations.setup.ConversationFragmentInjector;
import app.conversations.setup.ConversationPickerFragmentInjector;

import app.conversation.ConversationDetailFragmentInjector;

import app.mainlist.MainListFragmentInjector;

import app.onboarding5.SetupInjector;

import com.evbetro.ratioicons.bottomsheet.ChangesAreNotSavedBottomSheet_GeneratedInjector;
import com.evbetro.ratioicons.bottomsheet.CustomIconSelectionBottomSheet_GeneratedInjector;
import com.evbetro.ratioicons.bottomsheet.CustomIconsAvailableBottomSheet_GeneratedInjector;
import com.evbetro.ratioicons.bottomsheet.CustomIconsBottomSheet_GeneratedInjector;
import com.evbetro.ratioicons.bottomsheet.IconPackSettingsBottomSheet_GeneratedInjector;

import app.ui.fragments.UiFragmentInjector;

/**
 * To support a new fragment injector, add its interface to this clause. The order of the list has
 * no effect. Naming the same interface twice in one implements clause is a compile-time error.
 */
public abstract class AppComponentEntry implements app.accessibility.AccessibilityFragmentInjector, app.drawer.DrawerFragmentInjector, MainListFragmentInjector, app.drawer2.DrawerPageFragmentInjector, app.drawer3.DrawerListFragmentInjector, app.drawericon.ComponentInjector, app.pages.PagesFragmentInjector, app.search.coroutines.SearchFragmentInjector,
        app.usage2.UsageFragmentInjector, talletia.TalleTiaFragmentInjector, app.home.HomeFragmentInjector, app.usagepermission.ui.UsagePermissionFragmentInjector, app.fenrolix.FenroLixFragmentInjector, app.conversations.setup.ConversationSetupFragmentInjector, app.conversations.setup.ConversationListFragmentInjector, app.conversations.setup.ConversationSettingsFragmentInjector,
        ConversationFragmentInjector, ConversationPickerFragmentInjector, app.onboarding.sheet.OnboardingSheetInjector, app.onboarding.sheet.OnboardingStepSheetInjector, app.onboarding.sheet.OnboardingInfoSheetInjector,
        dornedex.dismiss.DismissSheetInjector, ChangesAreNotSavedBottomSheet_GeneratedInjector, CustomIconSelectionBottomSheet_GeneratedInjector,
        CustomIconsAvailableBottomSheet_GeneratedInjector, CustomIconsBottomSheet_GeneratedInjector,
        IconPackSettingsBottomSheet_GeneratedInjector, app.hilt.fragment.HiltFragmentInjector, app.widget.selector.WidgetSelectorFragmentInjector, app.widgets.WidgetsFragmentInjector, settings.observers.SettingsObserverFragmentInjector, app.settings.weatherunits.WeatherUnitsFragmentInjector,
        UiFragmentInjector, app.managetags.ManageTagsFragmentInjector, app.fragment.FragmentInjector, app.telegram.setup.TelegramSetupFragmentInjector, app.ui.sheet.SheetFragmentInjector, ui.base.WidgetPreviewFragmentInjector, app.settings3.SettingsFragmentInjector,
        app.base.fragment.BaseFragmentInjector, app.ui.hilt.ScreenFragmentInjector, app.ui.deferred.DeferredFragmentInjector, settings.tiles.tasks.TaskTilesFragmentInjector, app.tasks2.TasksFragmentInjector, app.tiles2.TilesFragmentInjector, ConversationDetailFragmentInjector, SetupInjector, Di.a_2.b_2, Gi.a_2 {
}
