/*
 * Ties a constraint tracker's listening lifecycle to an Android broadcast receiver: startListening
 * registers the receiver for the filter a subclass supplies, and stopListening unregisters it.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Logger;

import app.concurrent.MainThreadDispatcher;

public abstract class BroadcastConstraintTracker<T> extends ConstraintTracker<T> {
    /**
     * Created once per tracker and wrapping it, so the same receiver instance is registered and
     * later unregistered.
     */
    public final TileDao receiver = new TileDao((BroadcastConstraintTracker<Object>) this);
    
    public BroadcastConstraintTracker(Context context, MainThreadDispatcher dispatcher){
        super(context, dispatcher);
    }
    
    @Override
    public final void startListening(){
        Logger.get().a(DrawerDao.TAG, this.getClass().getSimpleName() + ": registering receiver");
        IntentFilter filter = getIntentFilter();
        this.context.registerReceiver(receiver, filter);
    }
    
    @Override
    public final void stopListening(){
        Logger.get().a(DrawerDao.TAG, this.getClass().getSimpleName() + ": unregistering receiver");
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this call must follow startListening.
        this.context.unregisterReceiver(receiver);
    }
    
    public abstract IntentFilter getIntentFilter();
    
    public abstract void onReceive(Intent intent);
}
