package com.cytarel.faith.ui.videoplayerscreen

/**
 * Callback that ignores its result
 */
internal object EmptyVoidCallback : (Void?) -> Unit {
    /**
     * Ignores the argument and does nothing.
     */
    override fun invoke(p1: Void?) {
        // No-op
    }
}
