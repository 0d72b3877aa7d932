package app.worker

import androidx.work.o_2

/**
 * Tag built once from tagWithPrefix and shared as a static field.
 */
internal object WorkerTags {
    @JvmField
    val tag: String =
        o_2.tagWithPrefix("ConstraintTrkngWrkr")
}
