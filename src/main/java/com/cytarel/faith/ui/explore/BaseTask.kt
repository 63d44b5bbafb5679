package com.cytarel.faith.ui.explore

/** One piece of the explore screen's background work, run from a coroutine. */
abstract class BaseTask {
    abstract suspend fun run()
}
