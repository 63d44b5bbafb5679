/*
 * Answers the dialog's neutral OK click by doing nothing.
 */
package com.cytarel.faith.ui.liveEvent

import com.cytarel.faith.customviews.CustomAlertDialog

class AlertDialogOkClick : CustomAlertDialog.OnOkClick {
    override fun onOkClickNeutral() {

    }
}
