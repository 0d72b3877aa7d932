package tagdata

/** Value of NoteStore.hash. */
class TagRecord
