/*
 * Shows one document item passed in by intent, either as a local PDF in the PDF viewer or as a
 * remote media file in a WebView, with favourite, download, share and details buttons. onCreate
 * reads the SongDetails parcel, may send the user to the subscription list, registers a local
 * broadcast receiver, sets the button icons from the item's state and picks a renderer by whether
 * localPath is empty. The receiver keeps songDetails and the icons in step with broadcasts for the
 * same id until onDestroy unregisters it. ProgressWebViewClient removes the progress view that
 * initWebView shows.
 */
package io.androidm.alafasy.doc

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.base.AppClass
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SongShareHelper

import kotlinx.android.synthetic.main.activity_local_document.*

import java.io.File

class DocWebVewActivity : BaseActivity(), View.OnClickListener, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
  /**
   * Holds the view returned by showProgressBar in initWebView, which ProgressWebViewClient later
   * removes; it stays null on the PDF path.
   */
  private var progressBar: View? = null
  private var songViewModel: SongApiViewModel? = null
  /**
   * Set from the intent in onCreate and dereferenced with !! throughout, so it must be non-null
   * once onCreate has read it.
   */
  private var songDetails: SongDetails? = null
  /**
   * Registered in onCreate and unregistered in onDestroy, so it only gets broadcasts while this
   * activity exists.
   */
  private val songReceiver =  SongActionReceiver()

  /**
   * Handles "FAVOURITE_DOWNLOAD_ACTION" broadcasts: the "type" extra picks a branch, other types
   * are ignored, and broadcasts whose "id" differs from the current item change nothing.
   */
  private inner class SongActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val songId = intent.getStringExtra("id")
      val type = intent.getStringExtra("type")
      if (type == "TYPE_ACTION_DOWNLOAD") {
        // The download branch reads "status" as a String, while the favourite branch reads the
        // same key as a boolean.
        val download_status = intent.getStringExtra("status")
        if (songDetails!!.id!! == songId) {
          songDetails!!.downloaded_status = download_status
          if (download_status == "200") {
            downloadBtnPlaySong!!.setPadding(0, 0, 0, 0)
            downloadBtnPlaySong!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.download_icon))
          } else if (download_status == "190") {
            // The in-progress icon gets 8sdp padding on every side; the "200" branch resets the
            // padding to zero so the finished icon fills the button again.
            downloadBtnPlaySong!!.setPadding(
              resources.getDimension(R.dimen._8sdp).toInt(),
              resources.getDimension(R.dimen._8sdp).toInt(),
              resources.getDimension(R.dimen._8sdp).toInt(),
              resources.getDimension(R.dimen._8sdp).toInt()
            )
            Glide.with(context).load(R.drawable.ic_apply).into(downloadBtnPlaySong)
          } else {
            // Any other status, including a missing extra, shows the plain download icon.
            downloadBtnPlaySong!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.download))
          }
        }
      } else if (type == "TYPE_ACTION_FAVOURITE") {
        // A missing extra defaults to false, so the item is then shown as not favourite.
        val isFav = intent.getBooleanExtra("status", false)
        if (songDetails!!.id!! == songId) {
          songDetails!!.isFavourite = isFav
          if (isFav) favouriteBtnPlaySong.setImageDrawable(ContextCompat.getDrawable(
            context,
            R.drawable.ic_favorite_selected_24dp
          ))
          else favouriteBtnPlaySong.setImageDrawable(ContextCompat.getDrawable(
            context,
            R.drawable.ic_favorite_not_selected_24dp
          ))
        }
      }
    }
  }

  /**
   * Shows the progress view before loading, so ProgressWebViewClient has a view to remove, then
   * configures zoom, layout and caching and loads the viewer URL.
   */
  private fun initWebView() {
    progressBar = showProgressBar()
    docWebView.settings.javaScriptEnabled = true
    docWebView.settings.loadWithOverviewMode = true
    docWebView.settings.useWideViewPort = true
    docWebView.settings.setSupportZoom(true)
    docWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    // LOAD_NO_CACHE makes every open fetch the document again instead of reusing a cached copy.
    docWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    docWebView.settings.domStorageEnabled = true
    docWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    docWebView.isScrollbarFadingEnabled = true
    docWebView.settings.builtInZoomControls = true
    docWebView.settings.displayZoomControls = false
    docWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    // Uses a hardware layer on KitKat and newer and a software layer below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      docWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    } else {
      docWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
    // Installed before loadUrl so the first page load already reports progress and errors to it.
    docWebView.webViewClient = ProgressWebViewClient()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Language is applied again on Nougat and newer, as onCreate also does, before the page is
      // loaded.
      AppUtils.setAppLanguage(this@DocWebVewActivity)
    }
    // remote documents are rendered through Google's document viewer
    docWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(songDetails!!.mediaFile))
  }

  /**
   * Favourite passes the opposite of the current isFavourite, so each tap toggles it; this method
   * does not change the icon, which the receiver updates from matching broadcasts.
   */
  override fun onClick(v: View?) {
    when (v!!.id) {
      R.id.favouriteBtnPlaySong -> if (songDetails!!.isFavourite) {
        addRemoveFavourate(songDetails!!.id!!, false, 0, songViewModel!!)
      } else {
        addRemoveFavourate(songDetails!!.id!!, true, 0, songViewModel!!)
      }

      R.id.downloadBtnPlaySong -> addRemoveDownloaded(songDetails!!, false, 0)

      R.id.shareBtnPlaySong -> SongShareHelper.showShareOptions(this, songDetails!!)

      R.id.songDetailsBtnPlaySong -> songDetailsDialogs(songDetails!!)
    }
  }

  /**
   * Night mode is set before the item is read, and the icon choice further down depends on that
   * setting.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_local_document)
    if (AppClass.isNightModeEnabled == "true") {
      AppUtils.setTransparentStatusBar(this@DocWebVewActivity)
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    } else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
    // When subscription is required and the device is offline, a toast is shown and the method
    // returns; when online, the subscription list is started and finish is called, and the setup
    // below still runs.
    if (intent != null) {
      songDetails = intent.getParcelableExtra("SONG_DETAILS")
      // Called before downloaded_status is read for the download icon below.
      AppUtils.syncDownloadStatus(songDetails!!, this@DocWebVewActivity)
      if (songDetails!!.isSubscriptionRequired) {
        if (!Utils.isOnline(this@DocWebVewActivity)) {
          val message = getString(R.string.check_your_internet_connection_or_try_again)
          AppUtils.showToast(this@DocWebVewActivity, message)
          finish()
          return
        }
        val subscriptionListIntent = Intent(this@DocWebVewActivity, SubscriptionListActivity::class.java)
        startActivity(subscriptionListIntent)
        finish()
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      AppUtils.setAppLanguage(this@DocWebVewActivity)
    }
    // Registered only after songDetails is set, because onReceive dereferences it.
    LocalBroadcastManager.getInstance(this@DocWebVewActivity).registerReceiver(songReceiver, IntentFilter("FAVOURITE_DOWNLOAD_ACTION"))
    songViewModel = ViewModelProviders.of(this@DocWebVewActivity).get(SongApiViewModel::class.java)
    // Reads the default night mode chosen above, so the night drawables appear only when
    // isNightModeEnabled is exactly "true".
    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
      if (songDetails!!.isFavourite) favouriteBtnPlaySong.setImageDrawable(ContextCompat.getDrawable(
        this@DocWebVewActivity, R.drawable.ic_favorite_selected_night
      )) else favouriteBtnPlaySong.setImageDrawable(ContextCompat.getDrawable(
        this@DocWebVewActivity,
        R.drawable.ic_favorite_unselected_night
      ))
    } else {
      if (songDetails!!.isFavourite) favouriteBtnPlaySong.setImageDrawable(ContextCompat.getDrawable(
        this@DocWebVewActivity, R.drawable.ic_favorite_selected_24dp
      )) else favouriteBtnPlaySong.setImageDrawable(ContextCompat.getDrawable(
        this@DocWebVewActivity,
        R.drawable.ic_favorite_not_selected_24dp
      ))
    }
    // "200" means downloaded, "190" means the download is still running
    if (songDetails!!.downloaded_status == "200") {
      downloadBtnPlaySong!!.setPadding(0, 0, 0, 0)
      downloadBtnPlaySong!!.setImageDrawable(ContextCompat.getDrawable(this@DocWebVewActivity, R.drawable.download_icon))
    } else if (songDetails!!.downloaded_status == "190") {
      downloadBtnPlaySong!!.setPadding(
        resources.getDimension(R.dimen._8sdp).toInt(),
        resources.getDimension(R.dimen._8sdp).toInt(),
        resources.getDimension(R.dimen._8sdp).toInt(),
        resources.getDimension(R.dimen._8sdp).toInt()
      )
      Glide.with(this@DocWebVewActivity).load(R.drawable.ic_apply).into(downloadBtnPlaySong)
    } else {
      downloadBtnPlaySong!!.setImageDrawable(ContextCompat.getDrawable(this@DocWebVewActivity, R.drawable.download))
    }
    backImg.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        finish()
      }
    })
    favouriteBtnPlaySong.setOnClickListener(this@DocWebVewActivity)
    shareBtnPlaySong.setOnClickListener(this@DocWebVewActivity)
    downloadBtnPlaySong.setOnClickListener(this@DocWebVewActivity)
    songDetailsBtnPlaySong.setOnClickListener(this@DocWebVewActivity)
    playListName.setText(songDetails!!.name)
    playListName.setVisibility(View.VISIBLE)
    backImg.setOnClickListener(object :  View.OnClickListener {
      override fun onClick(v: View) {
        finish()
      }
    })
    // TextUtils.isEmpty is true for both null and "", so only a non-empty localPath takes the PDF
    // path; otherwise the WebView shows the remote mediaFile.
    if (!TextUtils.isEmpty(songDetails!!.localPath)) {
      // load pdf
      val uri = Uri.fromFile(File(songDetails!!.localPath))
      // Opens at page 0 with 10 units of spacing between pages and this activity as page-change,
      // load and error listener.
      pdfView.fromUri(uri).defaultPage(0).onPageChange(this@DocWebVewActivity).enableAnnotationRendering(true).onLoad(this@DocWebVewActivity).scrollHandle(DefaultScrollHandle(this@DocWebVewActivity)).spacing(10).onPageError(this@DocWebVewActivity).load()
      pdfView.setVisibility(View.VISIBLE)
      docWebView.setVisibility(View.GONE)
    } else {
      // webview
      pdfView.setVisibility(View.GONE)
      docWebView.setVisibility(View.VISIBLE)
      initWebView()
    }
  }

  /**
   * Unregisters before super.onDestroy so the receiver is not left registered with
   * LocalBroadcastManager after the activity is gone.
   */
  override fun onDestroy() {
    LocalBroadcastManager.getInstance(this@DocWebVewActivity).unregisterReceiver(songReceiver)
    super.onDestroy()
  }

  /**
   * Callbacks the PDF listener interfaces require; their bodies are empty, so page changes, load
   * completion and page errors leave the screen as it is.
   */
  override fun onPageChanged(page: Int, pageCount: Int) {}

  override fun loadComplete(nbPages: Int) {}

  override fun onPageError(page: Int, t: Throwable?) {}

  /**
   * Removes the progress view once a resource load sees progress above 30 out of 100, or on any
   * load or HTTP error; for example, progress 25 keeps it and 31 removes it.
   */
  private inner class ProgressWebViewClient : WebViewClient() {
    override fun onLoadResource(view: WebView, url: String) {
      super.onLoadResource(view, url)
      if (view.progress > 30) removeProgressBar(progressBar)
    }

    /**
     * The overload taking WebResourceError exists from API 23, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
      view: WebView,
      request: WebResourceRequest,
      error: WebResourceError
    ) {
      super.onReceivedError(view, request, error)
      removeProgressBar(progressBar)
    }

    override fun onReceivedHttpError(
      view: WebView,
      request: WebResourceRequest,
      errorResponse: WebResourceResponse
    ) {
      super.onReceivedHttpError(view, request, errorResponse)
      removeProgressBar(progressBar)
    }
  }

}
