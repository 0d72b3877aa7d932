/*
 * Callback interface with one method that receives an Exception.
 */
package app.event;

public interface ErrorHandler {
    void onError(Exception exc);
}
