/*
 * Declares two no-argument callbacks, onClose and onRetry, that an implementer handles.
 */
package app.insets;

public interface ActionListener {
    void onClose();
    void onRetry();
}
