/*
 * Offers a bottom sheet of share targets for one song and carries out the chosen one. Four rows
 * send a plain-text link built from the song id, either to a fixed app package or through the
 * system chooser. The Instagram row takes a longer path. First, buildShareDialog loads the song's
 * media as a bitmap with Glide. Next, ShareImageTarget fills in and shows a dialog once the image
 * arrives. Finally, shareViewAsImage draws the dialog's root view to a bitmap, and saveBitmapToUri
 * stores it so its content URI can go to the Instagram app. When no activity can handle a
 * package-targeted intent, that app's store page opens instead.
 */
package io.androidm.alafasy.utils

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Shares songs as a link to other apps or as an image to Instagram.
 * Usage: SongShareHelper.showShareOptions(BaseActivity, SongDetails)
 */
class SongShareHelper {

    /**
     * All members sit in the companion object, so callers need no instance, and each nested
     * listener keeps the activity and song it was built with.
     */
    companion object {

        /**
         * Nothing is shown here. The dialog appears only when ShareImageTarget receives the
         * bitmap, so a failed load shows a toast and no dialog.
         */
        private fun buildShareDialog(
            activity: BaseActivity, songDetails: SongDetails
        ) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.story_share_2)
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            Glide.with(activity).asBitmap().load(songDetails.media).into(
                ShareImageTarget(dialog, songDetails, activity)
            )
        }

        /**
         * Target for loading bitmap.
         */
        class ShareImageTarget(
            private val dialog: Dialog,
            private val details: SongDetails,
            private val activity: BaseActivity
        ) : CustomTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                activity.showToast(activity.getString(R.string.some_thing_went_wrong))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                // These !! lookups require story_share_2 to contain each id; a missing one throws
                // a NullPointerException.
                dialog.findViewById<AppCompatImageView>(R.id.shareImage)!!.setImageBitmap(resource)
                dialog.findViewById<AppCompatTextView>(R.id.songName)!!.setText(details.name)
                dialog.findViewById<AppCompatTextView>(R.id.albumNameTv)!!.setText(details.albumName)
                dialog.show()

                // Posting the capture through the main-thread Handler, even with a 1 ms delay,
                // gives the just-shown dialog a chance to be measured and laid out, so its root
                // view has a real width and height when shareViewAsImage sizes the bitmap.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        SongShareHelper.shareViewAsImage(
                            activity,
                            dialog.findViewById<LinearLayout>(R.id.parrentLayoutInsta)!!.rootView,
                            dialog
                        )
                    }
                }, 1)
            }
        }

        /**
         * Writes to one fixed file under cacheDir/images, so each share overwrites the previous
         * image. If writing throws an IOException the method returns null, and the caller puts
         * that null into the intent as it is.
         */
        private fun saveBitmapToUri(context: Context, bitmapImage: Bitmap): Uri? {
            val imagesFolder = File(
                context.cacheDir, "images"
            )
            var uri: Uri? = null
            try {
                imagesFolder.mkdirs()
                val file = File(
                    imagesFolder, "shared_images.png"
                )
                val stream = FileOutputStream(file)
                // PNG is lossless, so the quality argument 90 does not change the output.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.flush()
                stream.close()
                // The authority string must equal a FileProvider authority declared in the
                // manifest, otherwise getUriForFile throws an IllegalArgumentException.
                uri = FileProvider.getUriForFile(
                    context, "io.androidm.alafasy", file
                )
            } catch (e: IOException) {
                Log.d("IOException", "IOException while trying to write file for sharing: " + e.localizedMessage)
            }

            return uri
        }

        /**
         * This method helps to share activity or fragment layout as image to instagram
         */
        fun shareViewAsImage(context: BaseActivity, view: View, alertDialog: Dialog) {
            // The bitmap takes the view's current size; a width or height of zero would make
            // createBitmap throw, which is why the capture runs only after the dialog is shown.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            view.layout(0, 0, view.width, view.height)

            // Dismissing before drawing closes the visible dialog, while the view keeps its
            // laid-out size, so draw still renders it into the canvas.
            alertDialog.dismiss()

            view.draw(canvas)

            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            // The read grant lets the receiving app open the FileProvider content URI without any
            // file access of its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.setPackage("com.instagram.android")

            share.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(context, bitmap!!))
            // If the Instagram package is not installed, startActivity throws
            // ActivityNotFoundException and the store page for that package opens instead.
            try {
                context.startActivity(share)
            } catch (ex: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")
                    )
                )
            }
        }

        /**
         * for share selected songs link to facebook, whats app and twitter
         */
        fun shareSongLink(context: Context, appName: String, details: SongDetails) {
            // The link carries only the song id, as the mi query value; nothing of the user.
            var deepLink =
                "https://www.songshare.example/Share/ShareSongs?mi=${details.id}&sl=1"

            val mIntent = Intent()
            mIntent.action = Intent.ACTION_SEND
            // setPackage sends the intent only to appName, so appName must be a package id, as the
            // click listeners pass. If that app is missing, the catch builds its store page from
            // the same id.
            mIntent.setPackage(appName)
            mIntent.putExtra(Intent.EXTRA_TEXT, deepLink)
            mIntent.type = "text/plain"
            try {
                context.startActivity(mIntent)
            } catch (ex: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appName")
                    )
                )
            }
        }

        /**
         * App Share selection
         */
        fun showShareOptions(context: BaseActivity, songDetails: SongDetails) {
            // Only delegates, so both entry points behave the same.
            showShareBottomSheet(context, songDetails)
        }

        /**
         * Each row gets its own listener bound to this activity and song, and the !! lookups
         * require app_share_bottom_single to contain all five row ids.
         */
        fun showShareBottomSheet(context: BaseActivity, songDetails: SongDetails) {
            val bottomSheet = BottomSheetDialog(context, R.style.CustomeBottomShetTheme)
            bottomSheet.setContentView(R.layout.app_share_bottom_single)
            bottomSheet.findViewById<LinearLayout>(R.id.llFacebook)!!.setOnClickListener(
                FacebookShareClickListener(context, songDetails)
            )

            bottomSheet.findViewById<LinearLayout>(R.id.llInstagram)!!.setOnClickListener(
                InstagramShareClickListener(context, songDetails)
            )

            bottomSheet.findViewById<LinearLayout>(R.id.llWhatsApp)!!.setOnClickListener(
                WhatsAppShareClickListener(context, songDetails)
            )

            // The llMessage row sends the link to the com.twitter.android package.
            bottomSheet.findViewById<LinearLayout>(R.id.llMessage)!!.setOnClickListener(
                TwitterShareClickListener(context, songDetails)
            )

            bottomSheet.findViewById<LinearLayout>(R.id.llMore)!!.setOnClickListener(
                MoreShareClickListener(context, songDetails)
            )

            bottomSheet.show()
        }

        class FacebookShareClickListener(
            private val activity: BaseActivity,
            private val songDetails: SongDetails
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                SongShareHelper.shareSongLink(activity, "com.facebook.katana", songDetails)
            }
        }

        class InstagramShareClickListener(
            private val activity: BaseActivity,
            private val songDetails: SongDetails
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                SongShareHelper.buildShareDialog(activity, songDetails)
            }
        }

        class WhatsAppShareClickListener(
            private val activity: BaseActivity,
            private val songDetails: SongDetails
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                SongShareHelper.shareSongLink(activity, "com.whatsapp", songDetails)
            }
        }

        class TwitterShareClickListener(
            private val activity: BaseActivity,
            private val songDetails: SongDetails
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                SongShareHelper.shareSongLink(activity, "com.twitter.android", songDetails)
            }
        }

        class MoreShareClickListener(
            private val activity: BaseActivity,
            private val songDetails: SongDetails
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // Same link as shareSongLink, but with no setPackage and wrapped in a chooser, so
                // the user picks any app that accepts plain text.
                var deepLink =
                    "https://www.songshare.example/Share/ShareSongs?mi=${songDetails.id}&sl=1"

                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, deepLink)
                intent.type = "text/plain"
                activity.startActivity(
                    Intent.createChooser(
                        intent,
                        "Share With"
                    )
                )
            }
        }
    }

}
