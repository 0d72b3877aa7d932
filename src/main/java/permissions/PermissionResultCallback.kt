package permissions

/** Gets the grant results of one permission request. */
interface PermissionResultCallback : PermissionRequester.Callback
