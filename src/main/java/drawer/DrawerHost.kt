package drawer

/**
 * Marks the activity that hosts the tiles drawers and the app drawer.
 */
interface DrawerHost
