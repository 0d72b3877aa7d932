/*
 * Started with a "permissions" string array extra, the activity requests those permissions under
 * request code 0. It reports the outcome as one of two broadcast actions and then finishes.
 */
package com.evbetro.utils.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class GetPermissionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val permissions = intent.getStringArrayExtra("permissions")
        // Without the extra no request is made, so no result callback or broadcast follows and the
        // activity stays open.
        permissions?.let {
            ActivityCompat.requestPermissions(this, it, 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 0) {
            // Only the first permission's result decides success, so grants of [GRANTED, DENIED]
            // still broadcast the success action. An empty result array counts as failure.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendBroadcast(Intent(GET_PERMISSIONS_SUCCESSFUL))
            } else {
                sendBroadcast(Intent(GET_PERMISSIONS_FAILED))
            }

            this.finish()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        /**
         * Receivers must register for these exact action strings.
         */
        private const val GET_PERMISSIONS_SUCCESSFUL = "GetPermissionsActivity.permissions_granted"
        private const val GET_PERMISSIONS_FAILED = "GetPermissionsActivity.permissions_denied"
    }
}
