/*
 * Supplies the song screens with shared behaviour behind the PlaySongListener callbacks: storage
 * permission, an encrypted file store, song bottom sheets, DownloadManager downloads, favourites,
 * a paged add-to-playlist sheet, and overlay progress and no-connection views. Each network action
 * first checks connectivity. It then builds a request from USER_ID, MOBILE_NUMBER and LANGUAGE_ID
 * in AppPreferences, calls a SongApiViewModel method and observes that view model's LiveData for
 * the reply. The playlist flow keeps its state in fields: showAddToPlayListDialog sets the dialog,
 * adapter, song id and view model, and getPlayList and addToPlayList rely on them, so it must run
 * first. Download and favourite changes go to other screens through LocalBroadcastManager under
 * one action name.
 */
package io.androidm.alafasy.base

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.details.play_list_details.PlayListDetails
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSongToPlayListRequest
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.utils.AESUtils
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.PlaylistAdapter

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList

/**
 * Several listener callbacks are empty here, so screens that support them override them.
 */
abstract class BaseActivity : AppCompatActivity(), PlaySongListener {
    /**
     * Request code used by requestPermission, and the only code that onRequestPermissionsResult
     * matches.
     */
    private val STORAGE_PERMISSION_CODE = 1
    /**
     * Next page of user playlists to fetch. It is set to 1 when the sheet opens, after a song is
     * added and on result 555, and it rises after each reply with status 1.
     */
    var pageNo = 1
    /**
     * Id of the song the add-to-playlist sheet was opened for. It stays "-1" until
     * showAddToPlayListDialog sets it, and addToPlayList sends it.
     */
    private var songId: String? = "-1"
    /**
     * Cleared when a page comes back empty; the scroll listener then stops asking for more pages.
     */
    var isDataAvailableInPlayList = true
    /**
     * Keeps page requests from overlapping: it is set before a scroll-triggered load and cleared
     * when the reply is observed.
     */
    var isLoadingPlayList = true
    /**
     * The same list instance is handed to PlaylistAdapter, so clearing or adding here changes the
     * adapter's data, and a notifyDataSetChanged call must follow.
     */
    var playlist = ArrayList<PlayListDetails>()
    var shareView: View? = null
    /**
     * Holds the last overlay inflated by showProgressBar.
     */
    var view: View? = null
    /**
     * Content root of the activity. It is found lazily by showProgressBar or showNetworkLayout and
     * reused for every overlay.
     */
    private var viewGroup: ViewGroup? = null
    /**
     * Inflated once and reused each time showNetworkLayout runs.
     */
    private var noConnectionView: View? = null
    private var addToPlayListDialog: BottomSheetDialog? = null
    private var playListDialogAdapter: PlaylistAdapter? = null
    /**
     * Invoked by the retry button only when the device is connected.
     */
    var retryListener: RetryListener? = null
    /**
     * Registered in downloadFile for download-complete broadcasts; it reads the finished download
     * id, which is 0 when the extra is missing.
     */
    private var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            val query = DownloadManager.Query()
            query.setFilterById(referenceId)
        }
    }

    /**
     * Stored by showAddToPlayListDialog. addToPlayList reads it with !!, so that dialog must have
     * been opened first.
     */
    var songApiViewModel: SongApiViewModel? = null;
    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted; otherwise call requestPermission.
     */
    fun cheackPremission(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            this@BaseActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission() {
        ActivityCompat.requestPermissions(
            this@BaseActivity,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            STORAGE_PERMISSION_CODE
        )
    }

    /**
     * Results arrive here by request code. Only code 1 has a branch, so code 999 from
     * addRemoveDownloaded matches nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // The grant array can be empty when the request is cancelled, so its first entry is
            // read only after this check.
            STORAGE_PERMISSION_CODE -> if (grantResults.isNotEmpty()) {
                val readExt = grantResults[0]
                if (readExt == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    /**
     * Stores the string, encrypted with AESUtils, as .folderDir/source.text under external
     * storage, replacing any earlier file; mReadJsonData reads the same path back. Every exception
     * is caught and printed, so a failed write leaves no file and gives the caller no error.
     */
    fun createFile(jsonObject: String) {
        try {
            val outPath = Environment.getExternalStorageDirectory()
            val outDir = File(outPath, ".folderDir")
            val outFile = File(outDir, "source" + ".text")
            // The old file is deleted first because createNewFile returns false for an existing
            // file, and then nothing would be written.
            outFile.delete()
            // mkdir creates only the last level, so the external storage root must already exist.
            if (!outDir.exists()) {
                outDir.mkdir()
            }
            // If mkdir failed, this check skips the write.
            if (outDir.isDirectory) {
                val root = Environment.getExternalStorageDirectory()
                val fPath = root.path + "/.folderDir"
                val sessionFile = File(fPath, "source" + ".text")
                if (sessionFile.createNewFile()) {
                    val encryptedBytes = AESUtils.encrypt(jsonObject)
                    val buff = FileWriter(sessionFile)
                    // The encrypted value is turned into bytes and back into a String with the
                    // platform default charset, then written as text.
                    buff.write(String(encryptedBytes.toByteArray()))
                    buff.close()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the decrypted contents of the file that createFile writes. It returns "" when that
     * file is missing or unreadable, or when decryption fails.
     */
    fun mReadJsonData(): String {
        try {
            val root = Environment.getExternalStorageDirectory()
            val fPath = root.path + "/.folderDir/source.text"
            val sessionFile = File(fPath)
            val fIn = FileInputStream(sessionFile)
            // The buffer is sized to the whole file by available() and then filled by a single
            // read.
            val buffer = ByteArray(fIn.available())
            fIn.read(buffer)
            fIn.close()
            return AESUtils.decrypt(String(buffer))
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Same preference the API calls below read directly for their language argument.
     */
    fun getLanguageId(): String {
        return AppPreferences.getString(this, "LANGUAGE_ID")
    }


    /**
     * Builds the per-song action sheet but does not show it; the caller shows it and wires the
     * actions. The download row follows downloaded_status: "200" shows download_icon with the
     * downloaded label, "190" loads ic_apply with the downloading label, and any other value, null
     * included, offers download.
     */
    fun showSongDialogDetails(songDetails: SongDetails): BottomSheetDialog {
        val songDialog = BottomSheetDialog(this)
        songDialog.setContentView(R.layout.song_details_dialog)
        if (songDetails.downloaded_status == "200") {
            songDialog.findViewById<ImageView>(R.id.actionDownloadImg)!!.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.download_icon)
            )
            songDialog.findViewById<AppCompatTextView>(R.id.actionDownload)!!
                .setText(getString(R.string.downloaded))
        } else if (songDetails.downloaded_status == "190") {
            Glide.with(this).load(R.drawable.ic_apply)
                .into(songDialog.findViewById<ImageView>(R.id.actionDownloadImg)!!)
            songDialog.findViewById<AppCompatTextView>(R.id.actionDownload)!!
                .setText(getString(R.string.downloading))
        } else {
            songDialog.findViewById<ImageView>(R.id.actionDownloadImg)!!.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.download)
            )
            songDialog.findViewById<AppCompatTextView>(R.id.actionDownload)!!
                .setText(getString(R.string.download))
        }
        // The thumbnail is loaded through the application context, so the Glide request is not
        // bound to this activity's lifecycle.
        Glide.with(applicationContext)
            .load(songDetails.thumb).circleCrop()
            .apply(
                AppUtils.getRoundedCornerOptions(
                    resources
                        .getDimension(R.dimen.forty_two).toInt()
                )
            )
            .placeholder(R.drawable.placeholder)
            .into(songDialog.findViewById<AppCompatImageView>(R.id.playListIconDialog)!!)
        // The favourite row toggles: a favourite song offers removal, and any other song offers
        // adding.
        if (songDetails.isFavourite) {
            songDialog.findViewById<AppCompatImageView>(R.id.favImageViewSongDialog)!!
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.fav_full_icon
                    )
                )
            songDialog.findViewById<AppCompatTextView>(R.id.actionFav)!!
                .setText(getString(R.string.title_removefromfavourates))
        } else {
            songDialog.findViewById<AppCompatImageView>(R.id.favImageViewSongDialog)!!
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.favourite_icon
                    )
                )
            songDialog.findViewById<AppCompatTextView>(R.id.actionFav)!!
                .setText(getString(R.string.title_addfavourite))
        }
        songDialog.findViewById<AppCompatTextView>(R.id.songTitleTvDialog)!!
            .setText(songDetails.name)
        songDialog.findViewById<AppCompatTextView>(R.id.albumNameTvDialog)!!
            .setText(songDetails.albumName)
        // The song id is kept as the download view's tag, so a click handler can tell which song
        // the view belongs to.
        songDialog.findViewById<AppCompatTextView>(R.id.actionDownload)!!.setTag(songDetails.id)
        return songDialog
    }

    // Shows the detail sheet; empty fields are blanked and their rows hidden
    fun songDetailsDialogs(songDetails: SongDetails) {
        // Null fields are replaced with "" on the passed SongDetails itself. This changes the
        // caller's object and means the !! reads below cannot fail.
        val songDetailsDialog = BottomSheetDialog(this)
        songDetailsDialog.setContentView(R.layout.song_details_info_dialog)
        Glide.with(applicationContext)
            .load(songDetails.thumb).circleCrop()
            .placeholder(R.drawable.placeholder)
            .into(songDetailsDialog.findViewById<AppCompatImageView>(R.id.songDetailsImg)!!)
        if (songDetails.name == null) {
            songDetails.name = ""
        }
        // The album has no row or divider of its own here, so only its text view is hidden.
        if (songDetails.albumName == null || songDetails.albumName!!.isEmpty()) {
            songDetails.albumName = ""
            songDetailsDialog.findViewById<AppCompatTextView>(R.id.albumNameTextSongDetails)!!
                .visibility = View.GONE
        }
        if (songDetails.categoryName == null || songDetails.categoryName!!.isEmpty()) {
            songDetails.categoryName = ""
        }
        // The name is always shown, as an empty string when it was null.
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.songNameTextSongDetails)!!
            .text = songDetails.name!!
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.albumNameTextSongDetails)!!
            .text = songDetails.albumName!!
        // categoryName fills both the length text and the category text.
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.songLengthText)!!
            .text = songDetails.categoryName!!
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.categoryNameTV)!!
            .text = songDetails.categoryName!!

        // Each optional field from here on follows one pattern. When it is null or empty it
        // becomes "", and its row and the divider under it are hidden; its text is then set
        // anyway.
        if (songDetails.chapterName == null || songDetails.chapterName!!.isEmpty()) {
            songDetails.chapterName = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llChapter)!!.visibility = View.GONE
            songDetailsDialog.findViewById<View>(R.id.llChapterDivider)!!.visibility = View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.chapterNameTV)!!
            .text = songDetails.chapterName!!

        if (songDetails.description == null || songDetails.description!!.isEmpty()) {
            songDetails.description = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llDescription)!!.visibility = View.GONE
            songDetailsDialog.findViewById<View>(R.id.llDescriptionDivider)!!.visibility = View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.descriptionTV)!!
            .text = songDetails.description!!

        if (songDetails.special == null || songDetails.special!!.isEmpty()) {
            songDetails.special = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llSpacial)!!.visibility = View.GONE
            songDetailsDialog.findViewById<View>(R.id.llSpacialDivider)!!.visibility = View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.spacialTV)!!
            .text = songDetails.special!!

        if (songDetails.hijriYear == null || songDetails.hijriYear!!.isEmpty()) {
            songDetails.hijriYear = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llHijiriYear)!!.visibility = View.GONE
            songDetailsDialog.findViewById<View>(R.id.llHijariDivider)!!.visibility = View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.hijriYearTV)!!
            .text = songDetails.hijriYear!!

        if (songDetails.miladyYear == null || songDetails.miladyYear!!.isEmpty()) {
            songDetails.miladyYear = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llMiladyYear)!!.visibility = View.GONE
            songDetailsDialog.findViewById<View>(R.id.llMiladyYearDivider)!!.visibility = View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.miladyYearTV)!!
            .text = songDetails.miladyYear!!

        if (songDetails.makiyaMadaniyah == null || songDetails.makiyaMadaniyah!!.isEmpty()) {
            songDetails.makiyaMadaniyah = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llmakiya_madaniyah)!!.visibility =
                View.GONE
            songDetailsDialog.findViewById<View>(R.id.llmakiya_madaniyahDivider)!!.visibility =
                View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.makiyaMadaniyahTV)!!
            .text = songDetails.makiyaMadaniyah!!

        if (songDetails.recording == null || songDetails.recording!!.isEmpty()) {
            songDetails.recording = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llrecording)!!.visibility = View.GONE
            songDetailsDialog.findViewById<View>(R.id.llRecordingDivider)!!.visibility = View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.RecordingTV)!!
            .text = songDetails.recording!!

        if (songDetails.readingType == null || songDetails.readingType!!.isEmpty()) {
            songDetails.readingType = ""
            songDetailsDialog.findViewById<LinearLayout>(R.id.llReadingType)!!.visibility = View.GONE
            songDetailsDialog.findViewById<View>(R.id.llRecordingTypeDivider)!!.visibility =
                View.GONE
        }
        songDetailsDialog.findViewById<AppCompatTextView>(R.id.ReadingTypeTV)!!
            .text = songDetails.readingType!!
        songDetailsDialog.show()
    }

    /**
     * These playback and song-dialog callbacks do nothing here.
     */
    override fun pauseSong(songDetails: SongDetails) {}
    override fun playNow(
        songList: ArrayList<SongDetails>,
        position: Int,
        shuffle: Boolean
    ) {
    }

    override fun playSong(songDetails: SongDetails) {}
    override fun showSongDialog(songDetails: SongDetails, type: Int) {}
    override fun showSongDialog(
        songDetails: SongDetails,
        tabNoSingleTon: Int,
        isRecentlyPlayed: Int
    ) {
    }
    /////////////////= Download area start
    override fun addRemoveDownloaded(
        songDetails: SongDetails,
        isDownload: Boolean,
        position: Int
    ) {
        // Without storage permission, the request is made with code 999 and the method ends. The
        // download does not start after the grant, so the user must trigger it again.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                999
            )
        } else {
            // A finished ("200") or running ("190") download only shows a toast, so no second
            // download of the same song is started.
            if (songDetails.downloaded_status == "200") {
                val msg = this.getString(R.string.downloaded)
                this.showToast(msg)
            } else if (songDetails.downloaded_status == "190") {
                val msg = this.getString(R.string.downloading)
                this.showToast(msg)
            } else {
                downloadFile(songDetails)
            }
        }
    }

    /**
     * Starts a hidden background download of songDetails.mediaFile, or opens the subscription
     * screen when the song needs a subscription. When offline it shows a toast and stops.
     */
    private fun downloadFile(songDetails: SongDetails) {
        if (!Utils.isOnline(this)) {
            AppUtils.showToast(this, getString(R.string.check_internet_connection_or_try_again))
            return
        }

        // A song that needs a subscription is never downloaded here; the user is sent to
        // SubscriptionListActivity instead.
        if (songDetails.isSubscriptionRequired) {
            if (!Utils.isOnline(this)) {
                AppUtils.showToast(this, getString(R.string.check_internet_connection_or_try_again))
                return
            } else {
                startActivity(
                    Intent(
                        this,
                        SubscriptionListActivity::class.java
                    )
                )
            }
        } else {
            val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            val Download_Uri = Uri.parse(songDetails.mediaFile)
            // Files go to the hidden .alfasy_file folder at the external storage root, and mkdirs
            // also creates any missing parents.
            val audioDir =
                File(
                    Environment.getExternalStorageDirectory(),
                    ".alfasy_file"
                )

            if (!audioDir.exists()) {
                audioDir.mkdirs()
            }

            val request = DownloadManager.Request(Download_Uri)
            registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            // The download stays out of the system Downloads list and shows no notification. The
            // file name is a dot plus the URL's last path segment, so .../surah1.mp3 is saved as
            // .surah1.mp3, which hides it in file browsers.
            request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
            ).setAllowedOverRoaming(true).setTitle("Alfasy")
                .setVisibleInDownloadsUi(false)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationUri(Uri.fromFile(File(audioDir, "." + Download_Uri.lastPathSegment)))
            request.setMimeType("*/*")

            // The returned id is stored on the song, so getPath and getStatus can look up the
            // download later.
            val downloadID = manager.enqueue(request)
            songDetails.downloadedID = downloadID
            val q = DownloadManager.Query()
            q.setFilterById(downloadID)
            val cursor = (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).query(q)
            // The status is read straight after enqueue, as the screens read it ("200" done, "190"
            // running). It replaces downloaded_status only when the query finds a row; otherwise
            // the earlier value is broadcast and stored.
            if (cursor.moveToFirst()) {
                songDetails.downloaded_status =
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) "200" else "190"
            }
            // Other screens learn of the new status through the shared FAVOURITE_DOWNLOAD_ACTION
            // broadcast, with type TYPE_ACTION_DOWNLOAD.
            sendMessageForDownload(
                songDetails.id!!,
                "TYPE_ACTION_DOWNLOAD",
                songDetails.downloaded_status,
                this
            )
            // The song, now carrying downloadedID and a status, is written to the local database
            // on the calling thread.
            AlafasiDataBase.getDatabase(applicationContext).songDetailsDao().insert(songDetails)


        }
    }

    /**
     * Returns the COLUMN_LOCAL_URI value for a download id, which is a URI string rather than a
     * plain path. It returns "" when DownloadManager has no row for that id.
     */
    fun getPath(downloadId: Long): String {

        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = dm.query(query)
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
            val downloadedTo = cursor.getString(columnIndex)
            cursor.close()
            return downloadedTo
        }
        return ""
    }

    /**
     * Returns the DownloadManager status code for the id, such as STATUS_SUCCESSFUL, and returns 1
     * when no row matches.
     */
    fun getStatus(downloadId: Long): Int {

        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = dm.query(query)
        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            cursor.close()
            Log.i("DOWNLOAD_STATUS", status.toString() + "")
            return status
        }
        Log.i("AUTOMATION_DOWNLOAD", "DEFAULT")
        return 1
    }


    /**
     * Here "status" carries a String, while sendMessageForFavourite puts a Boolean under the same
     * key and action. Receivers must therefore check "type" before reading "status".
     */
    private fun sendMessageForDownload(
        sId: String, type: String,
        downloadStatus: String, context: Context
    ) {
        val intent = Intent("FAVOURITE_DOWNLOAD_ACTION")
        intent.putExtra("type", type)
        intent.putExtra("id", sId)
        intent.putExtra("status", downloadStatus)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
    /////////////////= Download area end


    /////////////////= Favaurite area start
    override fun addRemoveFavourate(
        sId: String,
        isFav: Boolean,
        adapterPosition: Int,
        songApiViewModel: SongApiViewModel
    ) {

        if (!Utils.isOnline(this)) {
            AppUtils.showToast(this, getString(R.string.check_internet_connection_or_try_again))
            return
        }
        // The overlay is kept in a local value, so the delayed callback removes this overlay even
        // if showProgressBar runs again and replaces the view field.
        val progressBar = showProgressBar()
        val favouriteRequest = FavouriteRequest()
        favouriteRequest.cid = AppPreferences.getString(this, "USER_ID")
        favouriteRequest.phoneNo =
            AppPreferences.getString(this, "MOBILE_NUMBER")
        favouriteRequest.sId = sId
        favouriteRequest.issFavourite = isFav
        songApiViewModel.addToFavourite(
            favouriteRequest,
            AppPreferences.getString(this, "LANGUAGE_ID")
        )
        // The favourite broadcast goes out only for status 1, but the toast and overlay removal
        // happen for any reply.
        songApiViewModel.baseResponse!!.observe(this, object : Observer<BaseResponse?> {
            override fun onChanged(baseResponse: BaseResponse?) {
                if (baseResponse!!.responseStatus != null && baseResponse.responseStatus ==
                    1
                ) {
                    sendMessageForFavourite(sId, "TYPE_ACTION_FAVOURITE", isFav)
                }
                // The reply message and overlay removal wait 2000 ms on a Handler for the
                // observer's thread.
                Handler().postDelayed(Runnable {
                    showToast(baseResponse.responseMessage!!)
                    removeProgressBar(progressBar)

                }, 2000)
            }
        })
    }

    /**
     * Receivers get isFavourite as the requested new state of the song.
     */
    internal fun sendMessageForFavourite(
        sId: String, type: String,
        isFavourite: Boolean
    ) {
        val intent = Intent("FAVOURITE_DOWNLOAD_ACTION")
        intent.putExtra("type", type)
        intent.putExtra("id", sId)
        intent.putExtra("status", isFavourite)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

/////////////////= Favaurite area end


/////////////////= All play list area start
    private fun showAddToDialog(): BottomSheetDialog {
        // Creates the sheet with a vertical list; showAddToPlayListDialog attaches the adapter and
        // paging.
        val addToPlayListDialog = BottomSheetDialog(this)
        addToPlayListDialog.setContentView(R.layout.add_to_play_list_dialog)
        val playListRecyclerView: RecyclerView =
            addToPlayListDialog.findViewById(R.id.playListRecyclerView)!!
        playListRecyclerView.layoutManager = LinearLayoutManager(this)
        return addToPlayListDialog
    }

    /**
     * Requests page pageNo of the user's playlists and fills playlist and the sheet when the reply
     * comes. It needs addToPlayListDialog and playListDialogAdapter, both set by
     * showAddToPlayListDialog before its first call.
     */
    fun getPlayList(
        songApiViewModel: SongApiViewModel) {
        if (!Utils.isOnline(this)) {
            AppUtils.showToast(this, getString(R.string.check_internet_connection_or_try_again))
            return
        }
        val songListRequest = SongListRequest()
        songListRequest.cid = AppPreferences.getString(this, "USER_ID")
        songListRequest.phoneNo =
            AppPreferences.getString(this, "MOBILE_NUMBER")
        songListRequest.pageNo=(pageNo)
        songApiViewModel.getUserPlayList(
            songListRequest,
            AppPreferences.getString(this, "LANGUAGE_ID")
        )
        songApiViewModel.playListAllResponse!!.observe(
            this
        ) { playListAllResponse ->
            if (playListAllResponse!!.responseStatus != null && playListAllResponse.responseStatus == 1) {
                // Page 1 replaces the list and later pages are appended. An empty page marks the
                // end, but pageNo still rises.
                if (playListAllResponse.responseCollection!!.size > 0) {
                    if (pageNo == 1) {
                        playlist.clear()
                        playListDialogAdapter!!.notifyDataSetChanged()
                    }
                    playlist.addAll(
                        playListAllResponse.responseCollection!!
                    )
                    playListDialogAdapter!!.notifyDataSetChanged()
                } else {
                    isDataAvailableInPlayList = false
                }
                // pageNo moves on only for replies with status 1, so a failed page is asked for
                // again on the next load.
                pageNo++
            }

            // The spinner is hidden, the list is shown and loading is marked finished for any
            // reply, successful or not.
            addToPlayListDialog!!.findViewById<ProgressBar>(R.id.progressBarPlaylist)!!
                .visibility = View.GONE
            addToPlayListDialog!!.findViewById<RecyclerView>(R.id.playListRecyclerView)!!
                .visibility = View.VISIBLE
            isLoadingPlayList = false
        }


    }

    /**
     * Opens the sheet for one song and loads page 1. The loading flags are set after getPlayList
     * is called, so both are true for the new sheet until the reply clears isLoadingPlayList.
     */
    override fun showAddToPlayListDialog(songDetails: SongDetails,songApiViewModel: SongApiViewModel) {
        addToPlayListDialog = showAddToDialog()
        addToPlayListDialog!!.findViewById<RecyclerView>(R.id.playListRecyclerView)!!.layoutManager =
            LinearLayoutManager(this)
        playListDialogAdapter = PlaylistAdapter(
            this, playlist, this, true, songDetails.id!!
        )
        addToPlayListDialog!!.findViewById<RecyclerView>(R.id.playListRecyclerView)!!.adapter =
            playListDialogAdapter
        pageNo = 1
        getPlayList(songApiViewModel)
        isLoadingPlayList = true
        isDataAvailableInPlayList = true
        addToPlayListDialog!!.findViewById<RecyclerView>(R.id.playListRecyclerView)!!
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Loads the next page once the last visible row comes within four of the end.
                    // With 20 rows, last visible position 17 gives 21 > 20 and loads; position 16
                    // gives 20, which does not.
                    if (linearLayoutManager.findLastVisibleItemPosition() + 4 > linearLayoutManager.itemCount
                        && !isLoadingPlayList && isDataAvailableInPlayList
                    ) {
                        isLoadingPlayList = true
                        getPlayList(songApiViewModel);
                    }
                }
            })

        // Kept together with songId for addToPlayList.
        this.songApiViewModel = songApiViewModel

        songId = songDetails.id!!
        addToPlayListDialog!!.show()
    }

    /**
     * Adds songId to the chosen playlist. It relies on addToPlayListDialog and songApiViewModel,
     * both set by showAddToPlayListDialog.
     */
    override fun addToPlayList(playListDetails: PlayListDetails) {
        if (!Utils.isOnline(this)) {
            AppUtils.showToast(this, getString(R.string.check_internet_connection_or_try_again))
            return
        }
        addToPlayListDialog!!.findViewById<ProgressBar>(R.id.progressBarPlaylist)!!.visibility =
            View.VISIBLE
        val addSongRequest = AddSongToPlayListRequest()
        addSongRequest.cId = AppPreferences.getString(this, "USER_ID")
        addSongRequest.phoneNo =
            AppPreferences.getString(this, "MOBILE_NUMBER")
        addSongRequest.playListId = playListDetails.id
        addSongRequest.songId = songId
        addSongRequest.isSongAdd = true
        songApiViewModel!!.addSongIntoPlaylist(
            addSongRequest,
            AppPreferences.getString(this, "LANGUAGE_ID")
        )
        // On status 1, other screens are told through REFRESH_PLAYLIST. For any reply, page 1 is
        // then reloaded so the sheet shows the change, and the reply message is shown as a toast.
        songApiViewModel!!.addSongIntoPlaylistResponse!!.observe(
            this
        ) { baseResponse ->
            if (baseResponse!!.responseStatus != null && baseResponse.responseStatus == 1) {
                val intent = Intent("REFRESH_PLAYLIST")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
            pageNo = 1
            getPlayList(songApiViewModel!!)
            addToPlayListDialog!!.findViewById<ProgressBar>(R.id.progressBarPlaylist)!!.visibility =
                View.GONE
            showToast(baseResponse.responseMessage!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 555 closes an open add-to-playlist sheet and resets its list, so the next
        // opening starts again from page 1.
        if (requestCode == 555) {
            if (addToPlayListDialog != null) {
                if (addToPlayListDialog!!.isShowing) {
                    addToPlayListDialog!!.dismiss()
                    playlist.clear()
                    pageNo=1
                }
            }
        }
    }
/////////////////= All play list area end

    fun removeProgressBar(view: View?) {
        // Nothing happens if no content root was ever found.
        viewGroup?.removeView(view)
    }

    /**
     * The overlay is inflated with no parent and added last to the content root, so it is drawn
     * over the screen; it is also kept in the view field.
     */
    fun showProgressBar(): View? {
        if (viewGroup == null) {
            viewGroup = (findViewById<View>(android.R.id.content) as ViewGroup?)
        }
        view = LayoutInflater.from(this)
            .inflate(R.layout.progressbar_layout_dark, null)
        viewGroup?.addView(view)
        return view
    }

    /**
     * Shows the no-connection layout with errorMsg over the content root, reusing one inflated
     * view on each call.
     */
    fun showNetworkLayout(errorMsg: String) {
        if (viewGroup == null) {
            viewGroup = findViewById<View>(android.R.id.content) as ViewGroup?
        }
        if (noConnectionView == null) {
            noConnectionView =
                LayoutInflater.from(this).inflate(R.layout.no_connection_found, null)
        }
        val errorTv: AppCompatTextView = noConnectionView!!.findViewById(R.id.error_text)
        errorTv.text = errorMsg
        // An attached copy is removed first, since adding a view that already has a parent throws;
        // re-adding also brings it to the top.
        for (i in 0 until viewGroup!!.childCount) {
            val childView: View = viewGroup!!.getChildAt(i)
            if (childView === noConnectionView) {
                viewGroup!!.removeView(noConnectionView)
                break
            }
        }
        viewGroup!!.addView(noConnectionView)
        // The retry button is optional in the layout, so it is looked up before a listener is
        // attached.
        if (noConnectionView!!.findViewById<AppCompatTextView>(R.id.retryTextView) != null) {
            val retryTextView: AppCompatTextView =
                noConnectionView!!.findViewById(R.id.retryTextView)
            retryTextView.setOnClickListener(View.OnClickListener {
                val connManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // Retry removes the layout and calls retryListener only when a listener is set and
                // a connected network is active. Reading isNetworkAvailable also shows a toast
                // when offline.
                if ((retryListener != null) && isNetworkAvailable && (connManager.activeNetworkInfo != null) && connManager.activeNetworkInfo!!.isConnected) {
                    viewGroup!!.removeView(noConnectionView)
                    retryListener!!.onRetry()
                }
            })
        }
    }


    // The function form that several screens call.
    @JvmName("checkNetworkAvailable")
    fun isNetworkAvailable(): Boolean = isNetworkAvailable

    /**
     * The retryListener property setter already has the JVM name setRetryListener, so this method
     * needs another JVM name to avoid a clash. The same holds for checkNetworkAvailable against
     * the isNetworkAvailable getter.
     */
    @JvmName("useRetryListener")
    fun setRetryListener(listener: RetryListener) {
        retryListener = listener
    }

    /**
     * Checks the active network on every read. When offline it also shows a toast, so each check
     * has that side effect.
     */
    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            val isConnected =
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            if (!isConnected) {
                showToast(resources.getString(R.string.check_internet_connection_or_try_again))
            }
            return isConnected
        }
}
