/*
 * Opens the app-private SharedPreferences file named ConversationInfoReporter, so every instance
 * reads and writes that one file.
 */
package app.reporting;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConversationInfoStore {

	public final SharedPreferences preferences;

	public ConversationInfoStore(Context context) {
		this.preferences =
				context.getSharedPreferences("ConversationInfoReporter", Context.MODE_PRIVATE);
	}
}
