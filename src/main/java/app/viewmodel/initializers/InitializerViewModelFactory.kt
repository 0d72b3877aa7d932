package app.viewmodel.initializers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Looks up an initializer by the exact requested class when a ViewModel is created.
 */
class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    private val initializers = initializers

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every matching initializer runs; the last one's result is used.
        var viewModel: T? = null
        // Classes must be equal, so an initializer for a superclass never serves a subclass.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        // Throws IllegalArgumentException when no initializer matched.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel
    }
}
