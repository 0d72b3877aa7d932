package storage

/** A DAO that hands its database to the query callables built for it. */
interface DatabaseHolder {
    val database: Any
}
