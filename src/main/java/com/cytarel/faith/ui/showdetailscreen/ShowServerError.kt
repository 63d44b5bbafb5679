/*
 * Shows a short toast saying the server failed and to retry later.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.widget.Toast

internal fun ShowDetailsFragment.showServerError() {
    Toast.makeText(
        requireActivity(),
        "Server Error. Please try again after sometime.",
        Toast.LENGTH_SHORT
    ).show()
}
