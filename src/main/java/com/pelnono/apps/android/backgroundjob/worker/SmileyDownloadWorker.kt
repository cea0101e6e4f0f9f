/*
 * Downloads smiley images that are missing or stale into a private directory, saving each smiley
 * in three sizes. doWork makes sure the directory exists. It then scans the smileys table and
 * checks each name and type pair against bundled resources and file timestamps, collecting the
 * names that need fetching. Next it builds three size requests and calls downloadSmiley2 for each
 * name. After the first name fails, it stops downloading. downloadSmiley2 fetches the bytes on the
 * IO dispatcher, decodes them to check they form an image, and only then writes them to disk.
 * sizeKey maps a pixel dimension to the size string sent with each request.
 */
package com.pelnono.apps.android.backgroundjob.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.api.PepperHttpClient
import com.pelnono.apps.android.api.exception.SyncableException
import app.backgroundjob.tasks.fetchSmileyBytes
import app.backgroundjob.tasks.writeSmileyFile
import com.tippingcanoe.hukd.R
import app.ui.actions.PepperContentContract
import download.SmileySize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.content.contracts.ContentUris
import reporting.ErrorReporter
import app.richcontent.SmileyManager
import com.pelnono.apps.android.app.PepperApplication
import java.io.File
import java.io.IOException
import java.util.HashSet

class SmileyDownloadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val smileyDirectory = File(applicationContext.filesDir, "smiley_directory")
        // A plain file with the directory's name would make mkdirs fail, so it is deleted first.
        if (smileyDirectory.exists() && !smileyDirectory.isDirectory) {
            smileyDirectory.delete()
        }
        if (!smileyDirectory.exists()) {
            smileyDirectory.mkdirs()
        }

        val resources = applicationContext.resources

        // Collect the names of the smiley files which need to be downloaded.
        val smileysToDownload: MutableSet<String?> = HashSet<String?>()

        val smileysQuery: SupportSQLiteQuery = SupportSQLiteQueryBuilder
            .builder(PepperContentContract.getTableName(ContentUris.smileysUri))
            .columns(
                arrayOf(
                    "smileys_text",
                    "smileys_name",
                    "smileys_file",
                    "smileys_last_updated_at"
                )
            )
            .create()
        val cursor = PepperApplication.databaseStatic.query(smileysQuery, null)
        // On an empty table the loop is skipped and the set stays empty, so the worker returns
        // success at the check below.
        if (cursor.moveToFirst()) {
            val smileyNameColumnIndex = cursor.getColumnIndex(
                "smileys_name")
            val lastUpdatedAtColumnIndex = cursor.getColumnIndex(
                "smileys_last_updated_at")

            // These values must match the types in smileyArray below, because file names are built
            // from type and name in both places.
            val smileyTypeArr = intArrayOf(
                60694,
                60696,
                60708
            )

            do {
                for (type in smileyTypeArr) {
                    val smileyName = cursor.getString(smileyNameColumnIndex)
                    val lastUpdatedAt = cursor.getInt(lastUpdatedAtColumnIndex)

                    // The download path is taken when there is no bundled resource (id 0) or when
                    // lastUpdatedAt is at or above the fixed threshold; otherwise the bundled
                    // image wins.
                    if (SmileyManager.bundledSmileyResId(resources, smileyName, type) == 0
                        || lastUpdatedAt >= 1691492033L) {
                        val smileyFile = File(smileyDirectory, SmileyManager.smileyFileName(type, smileyName))
                        if (!smileyFile.exists()) {
                            smileysToDownload.add(smileyName)
                        } else if (smileyFile.lastModified() / 1000 < lastUpdatedAt.toLong()) {
                            // The old file is deleted before downloading, so if the download
                            // fails, the next run sees the file as missing and queues it again.
                            smileyFile.delete()
                            smileysToDownload.add(smileyName)
                        }
                    } else {
                        // A bundled resource exists and the smiley was not updated since, so drop the downloaded copy.
                        val smileyFile = File(smileyDirectory, SmileyManager.smileyFileName(type, smileyName))
                        if (smileyFile.exists()) {
                            smileyFile.delete()
                        }
                    }
                }
            } while (cursor.moveToNext())
        }
        cursor.close()

        // With nothing to fetch, the worker returns before creating an HTTP client.
        if (smileysToDownload.isEmpty()) {
            return Result.success()
        }

        val client = PepperHttpClient.createFromContext(applicationContext)
        // Each entry pairs a size key derived from a device dimension with the type used in the
        // saved file name.
        val smileyArray = arrayOf(
            SmileySize().apply {
                apiSize = sizeKey(resources.getDimensionPixelSize(R.dimen.smiley_size_16))
                type = 60694
            },
            SmileySize().apply {
                apiSize = sizeKey(resources.getDimensionPixelSize(R.dimen.smiley_size_18))
                type = 60696
            },
            SmileySize().apply {
                apiSize = sizeKey(resources.getDimensionPixelSize(R.dimen.smiley_size_24))
                type = 60708
            }
        )

        var success = true
        for (smileyName in smileysToDownload) {
            // After a failed name, later names are still iterated but not downloaded, and the work
            // ends as failure.
            if (success) {
                success = downloadSmiley2(client, smileyDirectory, smileyArray, smileyName!!)
            }
        }
        return if (success) Result.success() else Result.failure()
    }

    /**
     * Every size is attempted even after one fails. Files for the sizes that succeeded are
     * written, but the result is false if any size failed.
     */
    suspend fun downloadSmiley2(
        pepperHttpClient: PepperHttpClient,
        smileyDirectory: File,
        smileyArr: Array<SmileySize>,
        smileyName: String
    ): Boolean {

        var bitmap: Bitmap?
        lateinit var bytes: ByteArray
        var success = true

        for (smileySize in smileyArr) {
            try {
                withContext(Dispatchers.IO) {
                    bytes = fetchSmileyBytes(
                        pepperHttpClient,
                        smileySize,
                        smileyName
                    )
                }

                // Decoding only checks that the bytes form an image; the raw bytes, not the
                // bitmap, are written to disk.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                // An undecodable or empty image writes no file, so that type stays missing and the
                // name is queued again on the next run.
                if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
                    success = false
                } else {
                    val smileyFile = File(
                        smileyDirectory,
                        SmileyManager.smileyFileName(smileySize.type, smileyName)
                    )
                    Logger.log(
                        LogCategory.SMILEY,
                        "SmileyDownloadWorker",
                        "downloadSmiley() smileyFile.getAbsolutePath() = " + smileyFile.absolutePath,
                        null
                    )

                    withContext(Dispatchers.IO) {
                        writeSmileyFile(smileyFile, bytes)
                    }
                }
            } catch (e: SyncableException) {
                ErrorReporter.reportSyncableException(e)
                success = false
            } catch (e: IOException) {
                ErrorReporter.reportIOException(e)
                success = false
            }
        }
        return success
    }

    companion object {
        @JvmStatic
        fun sizeKey(size: Int): String {
            // sizeKey returns the first bucket strictly greater than size, and "96" from 72
            // upward. For example, 16 gives "18" and 24 gives "32".
            if (size < 16) return "16"
            else if (size < 18) return "18"
            else if (size < 24) return "24"
            else if (size < 32) return "32"
            else if (size < 48) return "48"
            else if (size < 54) return "54"
            else if (size < 64) return "64"
            else if (size < 72) return "72"
            return "96"
        }
    }
}
