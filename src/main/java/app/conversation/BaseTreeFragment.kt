/*
 * Shared Fragment base that lets subclasses pass a layout resource to inflate.
 */
package app.conversation

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseTreeFragment : Fragment {

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
