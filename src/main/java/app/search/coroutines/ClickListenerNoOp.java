/*
 * A click listener whose onClick ignores its view and does nothing.
 */
package app.search.coroutines;

import android.view.View;

public final class ClickListenerNoOp implements View.OnClickListener {

	@Override
	public final void onClick(View v) {

	}
}
