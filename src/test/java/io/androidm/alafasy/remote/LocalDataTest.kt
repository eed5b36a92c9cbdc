/*
 * Exercises the local song table and the download-complete receiver. The first test writes rows
 * through the dao and reads them back. The second test enqueues a download through Robolectric's
 * DownloadManager and ties it to a song row by download id. It then marks the download successful
 * and hands the completion intent straight to DownloadReciver. Finally it checks the stored path
 * and status and the local broadcast that follows. The second test clears the tables partway and
 * repeats the completion to cover a download with no matching row.
 */
package io.androidm.alafasy.remote

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.DownloadReciver
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = AlafasiDataBase.getInstance(app).songDetailsDao()

    /**
     * Every song starts with status "190" and with downloadedID as the key that updateDownload,
     * getSongByDownloadId and the receiver match on. localPath is never set here, and the first
     * test expects it to read back as "".
     */
    private fun song(id: String, downloadId: Long) = SongDetails().apply {
        this.id = id; name = "Song $id"; downloadedID = downloadId; downloaded_status = "190"
    }

    @Test
    fun songRowsRoundTripThroughTheDatabase() {
        // Clears first, so getCount sees only the two rows inserted below, whatever earlier tests
        // left behind.
        AlafasiDataBase.getInstance(app).clearAllTables()
        dao.insert(song("s1", 11))
        dao.insert(song("s2", 12))
        // The update is keyed by download id 12, so only s2 changes; s1 keeps "190" and an empty
        // path.
        dao.updateDownload(12, "/music/s2.mp3", "200")

        assertEquals(2, dao.getCount())
        // Compared as sets so the order getAllSongs returns rows in does not matter.
        assertEquals(
            setOf(Triple("s1", "190", ""), Triple("s2", "200", "/music/s2.mp3")),
            dao.getAllSongs().map { Triple(it.id, it.downloaded_status, it.localPath) }.toSet()
        )
    }

    @Test
    fun finishedDownloadIsStoredAndAnnouncedAsDownloaded() {
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val file = File(app.filesDir, "s3.mp3")
        // Under Robolectric the enqueue only records the request and hands back an id; that id
        // links the song row below to this download.
        val downloadId = manager.enqueue(
            DownloadManager.Request(Uri.parse("http://127.0.0.1:8484/media/s3.mp3")).setDestinationUri(Uri.fromFile(file))
        )
        dao.insert(song("s3", downloadId))
        val announced = mutableListOf<String?>()
        // Records the "status" extra of every FAVOURITE_DOWNLOAD_ACTION broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { announced += i.getStringExtra("status") }
        }, IntentFilter("FAVOURITE_DOWNLOAD_ACTION"))

        val request = shadowOf(manager).getRequest(downloadId)
        // The status is set before the receiver runs, so its lookup of this download sees it
        // finished.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        val done = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId)
        // Called directly rather than broadcast, so the work happens on the test thread before the
        // next line.
        DownloadReciver().onReceive(app, done)

        val row = dao.getSongByDownloadId(downloadId)
        // The stored path is the absolute path of the request's destination file, and the status
        // moves from "190" to "200".
        assertEquals("200" to file.absolutePath, row!!.downloaded_status to row.localPath)
        // LocalBroadcastManager delivers through the main looper, so nothing reaches the list
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("200"), announced)

        // Once the table is cleared the download has no song row: nothing to store or announce.
        AlafasiDataBase.getInstance(app).clearAllTables()
        DownloadReciver().onReceive(app, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("200"), announced)
    }
}
