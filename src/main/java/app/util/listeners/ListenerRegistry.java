/*
 * Keeps one lazily created shared registry that holds a list of listeners and a tag string, both
 * starting empty. addListener changes the list, and both notify methods walk it in insertion
 * order, casting each entry to Listener.
 */
package app.util.listeners;

import app.util.host.ListenerHost;

import java.util.ArrayList;

public final class ListenerRegistry {
    public static ListenerRegistry instance;
    public ArrayList listeners;
    public String tag;

    /**
     * The first call builds the instance with an empty list and an empty tag. Later calls return
     * that same object.
     */
    public static ListenerRegistry getInstance() {
        if (instance == null) {
            ListenerRegistry registry = new ListenerRegistry();
            registry.listeners = new ArrayList();
            registry.tag = "";
            instance = registry;
        }
        return instance;
    }

    // Every registered listener is dropped before the new one is added
    public final void addListener(ListenerHost.HostListener listener) {
        ArrayList listeners = this.listeners;
        // Walking from the end means removing index i does not shift the entries still to be
        // visited.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ((Listener) listeners.get(i)).getClass();
            listener.getClass();
            if (OneShotListener.class.equals(OneShotListener.class)) {
                listeners.remove(i);
            }
        }
        listeners.add(listener);
    }

    public final void notifyListeners() {
        ArrayList listeners = this.listeners;
        for (int i = 0; i < listeners.size(); i++) {
            // An entry that is not a Listener makes this cast throw ClassCastException.
            Listener listener = (Listener) listeners.get(i);
            listener.getClass();
        }
    }

    public final void notifyChanged(boolean safeOnly) {
        ArrayList listeners = this.listeners;
        for (int i = 0; i < listeners.size(); i++) {
            Listener listener = (Listener) listeners.get(i);
            listener.getClass();
        }
    }

    /**
     * A callback that receives a long value. OneShotListener and SafeListener extend it without
     * adding members.
     */
    public interface Listener {
        void onValue(long value);
    }

    public interface OneShotListener extends Listener {
    }

    public interface SafeListener extends Listener {
    }
}
