package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.GenericTypeIndicator

/**
 * Type indicator for reading a comment's likes map
 */
internal class CommentLikesTypeIndicator :
    GenericTypeIndicator<Map<String, Int>>()
