package permissions

/**
 * Runtime permission requests that a view or fragment hands to its activity.
 */
object PermissionRequester {

    interface Host {
        fun requestAppPermissions(ss: Array<String>, k: PermissionResultCallback)
    }

    interface Callback {
        fun onResult(grantResults: IntArray)
    }
}
