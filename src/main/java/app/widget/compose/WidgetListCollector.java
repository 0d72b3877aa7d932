/*
 * Copies the widget list from a MainWidgetsState into resultState in a single step and returns
 * sj.B_2.a without returning COROUTINE_SUSPENDED. create builds a new instance over the same two
 * references, and invoke runs create and then invokeSuspend on that new instance.
 */
package app.widget.compose;

import M.i0_2;

import app.widget.WidgetEntry;
import main.widgets.MainWidgetsState;

import java.util.List;

/**
 * Publishes the widget list held by {@link MainWidgetsState} into compose state.
 */
@yj.e_2(c = "com.evbetro.root2.main.composables.WidgetListKt$WidgetList$1", f = "WidgetList.kt", l = {}, m = "invokeSuspend")
public final class WidgetListCollector extends yj.i_2 implements Fj.p_2 {

    public final MainWidgetsState source;      // holds the widget list

    public final i0_2<List<WidgetEntry>> resultState; // compose destination

    public WidgetListCollector(i0_2<List<WidgetEntry>> resultState, MainWidgetsState source, wj.d_2<? super WidgetListCollector> $completion) {
        super(2, (wj.d_2) $completion);

        this.resultState = resultState;
        this.source = source;
    }

    @Override
    public final wj.d_2<sj.B_2> create(Object value, wj.d_2<?> $completion) {
        return (wj.d_2<sj.B_2>) (wj.d_2) new WidgetListCollector(this.resultState, this.source, (wj.d_2) $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Zk.H_2, so any other type throws ClassCastException; create ignores the
        // value.
        return ((WidgetListCollector) (Object) create((Zk.H_2) p1, (wj.d_2) p2)).invokeSuspend(sj.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        xj.a_2 areSame = xj.a_2.COROUTINE_SUSPENDED;
        sj.n_2.b($result);

        // The list reference is read once per run and passed on as is, with no copy made here.
        List<WidgetEntry> sourceWidgets = source.widgets;

        this.resultState.setValue((List<WidgetEntry>) sourceWidgets);

        return sj.B_2.a;
    }
}
