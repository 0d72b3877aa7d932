/*
 * Holds the paused state of DrawerAdapterKt.setOrderAlphabeticallyAndSort between its suspension
 * points: the saved drawer item and tile, the resume label and the value the last suspension
 * returned.
 */
package app.mainlist.drawer;

import app.drawer.query.DrawerEntity;
import app.drawer.query.TilesRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.adapter.DrawerAdapterKt", f = "DrawerAdapter.kt", l = {222, 223}, m = "setOrderAlphabeticallyAndSort")
public final class SetOrderAlphabeticallyContinuation extends ContinuationImpl {
    public DrawerEntity drawerItem;

    public Object result;

    public int label;

    public TilesRepository tile;

    public SetOrderAlphabeticallyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label is set when resuming, so the label carries a resume flag alongside
        // the state number it already holds.
        this.label |= Integer.MIN_VALUE;
        return DrawerAdapterKt.setOrderAlphabeticallyAndSort(null, null, this);
    }
}
