/*
 * AppWidgetHost with id 0 that keeps one host view per widget id in views. It hands out a
 * GrayscaleWidgetHostView for each new id and returns the same view on later calls. Before
 * returning, the view is detached from any old parent. Clearing views or deleting an id also drops
 * the matching cached entries, and errors thrown while the host stops listening are logged.
 */
package app.widget4;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.ViewParent;
import app.widget5.GrayscaleWidgetHostView;

public final class AppWidgetHostCache extends AppWidgetHost {

    /**
     * Holds the same value, 0, that the constructor passes to the host.
     */
    public static final int hostId = 0;

    /**
     * Cache of host views keyed by app widget id; entries are dropped only by clearViews and
     * deleteAppWidgetId.
     */
    public final SparseArray<AppWidgetHostView> views;

    public AppWidgetHostCache(Context context) {
        super(context, 0);
        this.views = new SparseArray<>();
    }

    public void clearViews() {
        super.clearViews();
        this.views.clear();
    }

    /**
     * The cached view for this id is dropped too, so a later onCreateView for the same id builds a
     * new view.
     */
    public void deleteAppWidgetId(int appWidgetId) {
        super.deleteAppWidgetId(appWidgetId);
        this.views.remove(appWidgetId);
    }

    /**
     * The first call for id 5 creates and stores a view; a second call for 5 returns that same
     * view, so its state is kept across rebinds.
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
     * Any Throwable from stopping is logged at debug level and not rethrown.
     */
    public void stopListening() {
        try {
            super.stopListening();
        } catch (Throwable throwable) {
            timber.log.Timber.d(throwable);
        }
    }
}
