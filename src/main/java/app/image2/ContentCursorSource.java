/*
 * Looks up a Cursor for a given content Uri.
 */
package app.image2;

import android.database.Cursor;
import android.net.Uri;

public interface ContentCursorSource {

  Cursor query(Uri uri);
}
