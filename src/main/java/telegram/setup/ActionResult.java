/*
 * Base result type; its nested ActionResultSuccess subtype holds no data.
 */
package telegram.setup;

public abstract class ActionResult {
    public static final class ActionResultSuccess extends ActionResult {
    }
}
