package app.util.host;

import app.util.listeners.ListenerRegistry;

/**
 * Hands its listeners to a ListenerRegistry.
 */
public interface ListenerHost {
    interface HostListener extends ListenerRegistry.Listener {
    }
}
