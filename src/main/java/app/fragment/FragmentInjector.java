/*
 * Single-method interface that InjectableFragment casts its component to and calls with itself,
 * once.
 */
package app.fragment;

import com.evbetro.tree.presentation.whitelist.WhiteListBottomSheetFragment;

public interface FragmentInjector {
  void injectWhitelistFragment(WhiteListBottomSheetFragment fragment);
}
