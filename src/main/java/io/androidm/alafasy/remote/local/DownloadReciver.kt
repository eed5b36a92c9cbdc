/*
 * Handles DownloadManager broadcasts. It looks up the finished download and turns its status into
 * the code string stored on the song row. It then saves the local file path and that status, and
 * tells in-app listeners through a local broadcast. The database is read and written on the thread
 * that calls onReceive. If no download row or no song row is found, nothing is updated or sent.
 */
package io.androidm.alafasy.remote.local

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.File

class DownloadReciver : BroadcastReceiver() {

    private fun broadcastDownloadStatus(
        id: String,
        type: String,
        status: String,
        context: Context
    ) {
        // Listeners filter on this action and read the type, the song id and the status.
        val intent = Intent("FAVOURITE_DOWNLOAD_ACTION")
        intent.putExtra("type", type)
        intent.putExtra("id", id)
        intent.putExtra("status", status)

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Defaults to 0 when the extra is absent; if the query then finds no row, the else branch
        // below only closes the cursor.
        val downloadId =
            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = downloadManager.query(query)

        if (cursor.moveToFirst()) {
            // Stored as the screens read it: "200" downloaded, "190" still running; a failure keeps
            // DownloadManager's own code.
            val status = when (val code = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_SUCCESSFUL -> "200"
                DownloadManager.STATUS_FAILED -> code.toString()
                else -> "190"
            }
            // Read before close(), because the cursor cannot be read afterwards; it is null when
            // DownloadManager has no local file for the download.
            val uri: String? = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            cursor.close()
            // A download whose song row is gone (e.g. the table was cleared) has nothing to update.
            val songDetails = AlafasiDataBase.getDatabase(context).getSongDetailsDao().getSongByDownloadId(downloadId) ?: return

            // Without a local file, the stored path is cleared
            if (uri != null) {
                val path = Uri.parse(uri).path
                val file = File(path)

                AlafasiDataBase.getDatabase(context).getSongDetailsDao().updateDownloadStatus(downloadId, file.absolutePath, status)
                // The song row's id must be non-null here, or !! throws.
                broadcastDownloadStatus(
                    songDetails.id!!,
                    "TYPE_ACTION_DOWNLOAD",
                    status,
                    context
                )
            } else {
                AlafasiDataBase.getDatabase(context).getSongDetailsDao().updateDownloadStatus(downloadId, "", status)
                broadcastDownloadStatus(
                    songDetails.id!!,
                    "TYPE_ACTION_DOWNLOAD",
                    status,
                    context
                )
            }
        } else cursor.close()
    }
}
