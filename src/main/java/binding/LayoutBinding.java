package binding;

/**
 * Marks a class that holds the views of one inflated layout.
 */
public interface LayoutBinding {
}
