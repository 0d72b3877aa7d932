/*
 * Combines the receiver injectors, the application injector and Hilt's component-builder entry
 * points into one abstract type with no members of its own. It also implements Hilt's
 * GeneratedComponent marker.
 */
package app.component;

public abstract class AppEntryPointBase implements app.receivers.ClickOnNotificationInjector, app.receivers.CloseAppInjector, app.receivers.DorteNexDeletedInjector, app.receivers.RemindLaterInjector,
        app.receivers.SenderChooserResultInjector, ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
