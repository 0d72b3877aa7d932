/*
 * Holds the paused state of TileAdapterKt.addTileToDock between its suspension points: the saved
 * context, tile and list, the resume label and the value the last suspension returned.
 */
package app.mainlist.drawer;

import android.content.Context;

import app.drawer.query.TilesRepository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evbetro.kotlintiles.ui.mainlist.adapter.TileAdapterKt", f = "TileAdapter.kt", l = {315, 317, 319}, m = "addTileToDock")
public final class AddTileToDockContinuation extends ContinuationImpl {
    public Context context;

    public Object result;

    public int label;

    public TilesRepository tile;

    public List tiles;

    public AddTileToDockContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label is set when resuming, so the label carries a resume flag alongside
        // the state number it already holds.
        this.label |= Integer.MIN_VALUE;
        return TileAdapterKt.addTileToDock(null, null, null, this);
    }
}
