/*
 * Lets a remote IBinder be used as an IInterface. asBinder returns the binder given to the
 * constructor.
 */
package app.service;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
