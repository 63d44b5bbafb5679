package com.cytarel.faith.ui.community.post_detail

import com.google.firebase.database.GenericTypeIndicator

/**
 * Type indicator for reading a reply's likes map
 */
internal class ReplyLikesTypeIndicator :
    GenericTypeIndicator<Map<String, Int>>()
