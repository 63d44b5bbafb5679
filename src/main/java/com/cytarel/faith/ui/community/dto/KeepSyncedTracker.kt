/*
 * Turns on Firebase keepSynced(true) at most once per node for the life of the process. Each
 * method adds a key to its own set and calls keepSynced only when add returns true. Keys are never
 * removed, and nothing here turns syncing off. Every method locks on this object as well as on the
 * set.
 */
package com.cytarel.faith.ui.community.dto

import com.google.firebase.database.DatabaseReference
import java.util.Collections
import java.util.HashSet

object KeepSyncedTracker {
    private val syncedUserIds: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val syncedPostIds: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val syncedCommentIds: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val syncedLikeIds: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val syncedDeleteIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Synchronized
    fun syncUser(userTableRef: DatabaseReference, userId: String) {
        // The key is the child's full path, so one userId under two table refs counts twice.
        if (syncedUserIds.add(userTableRef.child(userId).path.toString())) {
            userTableRef.child(userId).keepSynced(true) // Enable keepSynced
        }
    }

    @Synchronized
    fun syncPost(postTableRef: DatabaseReference, postId: String) {
        // The key is the bare postId, so the same postId under another table ref is skipped.
        if (syncedPostIds.add( postId)) {
            postTableRef.child(postId).keepSynced(true) // Enable keepSynced
        }
    }

    @Synchronized
    fun syncComments(commentsTableRef: DatabaseReference, postId: String) {
        if (syncedCommentIds.add("post-$postId")) {
            commentsTableRef.child("post-$postId").keepSynced(true) // Enable keepSynced
        }
    }

    @Synchronized
    fun syncLikes(likesTableRef: DatabaseReference, postId: String) {
        // For postId 42 this stores "post-42"; a second call finds it and does nothing.
        if (syncedLikeIds.add("post-$postId")) {
            likesTableRef.child("post-$postId").keepSynced(true) // Enable keepSynced
        }
    }

    @Synchronized
    fun syncDelete(deleteTableRef: DatabaseReference, postId: String) {
        if (syncedDeleteIds.add("post-$postId")) {
            deleteTableRef.child("post-$postId").keepSynced(true) // Enable keepSynced
        }
    }
}
