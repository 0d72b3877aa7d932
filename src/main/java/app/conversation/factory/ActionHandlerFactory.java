/*
 * Creates the database open helper by passing the configuration's context, name, callback,
 * no-backup flag and data-loss-on-recovery flag unchanged to a LabelComposable.
 */
package app.conversation.factory;

import android.content.Context;

import storage.OpenHelper;

public final class ActionHandlerFactory implements OpenHelper.Factory {
    @Override // storage.OpenHelper.Factory
    public final OpenHelper create(OpenHelper.Configuration params) {
        String str = params.name;
        OpenHelper.Callback callback = params.callback;
        Context context = params.context;
        return new LabelComposable(context, str, callback, params.useNoBackupDirectory, params.allowDataLossOnRecovery);
    }
}
