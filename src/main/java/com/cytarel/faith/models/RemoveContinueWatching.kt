/*
 * Reply to a removal; success is a boxed Boolean that is null when absent.
 */
package com.cytarel.faith.models

class RemoveContinueWatching {
    val success: Boolean? = null
}
