package app.feed.data;

import app.widget.model.WidgetType;

import app.widget.model2.WidgetEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods returning Object are suspending. They may return the coroutine-suspended marker instead
 * of a value, and their real result type is the continuation's type argument.
 */
public interface FeedItemRepository {
    public Object applyChanges(ItemChanges itemChanges);

    public Object countItems(Continuation<? super Integer> continuation);

    /**
     * Raw ArrayList and Continuation leave the element and result types unchecked at this
     * boundary.
     */
    public Object deleteItems(ArrayList items, Continuation continuation);

    public Object fetchItemsPage(int id, boolean enabled, WidgetType widgetType, int position, ItemChanges itemChanges);

    public Object getAllItems(Continuation<? super List<WidgetEntity>> continuation);

    public Object insertItem(WidgetEntity widgetEntity, Continuation<? super WidgetEntity> continuation);

    public Object insertItems(ArrayList items, Continuation continuation);

    public Object moveItem(int from, int to, Continuation<? super Unit> continuation);

    public Flow<List<WidgetEntity>> observeAllItems();

    public Flow<List<WidgetEntity>> observeEnabledItems();

    public Object removeItem(WidgetEntity widgetEntity, Continuation<? super Unit> continuation);

    public Object setItemEnabled(int id, boolean enabled, Continuation<? super Unit> continuation);

    public Object shiftItem(int from, int to, Continuation<? super Unit> continuation);

    public Object updateItemTitle(int id, String title, Continuation<? super Unit> continuation);

    public Object updateItems(ArrayList items, Continuation continuation);
}
