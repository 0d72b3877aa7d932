package tabbar

import androidx.fragment.app.Fragment

/**
 * A page with its own tab bar. While closeOnBack is set, back closes what the tab bar opened.
 */
abstract class TabBarFragment : Fragment() {
    var closeOnBack: Boolean = false
}
