package settings.tiles.tasks

/** Thrown when a tiles backup file cannot be read; the current tiles are then left as they are. */
class BackupReadException(message: String) : Exception(message)
