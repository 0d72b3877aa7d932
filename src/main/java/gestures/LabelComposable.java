package gestures;

/**
 * Told when a drag of DrawerItem ends; interacted is true when the drag went far enough to close.
 */
public interface LabelComposable {
    void onDragEnd(boolean interacted);
}
