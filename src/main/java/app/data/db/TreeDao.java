package app.data.db;

import app.widget.model.WidgetType;
import app.widget.model2.WidgetEntity;

import cl.e0_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Calls that take a continuation finish through it, while observeCount and observeItems return
 * directly. Every update method takes a WidgetType alongside the row id, like the widgetId and
 * widgetType pair in the label update's WHERE clause.
 */
public abstract interface TreeDao {
    public abstract Object countItems(Continuation<? super Integer> continuation);

    public abstract Object deleteItems(ArrayList items, Continuation continuation);

    public abstract Object findItem(WidgetType widgetType, long id, Continuation continuation);

    public abstract Object insertItem(WidgetEntity widgetEntity, Continuation continuation);

    public abstract Object insertItems(ArrayList items, Continuation continuation);

    public abstract Object loadAll(Continuation<? super List<WidgetEntity>> continuation);

    public abstract Object loadItems(Continuation continuation);

    public abstract e0_2 observeCount();

    public abstract e0_2 observeItems();

    public abstract Object updateLayout(int widgetId, int value, WidgetType widgetType, Continuation<? super Unit> continuation);

    public abstract Object updateName(int widgetId, String name, WidgetType widgetType, Continuation<? super Unit> continuation);

    public abstract Object updateParent(WidgetType widgetType, long id, Continuation<? super Unit> continuation);

    public abstract Object updatePosition(int widgetId, int value, WidgetType widgetType, Continuation<? super Unit> continuation);

    public abstract Object updateStatus(int widgetId, boolean enabled, WidgetType widgetType, Continuation<? super Unit> continuation);

    public abstract Object updateVisibility(int widgetId, boolean visible, WidgetType widgetType, int value, Continuation continuation);
}
