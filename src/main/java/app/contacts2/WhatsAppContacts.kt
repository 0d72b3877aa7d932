/*
 * Bridges the device contacts provider and the WhatsApp app. findContactId finds a WhatsApp data
 * row by mime type and exact display name and returns its row id, which openWhatsAppChat puts into
 * a contacts data URI to open that row in WhatsApp. logContactLookup runs the same query with a
 * fixed mime type and only writes rows to the log. requestCallPermission runs its callback at once
 * when CALL_PHONE is granted, and otherwise asks the hosting activity for it.
 */
package app.contacts2

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import flow.combine.PermissionCallbacks
import flow.combine.PermissionAware
import logging.Logger

internal object WhatsAppContacts {
    /**
     * Read by name from the cursor, these match the Data.CONTACT_ID and Data.RAW_CONTACT_ID
     * columns in the projection.
     */
    private const val PHONE_CONTACT_ID = "contact_id"
    private const val MIMETYPE_FXUSER_PROFILE = "vnd.android.cursor.item/vnd.com.whatsapp.profile"
    private const val RAW_CONTACT_ID = "raw_contact_id"
    private const val TAG = "WhatsApp"

    fun openWhatsAppChat(context: Context, mimeType: String, id: String) {
        try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                setDataAndType(
                    Uri.parse("content://com.android.contacts/data/$id"),
                    mimeType
                )
                // Only WhatsApp may handle the intent, and if it is not installed startActivity
                // throws into the catch below.
                setPackage("com.whatsapp")
                // NEW_TASK lets this start from a context that is not an activity, such as an
                // application context.
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
        } catch (exception: Exception) {
            // Failures are logged and shown as a toast but never rethrown, so the caller cannot
            // tell that the chat did not open.
            Logger.instance.error(exception)
            Toast.makeText(context, "Oops, something unexpected happened", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns the Data._ID of the first row whose display name equals contact exactly, or null
     * when none does; a null cursor from the provider throws through the !! below.
     */
    fun findContactId(
        context: Context,
        mimeType: String,
        contact: String
    ): String? {
        val projection = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data._ID,
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            ContactsContract.Data.DATA3,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2
        )

        // The placeholders bind in order to mimeType, the WhatsApp account type and contact.
        val selection = "mimetype =? and account_type=? and display_name =?"

        val selectionArgs = arrayOf(
            mimeType,
            "com.whatsapp", contact
        )

        val cursor = context.contentResolver
            .query(
                ContactsContract.Data.CONTENT_URI, projection, selection,
                selectionArgs, null
            )

        with(cursor!!) {
            while (moveToNext()) {
                val dataId = getLong(getColumnIndex(ContactsContract.Data._ID))
                val data = getString(getColumnIndex(PHONE_CONTACT_ID))
                val rawId = getString(getColumnIndex(RAW_CONTACT_ID))
                val whatsAppHandleData = getString(getColumnIndex(ContactsContract.Data.DATA3))
                val waName = getString(getColumnIndex(ContactsContract.Data.DATA1))
                val waMsg = getString(getColumnIndex(ContactsContract.Data.DATA2))
                val name = getString(getColumnIndex(ContactsContract.Data.DISPLAY_NAME))

                val contactAsString = "_id - $dataId" + "id - $data" + " rawid - $rawId" + " name $name" +
                        " - data1 - $waName" + " - data2 - $waMsg" + " - data3 - $whatsAppHandleData"
                Log.v(TAG, contactAsString)

                // The cursor is closed here before the early return because the close after the
                // block is then skipped.
                if (name.equals(contact)) {
                    close()
                    return "$dataId"
                }
            }

            // Reached only when no row matched; count is the number of rows the query returned.
            Log.v(TAG, "Total WhatsApp Contacts: $count")
        }

        cursor.close()

        return null
    }

    /**
     * Same query as findContactId, but with MIMETYPE_FXUSER_PROFILE as the mime type, and it
     * returns nothing.
     */
    fun logContactLookup(context: Context, contact: String) {
        val projection = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data._ID,
            ContactsContract.RawContacts.ACCOUNT_TYPE,
            ContactsContract.Data.DATA3,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2
        )

        val selection = "mimetype =? and account_type=? and display_name =?"

        val selectionArgs = arrayOf(
            MIMETYPE_FXUSER_PROFILE,
            "com.whatsapp", contact
        )

        val cursor = context.contentResolver
            .query(
                ContactsContract.Data.CONTENT_URI, projection, selection,
                selectionArgs, null
            )

        with(cursor!!) {
            while (moveToNext()) {
                val dataId = getLong(getColumnIndex(ContactsContract.Data._ID))
                val data = getString(getColumnIndex(PHONE_CONTACT_ID))
                val rawId = getString(getColumnIndex(RAW_CONTACT_ID))
                val whatsAppHandleData = getString(getColumnIndex(ContactsContract.Data.DATA3))
                val waName = getString(getColumnIndex(ContactsContract.Data.DATA1))
                val waMsg = getString(getColumnIndex(ContactsContract.Data.DATA2))
                val name = getString(getColumnIndex(ContactsContract.Data.DISPLAY_NAME))

                val contactAsString = "_id - $dataId" + "id - $data" + " rawid - $rawId" + " name $name" +
                        " - data1 - $waName" + " - data2 - $waMsg" + " - data3 - $whatsAppHandleData"
                Log.v(TAG, contactAsString)

                if (name.equals(contact)) {
                    close()
                    return
                }
            }

            Log.v(TAG, "Total WhatsApp Contacts: $count")
        }

        cursor.close()
    }

    /**
     * onCallPermissionAllowed runs synchronously if the permission is already granted, or later
     * through PermissionCallbacks once the activity grants it.
     */
    fun requestCallPermission(context: Context, onCallPermissionAllowed: Runnable) {
        if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            onCallPermissionAllowed.run()
        } else {
            Toast.makeText(context, "\"Call phone\" permission required", Toast.LENGTH_LONG)
                .show()

            // A denial does nothing beyond the toast already shown.
            val onPermissionDenied = Runnable { }

            // If no ComponentActivity is found, or it is not a PermissionRequester, the cast below
            // throws and the callback never runs.
            try {
                val agreePermissionsArray = arrayOf(Manifest.permission.CALL_PHONE)

                // Unwrap the context until the hosting activity is found
                var currentContext = context
                var activity: ComponentActivity? = null
                // Walking baseContext reaches the activity even through wrappers, and stops at the
                // first context that is not a wrapper.
                while (currentContext is ContextWrapper) {
                    if (currentContext is ComponentActivity) {
                        activity = currentContext
                        break
                    }
                    currentContext = currentContext.baseContext
                }

                (activity as PermissionAware.PermissionRequester)
                    .requestPermissions(
                        agreePermissionsArray,
                        PermissionCallbacks(onCallPermissionAllowed, onPermissionDenied)
                    )
            } catch (exception: Exception) {
                // The permission request is skipped when it cannot be made
            }
        }
    }
}
