/*
 * Holds one WorkManager instance, exposed through its workManager property.
 */
package app.work2

import androidx.work.WorkManager

class WorkManagerHolder(val workManager: WorkManager)
