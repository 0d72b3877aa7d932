package gestures;

/**
 * Listener for taps outside the photo of a PhotoView; MediaActivity passes one that does nothing.
 */
public interface DrawerDao {
}
