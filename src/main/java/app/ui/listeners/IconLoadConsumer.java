/*
 * Takes a result-and-error pair from an app component lookup. When the entity is present, it binds
 * the editor's tile icon row as a toggle, using the editor's tile index and the entity's hidden
 * flag. Two runnables carrying the repository and component go with it. A null entity leaves the
 * row untouched, and the error argument is not read.
 */
package app.ui.listeners;

import android.content.ComponentName;

import app.components.db.AppComponentEntity;
import ui.animation.TransitionViews;

import com.evbetro.common.data.databases.apps.AppComponentRepository;

import java.util.function.BiConsumer;

/**
 * The raw BiConsumer delivers both arguments as Object, so accept casts them.
 */
public final class IconLoadConsumer implements BiConsumer {

    public final AppLockFragment editor;
    public final AppComponentRepository appInfo;
    public final ComponentName component;

    public IconLoadConsumer(AppLockFragment editor, AppComponentRepository appInfo, ComponentName component) {
        this.editor = editor;
        this.appInfo = appInfo;
        this.component = component;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        AppComponentEntity it = (AppComponentEntity) obj;
        Throwable imageRes = (Throwable) obj2;
        if (it != null) {
            TransitionViews.bindToggleItem(editor.tileIndex, it.hidden, editor.tileIconRow, new DispatchRunnable(0, appInfo, component), new ComponentRunnable(0, appInfo, component));
        }
    }
}
