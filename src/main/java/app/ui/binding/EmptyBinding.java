package app.ui.binding;

import androidx.viewbinding.ViewBinding;

/**
 * Carries no view references, so an instance holds no state at all.
 */
public final class EmptyBinding implements ViewBinding {
}
