package app.component;

/**
 * Includes ApplicationInjector, the type BaseApplication.onCreate casts its generated component
 * to.
 */
public abstract class AppEntryPointBase implements app.receivers.ClickOnNotificationInjector, app.receivers.CloseAppInjector, app.receivers.DorteNexDeletedInjector, app.receivers.RemindLaterInjector,
        app.receivers.SenderChooserResultInjector, ApplicationInjector, Ai.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, Gi.a_2 {
}
