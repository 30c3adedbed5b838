// Stand-in for XUI's MaterialDialog (not served here): the Builder calls made here, on the framework's AlertDialog.
package com.xuexiang.xui.widget.dialog.materialdialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class MaterialDialog {

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context)
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var onPositive: (DialogInterface, Int) -> Unit = { _, _ -> }
        private var onNegative: (DialogInterface, Int) -> Unit = { _, _ -> }
        private var canceledOnTouchOutside = true

        fun title(title: CharSequence) = apply { builder.setTitle(title) }
        fun content(content: CharSequence) = apply { builder.setMessage(content) }
        fun positiveText(text: CharSequence) = apply { positiveText = text }
        fun negativeText(text: CharSequence) = apply { negativeText = text }
        fun onPositive(callback: (DialogInterface, Int) -> Unit) = apply { onPositive = callback }
        fun onNegative(callback: (DialogInterface, Int) -> Unit) = apply { onNegative = callback }
        fun cancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }
        fun canceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

        fun show(): AlertDialog = builder.setPositiveButton(positiveText, onPositive).setNegativeButton(negativeText, onNegative)
            .show().apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
    }
}
