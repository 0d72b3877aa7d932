/*
 * Holds the suspended state of WidgetSelectorViewModel.loadWidgetSelections between resumptions,
 * with fields for that method to fill and read. On resume, invokeSuspend stores the incoming
 * result, sets the top bit of state, and calls loadWidgetSelections again with this object.
 */
package app.widget.selector;

import com.evbetro.root.ui.widgetselector.WidgetSelectorViewModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import wj.Continuation;

import yj.ContinuationImpl;
import yj.DebugMetadata;

@DebugMetadata(c = "com.evbetro.root.ui.widgetselector.WidgetSelectorViewModel", f = "WidgetSelectorViewModel.kt", l = 132, m = "loadWidgetSelections")
public final class LoadWidgetSelectionsContinuation extends ContinuationImpl {
    public WidgetSelectorViewModel owner;
    public Object result;
    public Map.Entry entry;
    public String packageName;
    public Collection widgets;
    public Iterator iterator;
    public int state;
    public final WidgetSelectorViewModel model;

    public LoadWidgetSelectionsContinuation(WidgetSelectorViewModel model, Continuation<? super LoadWidgetSelectionsContinuation> continuation) {
        super((Continuation) continuation);
        this.model = model;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits; for example,
        // state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return WidgetSelectorViewModel.loadWidgetSelections(model, this);
    }
}
