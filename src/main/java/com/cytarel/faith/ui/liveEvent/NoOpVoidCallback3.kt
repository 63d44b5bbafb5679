package com.cytarel.faith.ui.liveEvent

/**
 * A shared callback whose argument is discarded.
 */
internal object NoOpVoidCallback3 : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        // The result is ignored
    }
}
