// Stand-in for XUI's MaterialDialog (not served here): the calls made here on AlertDialog; text before callback.
package com.xuexiang.xui.widget.dialog.materialdialog

import android.app.AlertDialog
import android.content.*

class MaterialDialog {

    class Builder(context: Context) : AlertDialog.Builder(context) {
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var canceledOnTouchOutside = true

        fun title(title: CharSequence) = apply { setTitle(title) }
        fun content(content: CharSequence) = apply { setMessage(content) }
        fun positiveText(text: CharSequence) = apply { positiveText = text }
        fun negativeText(text: CharSequence) = apply { negativeText = text }
        fun onPositive(callback: (DialogInterface, Int) -> Unit) = apply { setPositiveButton(positiveText, callback) }
        fun onNegative(callback: (DialogInterface, Int) -> Unit) = apply { setNegativeButton(negativeText, callback) }
        fun cancelable(cancelable: Boolean) = apply { setCancelable(cancelable) }
        fun canceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

        /**
         * Returns the platform AlertDialog, whereas XUI's builder show() returns its own
         * MaterialDialog.
         */
        override fun show() = super.show().apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
    }
}
