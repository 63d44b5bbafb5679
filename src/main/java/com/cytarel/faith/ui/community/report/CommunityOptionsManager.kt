/*
 * Shows bottom sheets for community content: a menu with delete, report and comment-toggle
 * actions, and a picker for report reasons. showOptions inflates a new BottomSheetDialog on each
 * call. It picks which rows to show from the content type and ownership. A tap closes the sheet
 * first and then calls one of two listener interfaces. showReportDialog wraps
 * ReportBottomSheetFragment and passes the chosen reason string to a lambda.
 */
package com.cytarel.faith.ui.community.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytarel.faith.R

class CommunityOptionsManager(private val context: Context) {

    /**
     * Callbacks for posts, comments and replies; when a listener is null, a tap only closes the
     * sheet.
     */
    interface OptionsListener {
        fun onDeleteSelected()
        fun onReportSelected()
        fun onDisableCommentsSelected(isDisabled: Boolean)
    }

    /**
     * Used only for the USER type, whose one action is reporting.
     */
    interface UserOptionsListener {
        fun onReportUserSelected()
    }

    enum class ContentType {
        POST, COMMENT, REPLY, USER
    }

    /**
     * Nothing is kept between calls; each sheet captures its own flags and listeners in its click
     * handlers.
     */
    fun showOptions(
        contentType: ContentType,
        isOwnContent: Boolean,
        areCommentsDisabled: Boolean = false,
        optionsListener: OptionsListener? = null,
        userOptionsListener: UserOptionsListener? = null
    ) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(
            R.layout.bottom_sheet_community_options,
            null
        )
        bottomSheetDialog.setContentView(view)

        // UI Elements
        val deleteLayout = view.findViewById<LinearLayout>(R.id.deleteLayout)
        val reportLayout = view.findViewById<LinearLayout>(R.id.reportLayout)
        val commentsLayout = view.findViewById<LinearLayout>(R.id.commentsLayout)
        val cancelButton = view.findViewById<TextView>(R.id.cancelButton)
        val deleteOption = view.findViewById<TextView>(R.id.deleteOption)
        val reportOption = view.findViewById<TextView>(R.id.reportOption)
        val commentsOption = view.findViewById<TextView>(R.id.commentsOption)

        // Configure comments option visibility and text
        commentsLayout.visibility = if (contentType == ContentType.POST && isOwnContent) View.VISIBLE else View.GONE
        // The label names the action a tap takes, which is the reverse of the current state:
        // disabled comments show "Enable Comments".
        if (commentsLayout.visibility == View.VISIBLE) {
            commentsOption.text = if (areCommentsDisabled) {
                "Enable Comments"
            } else {
                "Disable Comments"
            }
        }

        // Set text based on content type
        val contentTypeName = when (contentType) {
            ContentType.POST -> "Post"
            ContentType.COMMENT -> "Comment"
            ContentType.REPLY -> "Reply"
            ContentType.USER -> "User"
        }

        // Configure visibility based on ownership and content type
        deleteLayout.visibility = if (isOwnContent && contentType != ContentType.USER) {
            View.VISIBLE
        } else {
            View.GONE
        }
        reportLayout.visibility = if (isOwnContent && contentType != ContentType.USER) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Set text
        deleteOption.text = "Delete $contentTypeName"
        reportOption.text = "Report $contentTypeName"

        // Set click listeners
        deleteLayout.setOnClickListener {
            bottomSheetDialog.dismiss()
            optionsListener?.onDeleteSelected()
        }

        reportLayout.setOnClickListener {
            bottomSheetDialog.dismiss()
            // USER reports go to the separate listener, so a USER sheet needs userOptionsListener,
            // not optionsListener, to have any effect.
            if (contentType == ContentType.USER) {
                userOptionsListener?.onReportUserSelected()
            } else {
                optionsListener?.onReportSelected()
            }
        }

        commentsLayout.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Passes the requested new state: if areCommentsDisabled is false, the listener
            // receives true.
            optionsListener?.onDisableCommentsSelected(!areCommentsDisabled)
        }

        cancelButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    fun showReportDialog(
        fragmentManager: FragmentManager,
        callback: (String) -> Unit
    ) {
        val bottomSheet = ReportBottomSheetFragment().apply {
            setReportListener(object : ReportBottomSheetFragment.ReportListener {
                override fun onReportSubmitted(reason: String) {
                    callback(reason)
                }
            })
        }
        // The tag names the fragment in the FragmentManager. The callback runs only when the user
        // submits with a reason checked.
        bottomSheet.show(fragmentManager, "ReportBottomSheet")
    }
}
