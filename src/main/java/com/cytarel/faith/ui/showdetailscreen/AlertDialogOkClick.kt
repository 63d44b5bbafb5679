/*
 * Handles the dialog's neutral OK press by doing nothing.
 */
package com.cytarel.faith.ui.showdetailscreen

import com.cytarel.faith.customviews.CustomAlertDialog

class AlertDialogOkClick : CustomAlertDialog.OnOkClick {
    override fun onOkClickNeutral() {
    }
}
