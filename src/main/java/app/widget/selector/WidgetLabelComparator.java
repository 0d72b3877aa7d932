/*
 * Orders AppWidgetProviderInfo entries by the labels that loadLabel returns, and t_2.d produces
 * the result. The PackageManager is fetched from the view model's appDependencies context for each
 * side on every comparison.
 */
package app.widget.selector;

import Ee.t_2;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;

import com.evbetro.root.ui.widgetselector.WidgetSelectorViewModel;

import java.util.Comparator;

public final class WidgetLabelComparator<T> implements Comparator {
    public final WidgetSelectorViewModel viewModel;

    public WidgetLabelComparator(WidgetSelectorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final int compare(Object a, Object b) {
        WidgetSelectorViewModel vm = viewModel;
        AppWidgetProviderInfo infoA = (AppWidgetProviderInfo) a;
        PackageManager pm = vm.appDependencies.getContext().getPackageManager();
        return t_2.d(infoA.loadLabel(pm),
                ((AppWidgetProviderInfo) b).loadLabel(vm.appDependencies.getContext().getPackageManager()));
    }
}
