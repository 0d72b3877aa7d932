/*
 * Orders AppWidget items by the first character of appName, upper-cased so letter case does not
 * affect order. A null from p_2.B0 becomes '*', and the two characters go to t_2.d for the result.
 */
package app.widget.selector;

import Ee.t_2;

import Xk.p_2;

import com.evbetro.root.ui.widgetselector.WidgetSelectorAdapter;

import java.util.Comparator;

public final class FirstLetterComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        Character first = p_2.B0(((WidgetSelectorAdapter.Item.AppWidget) a).appName);
        Character firstUp = first != null ? Character.toUpperCase(first.charValue()) : '*';
        Character second = p_2.B0(((WidgetSelectorAdapter.Item.AppWidget) b).appName);
        return t_2.d(firstUp, second != null ? Character.toUpperCase(second.charValue()) : '*');
    }
}
