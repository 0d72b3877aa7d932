package app.data.db;

import app.widget.model2.WeatherEntity;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * insertWidget completes through the continuation. observeWidget returns at once, without one.
 */
public abstract interface WidgetDao {
    public abstract Object insertWidget(WeatherEntity weatherEntity, Continuation continuation);

    public abstract Flow observeWidget(long id);
}
