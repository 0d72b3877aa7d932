package tag

/** Key of NoteStore.hash. */
class DivTag
