/*
 * Click listener that cancels the dialog it was given.
 */
package io.androidm.alafasy.home.settings

import android.app.Dialog
import android.view.View

internal class DialogCancelListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
