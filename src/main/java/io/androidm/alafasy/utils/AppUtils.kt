package io.androidm.alafasy.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.util.Patterns
import android.view.WindowManager
import android.widget.Toast
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import java.io.File
import java.util.Locale

/**
 * App-wide helpers: toasts, Glide options, the saved language ("1" Arabic, "2" English, as
 * SelectLanguageActivity stores it), status bar and the local download state of songs.
 */
object AppUtils {

    fun initialize(activity: Activity) {
        setLocale(activity)
    }

    fun applyConfigurationChange(context: Context) {
        setLocale(context)
    }

    fun setAppLanguage(activity: Activity) {
        setLocale(activity)
    }

    // Applies the locale of the saved LANGUAGE_ID; with none saved the system locale stays.
    fun setLocale(context: Context) {
        val languageId = AppPreferences.getString(context, "LANGUAGE_ID")
        if (languageId.isEmpty()) return
        val locale = Locale(if (languageId == "1") "ar" else "en")
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    fun setTransparentStatusBar(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(context: Context, msg: String) {
        showToast(context, msg)
    }

    fun getRoundedCornerOptions(radius: Int): RequestOptions {
        return RequestOptions().transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
    }

    fun getGlideOptions(radius: Int): RequestOptions = getRoundedCornerOptions(radius)

    fun roundedCorners(radius: Int): RoundedCorners = RoundedCorners(radius.coerceAtLeast(1))

    // Width of one cell in a horizontal row: two and a half cells fill the screen.
    fun getItemWidth(activity: Activity): Int {
        return (activity.resources.displayMetrics.widthPixels / 2.5).toInt()
    }

    fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    // A content Uri (e.g. a cropped image) is copied to the cache so it can be sent as a file.
    fun getFilePathFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") return uri.path!!
        val file = File(context.cacheDir, uri.lastPathSegment ?: "upload")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.path
    }

    // Copies the download state of the song's local row (if any) onto a song from the server.
    fun syncDownloadStatus(songDetails: SongDetails, context: Context) {
        val id = songDetails.id ?: return
        val local = AlafasiDataBase.getDatabase(context).getSongDetailsDao().getSongById(id) ?: return
        songDetails.downloaded_status = local.downloaded_status
        songDetails.localPath = local.localPath
        songDetails.downloadedID = local.downloadedID
    }
}
