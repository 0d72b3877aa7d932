/*
 * Base for main-screen fragments: in onCreate each one fetches the activity-scoped
 * MainActivityViewModel, so fragments of one activity share one instance.
 */
package app.ui.main

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.daldatia.ui.main.MainActivityViewModel

abstract class BaseMainFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    lateinit var viewModel: MainActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before onCreate throws.
        viewModel = ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
    }

    open fun consumesBackPress(): Boolean = false
}
