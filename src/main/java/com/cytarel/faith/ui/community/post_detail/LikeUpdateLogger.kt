/*
 * Writes one debug log line from a triple holding the comment, the reply and the liked flag.
 */
package com.cytarel.faith.ui.community.post_detail

import android.util.Log

internal object LikeUpdateLogger : (Triple<String, String, Boolean>) -> Unit {
    override fun invoke(result: Triple<String, String, Boolean>) {
        Log.d("LikeUpdate", "Comment: ${result.first}, Reply: ${result.second}, Liked: ${result.third}")
    }
}
