// Stands in for the androidx.viewbinding library (androidx.viewbinding:viewbinding), which no registry serves.
package androidx.viewbinding;

public interface ViewBinding {
    android.view.View getRoot();
}
