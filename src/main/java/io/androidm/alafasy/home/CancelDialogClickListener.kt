/*
 * Dialog button listener that just cancels the dialog it was pressed in.
 */
package io.androidm.alafasy.home

import android.content.DialogInterface

internal object CancelDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
