/*
 * Widget host with id 0 that caches one GrayscaleWidgetHostView per widget id in views and reuses
 * it on each onCreateView. Before a cached view is returned, it is removed from whatever parent
 * still holds it. clearViews and deleteAppWidgetId keep the cache in step with the host. Failures
 * in stopListening are logged, not thrown.
 */
package appwidgets;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.ViewParent;
import app.widget5.GrayscaleWidgetHostView;

public final class LauncherAppWidgetHost extends AppWidgetHost {

    /**
     * Matches the 0 passed to super in the constructor.
     */
    public static final int hostId = 0;

    /**
     * Host views keyed by app widget id, kept until cleared or deleted.
     */
    public final SparseArray<AppWidgetHostView> views;

    public LauncherAppWidgetHost(Context context) {
        super(context, 0);
        this.views = new SparseArray<>();
    }

    /**
     * Clears the local cache along with the host's own views, so stale views are not reused.
     */
    public void clearViews() {
        super.clearViews();
        this.views.clear();
    }

    public void deleteAppWidgetId(int appWidgetId) {
        super.deleteAppWidgetId(appWidgetId);
        this.views.remove(appWidgetId);
    }

    /**
     * A repeat call for an id returns the stored view instead of making a new one; for example,
     * ids 3 and 3 give one view, while ids 3 and 4 give two.
     */
    public AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        AppWidgetHostView cache = this.views.get(appWidgetId);
        if (cache == null) {
            GrayscaleWidgetHostView view = new GrayscaleWidgetHostView(context);
            this.views.put(appWidgetId, view);
            cache = view;
        }
        // A cached view may still be attached to its previous parent
        ViewParent parent = cache.getParent();
        ViewGroup parent2 = parent instanceof ViewGroup ? (ViewGroup)parent : null;
        if (parent2 != null) {
            parent2.removeView(cache);
        }
        return cache;
    }

    /**
     * Throwables from stopping are caught and logged at debug level, so callers never see them.
     */
    public void stopListening() {
        try {
            super.stopListening();
        } catch (Throwable throwable) {
            timber.log.Timber.d(throwable);
        }
    }
}
