/*
 * WorkManager task that dumps the logcat buffer to logcat.txt in the cache directory, fetches the
 * Firebase installation ID, logs it with the current time, then deletes the file. If either the
 * dump or the ID comes back null, the run fails. The dump runs first, so the file is written even
 * when the ID lookup then fails.
 */
package com.evbetro.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import logging.Logger
import Ke.e_2
import com.google.firebase.installations.FirebaseInstallations
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ShareLogcatWorker(
  appContext: Context,
  params: WorkerParameters
) : CoroutineWorker(appContext, params) {
  private val context = appContext

  /**
   * Any exception from the installation lookup is logged and turned into null, not only IO errors.
   */
  private suspend fun installationId(): String? = try {
    FirebaseInstallations.getInstance().id.await()
  } catch (e: Exception) {
    Logger.error(e, "error getting installation ID")
    null
  }

  private suspend fun logcatToFile(): File? {
    return try {
      val logLines = withContext(Dispatchers.IO) {
        buildString {
          val newLine = System.getProperty("line.separator")
          // "logcat -d" dumps the buffer and exits, so the line stream ends rather than following
          // new output.
          val output = Runtime.getRuntime().exec("logcat -d").inputStream
          val bufferedReader = BufferedReader(output.reader(), DEFAULT_BUFFER_SIZE)
          bufferedReader.useLines { lines ->
            for (line in lines) {
              append(line)
              append(newLine)
            }
          }
        }
      }

      // The same path is used on every run, and each write replaces the previous dump.
      val logcatFile = File(context.cacheDir, "logcat.txt")
      withContext(Dispatchers.IO) {
        logcatFile.bufferedWriter().use { writer ->
          writer.write(logLines)
        }
      }

      logcatFile
    } catch (e: IOException) {
      Logger.error(e, "error writing logcat to file")
      null
    }
  }

  override suspend fun doWork(): Result {
    Logger.info("doWork")
    val logcatFile = logcatToFile() ?: return Result.failure()
    val id = installationId() ?: return Result.failure()

    Logger.info("doWork installationId = $id")

    val date = LocalDate.now().format(DateTimeFormatter.ISO_DATE)
    val time = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
    Logger.info("doWork time=$time")

    try {
      Logger.info("doWork success")
      logcatFile.delete()
    } catch (e: e_2) {
      Logger.error(e, "error putFile")
      return Result.failure()
    }

    return Result.success()
  }
}
