/*
 * An application-scoped view model with no fields or methods of its own.
 */
package app.tiles2

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AppViewModel(app: Application) : AndroidViewModel(app)
