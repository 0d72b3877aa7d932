package app.conversation2

/**
 * Data access for the tags table.
 */
interface TagDao
