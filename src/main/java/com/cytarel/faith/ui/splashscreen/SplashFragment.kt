package com.cytarel.faith.ui.splashscreen

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.cytarel.faith.common.TemplateApplication

/**
 * Keeps the input order; an empty input gives an empty result.
 */
internal fun findUnAskedPermissions(wanted: ArrayList<String>): ArrayList<String> {
    val result = ArrayList<String>()
    for (perm in wanted) {
        if (!hasPermission(perm)) {
            result.add(perm)
        }
    }
    return result
}

internal fun hasPermission(permission: String): Boolean {
    // canMakeSmores always returns true, so the granted check always runs; !! throws if no current
    // context exists.
    return if (canMakeSmores())
        ContextCompat.checkSelfPermission(TemplateApplication.getCurrentContext()!!.applicationContext,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    else
        true
}

private fun canMakeSmores(): Boolean {
    return true
}
