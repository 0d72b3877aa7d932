/*
 * Each click runs one synchronous query on the calling thread for the contact with a fixed lookup
 * key. DatabaseUtils then turns every row and column of the resulting cursor into text, which is
 * written to the debug log under the LogUtils tag.
 */
package app.ui2;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import com.evbetro.bllocjavatree.utils.TestView;

/**
 * On click, queries the contact with a fixed lookup key and logs the resulting cursor.
 */
public final class ContactLogClickListener implements View.OnClickListener {
    /**
     * Supplies the Context used to reach the ContentResolver.
     */
    public final TestView testView;

    public ContactLogClickListener(TestView testView) {
        this.testView = testView;
    }

    @Override
    public final void onClick(final View v) {
        Cursor cursor =testView.getContext().getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, "1829i435da69b8c3a8816.3789r892-2E2A50324C3A442A3A502A403A2A324C2A4E42524E50322A504C46"), null, null, null, null);

        String dumpCursor = DatabaseUtils.dumpCursorToString(cursor);
        Log.d("LogUtils", "logContact: " + dumpCursor);
    }
}
