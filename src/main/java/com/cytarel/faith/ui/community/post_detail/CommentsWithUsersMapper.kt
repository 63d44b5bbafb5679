/*
 * Drops comments whose del is not 0, then fills username and profilePic on each remaining comment
 * and on its replies from a map keyed by the uid as a string.
 */
package com.cytarel.faith.ui.community.post_detail

import com.cytarel.faith.ui.community.dto.CommunityPostComment
import com.cytarel.faith.ui.community.dto.UserData

internal class CommentsWithUsersMapper {

    fun map(
        comments: List<CommunityPostComment>,
        userDataMap: Map<String, UserData>
    ): List<CommunityPostComment> {
        return comments
            .filter { comment -> comment.del == 0 }
            .map { comment ->
                val userData = userDataMap[comment.uid.toString()]

                // A uid missing from the map yields empty strings, not null. A null replies map
                // stays null.
                comment.copy(
                    username = userData?.name ?: "",
                    profilePic = userData?.image ?: "",
                    replies = comment.replies?.mapValues { (_, reply) ->
                        val replyUserData = userDataMap[reply.uid.toString()]
                        // Replies keep their map keys and are not filtered by del.
                        reply.copy(
                            username = replyUserData?.name ?: "",
                            profilePic = replyUserData?.image ?: ""
                        )
                    }
                )
            }
    }
}
