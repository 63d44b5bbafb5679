/*
 * Lets a list differ treat media with the same url as the same item and rebind it only when the
 * two CommunityMedia values are not equal.
 */
package com.cytarel.faith.ui.community.post.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cytarel.faith.ui.community.dto.CommunityMedia

object DiffPostMediaCallback : DiffUtil.ItemCallback<CommunityMedia>() {

    override fun areItemsTheSame(oldItem: CommunityMedia, newItem: CommunityMedia): Boolean {
        return oldItem.url == newItem.url
    }

    override fun areContentsTheSame(oldItem: CommunityMedia, newItem: CommunityMedia): Boolean {
        return oldItem == newItem
    }
}
