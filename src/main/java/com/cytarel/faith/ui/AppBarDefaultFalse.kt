package com.cytarel.faith.ui

// Default fallback for AppBarConfiguration: navigate-up is never handled here
object AppBarDefaultFalse : () -> Boolean {
    /**
     * Returning false tells navigation the up action was not handled.
     */
    override fun invoke() = false
}
