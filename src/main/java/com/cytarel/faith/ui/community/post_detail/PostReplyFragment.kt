/*
 * Shows one community comment with its replies and a native rich-text editor for writing a reply
 * with an optional image and GIF. Bold, italic and underline are kept in formattingRanges, a list
 * of [start, end) text offsets with type names. The TextWatcher shifts these offsets on every
 * edit, updateVisualFormattingForRange mirrors them as spans, and createFormattedSegments turns
 * them into markdown on send. Links exist only as URLSpans in the text. Sending runs the markdown
 * converter, then handleCommentWithMedia, the upload helpers, postReply or postReplyWithMedia, and
 * clearCommentForm. Media comes in through bottom sheets, a permission request and the GetContent
 * or TakePicture launchers.
 */
package com.cytarel.faith.ui.community.post_detail

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import coil.api.load

import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.CommunityPostReplyFragmentBinding
import com.cytarel.faith.ui.community.dto.CommunityGif
import com.cytarel.faith.ui.community.dto.CommunityPostComment
import com.cytarel.faith.ui.community.dto.CommunityPostReplies
import com.cytarel.faith.ui.community.dto.FormattingRange
import com.cytarel.faith.ui.community.dto.Image
import com.cytarel.faith.ui.community.dto.ReportData
import com.cytarel.faith.ui.community.dto.ReportType
import com.cytarel.faith.ui.community.post_detail.adapters.PostReplyAdapter
import com.cytarel.faith.ui.community.report.CommunityOptionsManager
import com.cytarel.faith.util.AppUtils

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * Implements the adapter's click callback, so like, options, profile, image and add taps on reply
 * rows are handled by the methods at the end of this class.
 */
class PostReplyFragment : Fragment(R.layout.community_post_reply_fragment),
    PostReplyAdapter.OnReplyItemClicked {

    /**
     * Scoped to this fragment, so the view model and its listeners live as long as this fragment
     * instance.
     */
    internal val postReplyViewModel: PostReplyViewModel by viewModels()
    internal val postReplyArgs: PostReplyFragmentArgs by navArgs()

    /**
     * Built on first access, which is setupRecyclerView; a missing commentId argument becomes ""
     * and the third argument starts as an empty map.
     */
    internal val postReplyAdapter by lazy {
        PostReplyAdapter(
            commentId = postReplyArgs.commentId ?: "",
            listener = this,
            emptyMap()
        )
    }

    /**
     * Assigned in setupNativeEditor; any member that touches these views before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editText: EditText
    private lateinit var boldButton: ImageButton
    private lateinit var italicButton: ImageButton
    private lateinit var underlineButton: ImageButton
    private lateinit var linkButton: ImageButton


    /**
     * Looks the editor views up inside the quillWebView include and wires selection, focus,
     * text-change and button listeners. It calls requireView, so it can run only after the view
     * exists. The cast below needs the layout's editTextComment to be a SelectionAwareEditText, or
     * it throws ClassCastException.
     */
    @Suppress("SameParameterValue")
    private fun setupNativeEditor() {
        val view = requireView().findViewById<View>(R.id.quillWebView)

        editText = view.findViewById(R.id.editTextComment)
        val addButton = view.findViewById<ImageView>(R.id.buttonAdd)
        boldButton = view.findViewById(R.id.btnBold)
        italicButton = view.findViewById(R.id.btnItalic)
        underlineButton = view.findViewById(R.id.btnUnderline)
        linkButton = view.findViewById(R.id.btnInsertLink)
        val doneButton = view.findViewById<TextView>(R.id.btnDone)
        val sendButton = view.findViewById<ImageView>(R.id.btnSend)
        val toolbar = view.findViewById<ViewGroup>(R.id.editorToolbar)

        // Read once here and used for every tint in this class; the buttons show activeColor when
        // on and inactiveColor when off.
        activeColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        inactiveColor = ContextCompat.getColor(requireContext(), R.color.white)

        (editText as SelectionAwareEditText).setOnSelectionChangedListener { selStart, selEnd ->
            updateButtonStatesForSelection(selStart, selEnd)
        }

        // The toolbar follows focus; see onEditorFocusChanged for what happens to the toggles on
        // blur.
        editText.setOnFocusChangeListener { focusedView, hasFocus ->
            onEditorFocusChanged(toolbar, focusedView, hasFocus)
        }

        // For one edit the three callbacks run in order. beforeTextChanged drops or shifts ranges
        // for removed characters while offsets still refer to the old text, onTextChanged shifts
        // ranges for inserted characters, and afterTextChanged adds a formatting range for newly
        // typed text. Replacing 3 characters at offset 5 with 2 characters runs
        // handleTextDeletion(5, 3) and then handleTextInsertion(5, 2).
        editText.addTextChangedListener(object : TextWatcher {
            // count is the number of old characters about to be replaced; zero for a pure
            // insertion, so nothing is removed.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Before deletion
                if (count > 0) {
                    handleTextDeletion(start, count)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > 0) {
                    // Runs for any insertion, including a replacement, so ranges after the edit
                    // point move right by count.
                    handleTextInsertion(start, count)
                }
                // During text insertion
                if (count > 0 && before == 0) {
                    // Recorded only for pure insertions (before == 0); a replacement such as
                    // insertLink does not mark the new text as typed.
                    typingStart = start
                    isTyping = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (isTyping && s != null && s.isNotEmpty()) {
                    // After an insertion the cursor normally sits after the new characters, so
                    // typing "ab" at offset 4 gives typingStart 4 and currentEnd 6, and [4, 6)
                    // receives the active types.
                    val currentEnd = editText.selectionStart

                    if (currentEnd - typingStart > 0 && hasActiveFormatting()) {
                        // Needed because handleTextInsertion does not extend a range that ends
                        // exactly at the insertion point, so text typed right after bold text is
                        // plain unless a toggle is on.
                        applyCurrentFormattingToNewText(typingStart, currentEnd)
                    }
                    // Cleared so a later deletion or replacement does not reuse a stale
                    // typingStart.
                    isTyping = false
                }
            }
        })

        // Each formatting button passes a setter for its own flag; handleFormattingButtonClick
        // decides whether it toggles the selection or the caret state.
        boldButton.setOnClickListener {
            handleFormattingButtonClick("bold", boldButton) { isActive -> isBoldActive = isActive }
        }

        italicButton.setOnClickListener {
            handleFormattingButtonClick("italic", italicButton) { isActive ->
                isItalicActive = isActive
            }
        }

        underlineButton.setOnClickListener {
            handleFormattingButtonClick("underline", underlineButton) { isActive ->
                isUnderlineActive = isActive
            }
        }

        // With a non-empty selection the dialog wraps the selected text in a link; otherwise a new
        // link is inserted at the cursor. selectionStart is -1 when the field has no cursor, which
        // the >= 0 checks exclude from the first case.
        linkButton.setOnClickListener {
            val start = editText.selectionStart
            val end = editText.selectionEnd
            Log.d("LinkButton", "Selection: start=$start, end=$end")
            if (start != end && start >= 0 && end >= 0) {
                showInsertLinkDialog(editText)
            } else {
                showInsertNewLinkDialog(editText)
            }
        }

        // Open ranges (end -1) are closed at the cursor first, because every converter skips
        // ranges whose end is -1. The link-aware converter is used only when the text holds at
        // least one URLSpan.
        sendButton.setOnClickListener {
            endActiveFormattingRanges(editText.selectionStart)
            val spans = editText.text.getSpans(0, editText.text.length, URLSpan::class.java)
            val markdown = if (spans.isNotEmpty()) {
                convertToMarkdownWithLinks(editText.text as Spannable)
            } else {
                convertToMarkdown(editText.text as Spannable)
            }
            handleCommentWithMedia(markdown)
        }

        // Hides the keyboard and toolbar and turns every toggle off; existing formatting ranges
        // and the text are kept.
        doneButton.setOnClickListener {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
            toolbar.visibility = View.GONE
            resetFormattingButtons()
        }

        // updateAddButtonState runs first so isClickable reflects the current previews; when both
        // an image and a GIF are already chosen the sheet is not shown.
        addButton.setOnClickListener {
            updateAddButtonState()
            val isImageSelected = binding.quillWebView.imagePreviewContainer.visibility == View.VISIBLE
            val isGifSelected = binding.quillWebView.gifPreviewContainer.visibility == View.VISIBLE
            if (addButton.isClickable) {
                showMediaOptionsBottomSheet(isImageSelected, isGifSelected)
            } else {
                return@setOnClickListener
            }
        }
    }

    /**
     * Stay 0 until setupNativeEditor reads them from resources.
     */
    private var activeColor = 0
    private var inactiveColor = 0

    /**
     * Only the caret toggles and their tints are reset; formattingRanges is untouched, so text
     * already formatted keeps its formatting.
     */
    private fun resetFormattingButtons() {
        isBoldActive = false
        isItalicActive = false
        isUnderlineActive = false
        isLinkActive = false
        boldButton.imageTintList = ColorStateList.valueOf(inactiveColor)
        italicButton.imageTintList = ColorStateList.valueOf(inactiveColor)
        underlineButton.imageTintList = ColorStateList.valueOf(inactiveColor)
        linkButton.imageTintList = ColorStateList.valueOf(inactiveColor)
    }

    /**
     * On blur the toggles are reset only when there is no selection; with a selected range they
     * keep their state.
     */
    private fun onEditorFocusChanged(toolbar: ViewGroup, view: View?, hasFocus: Boolean) {
        toolbar.visibility = if (hasFocus) View.VISIBLE else View.GONE
        if (!hasFocus) {
            val cursor = editText.selectionStart
            val selectionEnd = editText.selectionEnd
            if (cursor == selectionEnd) {
                resetFormattingButtons()
            }
        }
    }

    /**
     * Caret toggles: they decide which types afterTextChanged applies to newly typed text, and
     * they are not tied to any position in the text.
     */
    var isBoldActive = false
    var isItalicActive = false
    var isUnderlineActive = false
    private var isLinkActive = false
    /**
     * Carry the insertion start from onTextChanged to afterTextChanged within one edit.
     */
    private var typingStart = 0
    private var isTyping = false

    /**
     * The model of formatting: each FormattingRange covers [start, end) in text offsets with a set
     * of "bold", "italic" or "underline". Ranges may overlap, and an end of -1 marks a range that
     * is still open. Markdown is built from this list, not from the spans in the text, so the two
     * must be kept in step.
     */
    private val formattingRanges = mutableListOf<FormattingRange>()

    private var currentFormattingStart = -1

    /**
     * With a selection the type is toggled on the selected text as a whole; with a caret only the
     * flag flips, affecting text typed afterwards. For example, with bold off and no selection, a
     * click sets isBoldActive true and tints the button activeColor.
     */
    private fun handleFormattingButtonClick(
        formattingType: String,
        button: ImageButton,
        updateActiveState: (Boolean) -> Unit
    ) {
        val selStart = editText.selectionStart
        val selEnd = editText.selectionEnd

        if (selStart != selEnd) {
            handleSelectionFormatting(formattingType, selStart, selEnd)
            updateButtonStatesForSelection(selStart, selEnd)
        } else {
            // Negates the current flag; a type name not listed here counts as off and so is always
            // turned on.
            val isActivating = !when (formattingType) {
                "bold" -> isBoldActive
                "italic" -> isItalicActive
                "underline" -> isUnderlineActive
                else -> false
            }

            updateActiveState(isActivating)
            button.imageTintList =
                ColorStateList.valueOf(if (isActivating) activeColor else inactiveColor)

            // Any range still open is closed at the cursor, so text typed after the toggle change
            // does not fall into it.
            endActiveFormattingRanges(editText.selectionStart)
        }
    }

    /**
     * All-or-nothing toggle: if every character of [start, end) already has the type it is
     * removed, otherwise it is added over the whole selection. Selecting [2, 8) when only [2, 5)
     * is bold makes all of [2, 8) bold. The selection is set again afterwards so the next button
     * press acts on the same text.
     */
    private fun handleSelectionFormatting(formattingType: String, start: Int, end: Int) {
        val spannable = editText.text

        val entireSelectionHasFormatting =
            checkIfEntireSelectionHasFormatting(formattingType, start, end)
        if (entireSelectionHasFormatting) {
            removeFormattingFromRange(formattingType, start, end)
        } else {
            addFormattingToRange(formattingType, start, end)
        }
        updateVisualFormattingForRange(start, end)
        editText.setSelection(start, end)
    }

    /**
     * A sweep over the ranges of this type sorted by start, clipped to the selection. Ranges [0,
     * 4) and [4, 10) against a selection of [2, 9) cover up to 4 and then 9, so the result is
     * true. Ranges [0, 3) and [5, 10) against [1, 8) leave a gap at 3, so the result is false.
     * Open ranges are ignored.
     */
    private fun checkIfEntireSelectionHasFormatting(
        formattingType: String,
        start: Int,
        end: Int
    ): Boolean {
        val overlappingRanges = formattingRanges.filter { range ->
            range.types.contains(formattingType) && range.end != -1 && range.start < end && range.end > start
        }
        if (overlappingRanges.isEmpty()) {
            return false
        }
        // Everything before lastCoveredEnd is known to carry the type; a range starting after it
        // leaves an uncovered gap.
        var lastCoveredEnd = start
        overlappingRanges.sortedBy { it.start }.forEach { range ->
            val rangeStart = max(range.start, start)
            val rangeEnd = min(range.end, end)

            if (rangeStart > lastCoveredEnd) {
                return false
            }

            lastCoveredEnd = max(lastCoveredEnd, rangeEnd)

            if (lastCoveredEnd >= end) {
                return true
            }
        }

        // if last covered point reached or exceeded the end of selection
        return lastCoveredEnd >= end
    }

    /**
     * Removes every closed range that carries this type and overlaps [start, end). The parts
     * outside the selection are re-added with all their types, and the part inside with the
     * types that remain.
     */
    private fun removeFormattingFromRange(formattingType: String, start: Int, end: Int) {
        // Matching ranges are removed through the iterator while looping, and their replacement
        // pieces are collected and appended after the loop, so the loop never revisits them.
        // Removing bold over [3, 6) from [0, 10) bold+italic leaves [0, 3) bold+italic, [6, 10)
        // bold+italic and [3, 6) italic.
        val iterator = formattingRanges.iterator()
        val rangesToAdd = mutableListOf<FormattingRange>()
        while (iterator.hasNext()) {
            val range = iterator.next()
            if (range.types.contains(formattingType) && range.end != -1 && range.start < end && range.end > start) {
                iterator.remove()
                val updatedTypes = range.types.toMutableSet()
                updatedTypes.remove(formattingType)
                if (range.start < start) {
                    rangesToAdd.add(FormattingRange(range.start, start, range.types.toMutableSet()))
                }
                if (range.end > end) {
                    rangesToAdd.add(FormattingRange(end, range.end, range.types.toMutableSet()))
                }
                // A range that carried only this type leaves no middle piece, so that part of the
                // text loses all formatting from this range.
                if (updatedTypes.isNotEmpty()) {
                    rangesToAdd.add(FormattingRange(max(range.start, start), min(range.end, end), updatedTypes))
                }
            }
        }
        formattingRanges.addAll(rangesToAdd)
    }

    /**
     * If a range with exactly these bounds exists, the type is added to its set; otherwise a new
     * single-type range is appended even where it overlaps others. With [2, 8) italic present,
     * bold on [2, 8) gives [2, 8) italic+bold, while bold on [2, 6) adds a separate [2, 6) bold.
     */
    private fun addFormattingToRange(formattingType: String, start: Int, end: Int) {
        val overlappingRanges = formattingRanges.filter { range ->
            range.end != -1 && range.start < end && range.end > start
        }
        if (overlappingRanges.isNotEmpty()) {
            val existingRange = formattingRanges.find { it.start == start && it.end == end }
            if (existingRange != null) {
                existingRange.types.add(formattingType)
                return
            }
        }
        formattingRanges.add(FormattingRange(start, end, mutableSetOf(formattingType)))
    }

    /**
     * Rebuilds the visual spans for [start, end). Every StyleSpan and UnderlineSpan that getSpans
     * reports for the range is removed; the parts of any that reach beyond it are set again outside
     * [start, end). Then each overlapping range's types are applied over its own part of
     * [start, end).
     */
    private fun updateVisualFormattingForRange(start: Int, end: Int) {
        // The spans are rebuilt from formattingRanges instead of being patched, so afterwards the
        // style spans inside [start, end) follow the list. A span that only touches the range,
        // such as [0, 2) against [2, 5), is set again over its whole length before the original is
        // removed, so it survives.
        val spannable = editText.text
        spannable.getSpans(start, end, StyleSpan::class.java).forEach {
            // The copy lambda makes a fresh span of the same style, because setting one span
            // object a second time would move it rather than add a second piece.
            restoreSpanOutside(spannable, it, start, end) { StyleSpan(it.style) }
            spannable.removeSpan(it)
        }
        spannable.getSpans(start, end, UnderlineSpan::class.java).forEach {
            restoreSpanOutside(spannable, it, start, end) { UnderlineSpan() }
            spannable.removeSpan(it)
        }
        val overlappingRanges = formattingRanges.filter { range ->
            range.end != -1 && range.start < end && range.end > start
        }
        // Each range's types are set only over its own overlap with [start, end).
        overlappingRanges.forEach { range ->
            val rangeStart = max(range.start, start)
            val rangeEnd = min(range.end, end)
            // Skips ranges whose clipped part is empty; a type name other than the three known
            // ones yields no span.
            if (rangeStart < rangeEnd) range.types.forEach { type ->
                val span: Any? = when (type) {
                    "bold" -> StyleSpan(Typeface.BOLD)
                    "italic" -> StyleSpan(Typeface.ITALIC)
                    "underline" -> UnderlineSpan()
                    else -> null
                }
                span?.let { spannable.setSpan(it, rangeStart, rangeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
    }

    /**
     * Puts copies of the span back over its parts outside [start, end). A span over [0, 10)
     * rebuilt over [3, 6) gets copies on [0, 3) and [6, 10). getSpanStart returns -1 for a span no
     * longer attached, which the 0 until start test excludes.
     */
    private fun restoreSpanOutside(spannable: Spannable, span: Any, start: Int, end: Int, copy: () -> Any) {
        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)
        if (spanStart in 0 until start) {
            spannable.setSpan(copy(), spanStart, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (spanEnd > end) {
            spannable.setSpan(copy(), end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The link flag is not counted, so only bold, italic and underline cause typed text to get a
     * formatting range.
     */
    private fun hasActiveFormatting(): Boolean {
        return isBoldActive || isItalicActive || isUnderlineActive
    }

    /**
     * Returns a new set each time; the new range owns it, so later changes to that range's types
     * leave the flags alone.
     */
    private fun getCurrentActiveTypes(): MutableSet<String> {
        val types = mutableSetOf<String>()
        if (isBoldActive) {
            types.add("bold")
        }
        if (isItalicActive) {
            types.add("italic")
        }
        if (isUnderlineActive) {
            types.add("underline")
        }
        return types
    }

    /**
     * Always appends a new range instead of extending a neighbour, so typing "abc" with bold on
     * creates [0, 1), [1, 2) and [2, 3). mergeContiguousSegments later joins them into one **abc**
     * segment.
     */
    private fun applyCurrentFormattingToNewText(start: Int, end: Int) {
        if (start < end && hasActiveFormatting()) {
            val activeTypes = getCurrentActiveTypes()
            formattingRanges.add(
                FormattingRange(
                    start, end,
                    activeTypes
                )
            )
            updateVisualFormattingForRange(start, end)
        }
    }

    /**
     * Adjusts ranges for removal of [start, start + count) before the text changes. Deleting 2
     * characters at 3 (end 5) turns [0, 10) into [0, 8), [1, 4) into [1, 3), [4, 9) into [3, 7),
     * [6, 9) into [4, 7), and removes [3, 5).
     */
    private fun handleTextDeletion(start: Int, count: Int) {
        val end = start + count
        val iterator = formattingRanges.iterator()
        while (iterator.hasNext()) {
            val range = iterator.next()
            if (range.start >= start && (range.end <= end || range.end == -1)) {
                iterator.remove()
            } else if (range.start < start && range.end > end) {
                val index = formattingRanges.indexOf(range)
                formattingRanges[index] = range.copy(end = range.end - count)
            } else if (range.start < start && range.end > start) {
                val index = formattingRanges.indexOf(range)
                formattingRanges[index] = range.copy(end = start)
            } else if (range.start >= start && range.start < end) {
                if (range.end > end) {
                    val index = formattingRanges.indexOf(range)
                    formattingRanges[index] =
                        range.copy(start = start, end = range.end - count)
                } else {
                    iterator.remove()
                }
            } else if (range.start >= end) {
                val index = formattingRanges.indexOf(range)
                formattingRanges[index] = range.copy(
                    start = range.start - count,
                    end = if (range.end == -1) -1 else range.end - count
                )
            }
        }
    }

    /**
     * Shifts ranges for count characters inserted at start. Inserting 3 at 5 moves [5, 8) to [8,
     * 11) and grows [2, 7) to [2, 10), but leaves [2, 5) unchanged, so a range ending at the
     * insertion point does not absorb the new text.
     */
    private fun handleTextInsertion(start: Int, count: Int) {
        for (i in formattingRanges.indices) {
            val range = formattingRanges[i]
            if (range.start >= start) {
                formattingRanges[i] = range.copy(
                    start = range.start + count,
                    end = if (range.end == -1) -1 else range.end + count
                )
            } else if (range.end > start) {
                formattingRanges[i] = range.copy(end = range.end + count)
            }
        }
    }

    /**
     * Gives every open range its end at position; an open range from 4 closed at a cursor of 9
     * becomes [4, 9).
     */
    private fun endActiveFormattingRanges(position: Int) {
        for (i in formattingRanges.indices) {
            val range = formattingRanges[i]
            if (range.end == -1) {
                formattingRanges[i] = range.copy(end = position)
            }
        }
    }


    /**
     * reified T makes T::class.java available inside the inline body, so callers can name the span
     * class as a type argument.
     */
    private inline fun <reified T> removeSpans(editable: Editable, start: Int, end: Int) {
        val spans = editable.getSpans(start, end, T::class.java)
        spans.forEach { editable.removeSpan(it) }
    }

    /**
     * Splits the whole text at range boundaries, joins neighbouring pieces with equal formats, and
     * wraps each piece in markers. Empty text gives "", and if any step throws, the plain
     * unformatted text is returned.
     */
    fun convertToMarkdown(spannable: Spannable): String {
        val text = spannable.toString()
        if (text.isEmpty()) return ""
        var markdownText = text
        try {
            val segments = createFormattedSegments(text, 0, text.length)
            val mergedSegments = mergeContiguousSegments(segments)
            markdownText = mergedSegments.joinToString("") { segment ->
                applyFormattingToSegment(segment.text, segment.formats)
            }
        } catch (_: Exception) {
        }
        return markdownText
    }

    /**
     * The Insert button's listener is attached in onShowListener instead of through the builder,
     * because a builder listener would dismiss the dialog even when validation fails, and
     * getButton only returns the button once the dialog is shown.
     */
    private fun showInsertLinkDialog(editText: EditText) {
        val context = requireContext()

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so the spacing does not scale with screen density.
            setPadding(48, 32, 48, 32)
        }
        // Pre-fills the text field with the selection; insertLink reads the selection again when
        // Insert is pressed and replaces it with whatever the field then holds.
        val selectedText = editText.text.subSequence(
            editText.selectionStart,
            editText.selectionEnd
        ).toString()

        val textLabel = EditText(context).apply {

            hint = "Link Text"
            setText(selectedText)
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }

        val urlLabel = EditText(context).apply {
            hint = "https://example.com"
            inputType = InputType.TYPE_TEXT_VARIATION_URI
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }
        // One LayoutParams object is shared by both fields, so they get the same width and bottom
        // margin.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, 24)
        }

        textLabel.layoutParams = layoutParams
        urlLabel.layoutParams = layoutParams

        layout.addView(textLabel)
        layout.addView(urlLabel)
        val dialog = AlertDialog.Builder(context)
            .setTitle("Insert Link")
            .setView(layout)
            .setPositiveButton("Insert", null)
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .create()

        dialog.setOnShowListener {
            // Auto-focus on URL field
            urlLabel.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(urlLabel, InputMethodManager.SHOW_IMPLICIT)

            val insertButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            insertButton.setOnClickListener {
                val linkText = textLabel.text.toString().trim()
                val url = urlLabel.text.toString().trim()

                // Checks run in order (text, then URL, then URL format); each failure shows an
                // error on its field and keeps the dialog open.
                when {
                    linkText.isBlank() -> {
                        textLabel.error = "Link text cannot be empty"
                    }

                    url.isBlank() -> {
                        urlLabel.error = "URL cannot be empty"

                    }

                    else -> {
                        // Patterns.WEB_URL accepts forms without a scheme, such as example.com, as
                        // well as full URLs.
                        if (!android.util.Patterns.WEB_URL.matcher(url).matches()) {
                            urlLabel.error = "Invalid URL format"
                            return@setOnClickListener
                        }
                        insertLink(editText, linkText, url)
                        dialog.dismiss()
                    }
                }

            }
        }
        dialog.show()
    }

    /**
     * Same dialog as showInsertLinkDialog, but the text field starts empty and takes focus, and
     * the link is inserted at the cursor instead of replacing a selection.
     */
    private fun showInsertNewLinkDialog(editText: EditText) {
        val context = requireContext()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
        }

        val textLabel = EditText(context).apply {
            hint = "Link Text"
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }
        val urlLabel = EditText(context).apply {
            hint = "https://example.com"
            inputType = InputType.TYPE_TEXT_VARIATION_URI
            setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        }

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, 24)
        }
        textLabel.layoutParams = layoutParams
        urlLabel.layoutParams = layoutParams
        layout.addView(textLabel)
        layout.addView(urlLabel)

        val dialog = AlertDialog.Builder(context)
            .setTitle("Insert Link")
            .setView(layout)
            .setPositiveButton("Insert", null)
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .create()
        dialog.setOnShowListener {
            textLabel.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(textLabel, InputMethodManager.SHOW_IMPLICIT)

            val insertButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            insertButton.setOnClickListener {
                val linkText = textLabel.text.toString().trim()
                val url = urlLabel.text.toString().trim()

                when {
                    linkText.isBlank() -> {
                        textLabel.error = "Link text cannot be empty"
                    }

                    url.isBlank() -> {
                        urlLabel.error = "URL cannot be empty"
                    }

                    else -> {
                        if (!android.util.Patterns.WEB_URL.matcher(url).matches()) {
                            urlLabel.error = "Invalid URL format"
                            return@setOnClickListener
                        }
                        insertLinkAtCursor(editText, linkText, url)
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * replace reports a non-zero before count to the TextWatcher, so ranges are shifted but the
     * link text is not treated as typed and gets no formatting range. The URLSpan and
     * UnderlineSpan are exclusive at both ends, so text typed at either edge is not part of the
     * link. Any exception is logged and shown as a toast.
     */
    private fun insertLink(editText: EditText, linkText: String, url: String) {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val spannable = editText.text

        try {
            spannable.replace(start, end, linkText)
            val urlSpan = URLSpan(url)
            val underlineSpan = UnderlineSpan()
            spannable.setSpan(urlSpan, start, start + linkText.length, Editable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(underlineSpan, start, start + linkText.length, Editable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod makes the URLSpans respond to taps inside the editor.
            editText.movementMethod = LinkMovementMethod.getInstance()
            editText.setSelection(start + linkText.length)
        } catch (e: Exception) {
            Log.e("LinkInsertion", "Error inserting link", e)
            Toast.makeText(requireContext(), "Error inserting link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * insert is a pure insertion, so the TextWatcher treats the link text as typed; with a toggle
     * on, afterTextChanged can add a formatting range over it. When the field has no cursor,
     * selectionStart is -1, insert throws, and the catch shows the error toast.
     */
    private fun insertLinkAtCursor(editText: EditText, linkText: String, url: String) {
        val start = editText.selectionStart
        val spannable = editText.text

        try {
            spannable.insert(start, linkText)
            val urlSpan = URLSpan(url)
            val underlineSpan = UnderlineSpan()
            spannable.setSpan(
                urlSpan,
                start,
                start + linkText.length,
                Editable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                underlineSpan,
                start,
                start + linkText.length,
                Editable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            editText.movementMethod = LinkMovementMethod.getInstance()
            editText.setSelection(start + linkText.length)
        } catch (e: Exception) {
            Log.e("LinkInsertion", "Error inserting link at cursor", e)
            Toast.makeText(requireContext(), "Error inserting link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Underline is wrapped innermost and bold outermost, so "hi" with all three types becomes
     * **___hi___**. A segment with no formats is returned unchanged.
     */
    private fun applyFormattingToSegment(text: String, formats: Set<String>): String {
        if (formats.isEmpty()) return text

        var result = text

        if (formats.contains("underline")) {
            result = "__${result}__"
        }
        if (formats.contains("italic")) {
            result = "_${result}_"
        }
        if (formats.contains("bold")) {
            result = "**${result}**"
        }
        return result
    }

    /**
     * Walks URLSpans in start order: text before and between links is converted with formatting,
     * and each linked text is emitted as [text](url) with no markers inside. For "see docs now"
     * with a link on "docs" at [4, 8), the output is the converted "see ", then [docs](url), then
     * the converted " now". If anything throws, the plain text is returned.
     */
    fun convertToMarkdownWithLinks(spannable: Spannable): String {
        val text = spannable.toString()
        if (text.isEmpty()) return ""

        try {
            val result = StringBuilder()
            var currentPos = 0

            // getSpans is a platform call, so the elvis guards against a null array.
            val allSpans = spannable.getSpans(
                0,
                text.length,
                URLSpan::class.java
            ) ?: emptyArray<URLSpan>()
            val ranges =
                allSpans.map { span ->
                    val start =
                        spannable.getSpanStart(span)
                    val end =
                        spannable.getSpanEnd(span)
                    val url = span.url
                    LinkRange(start, end, url)
                }.filter { range ->
                    range.start >= 0 && range.end <= text.length
                }.sortedBy { range ->
                    range.start
                }

            ranges.forEach { range ->
                if (currentPos < range.start) {
                    result.append(convertRangeToMarkdownWithMerging(text, currentPos, range.start))
                }
                val linkedText = text.substring(range.start, range.end)
                result.append("[${linkedText}](${range.url})")
                // The next plain piece starts right after this link.
                currentPos = range.end
            }
            if (currentPos < text.length) {
                result.append(convertRangeToMarkdownWithMerging(text, currentPos, text.length))
            }

            return result.toString()
        } catch (_: Exception) {
            return text
        }
    }

    /**
     * formattingRanges use offsets into the whole text, so the piece is converted without
     * rebasing. An empty or out-of-bounds piece gives "", and a failure gives the raw substring.
     */
    private fun convertRangeToMarkdownWithMerging(
        text: String,
        rangeStart: Int,
        rangeEnd: Int
    ): String {
        if (
            rangeStart >= rangeEnd ||
            rangeStart < 0 ||
            rangeEnd > text.length
        ) return ""
        return try {
            val segments = createFormattedSegments(text, rangeStart, rangeEnd)
            val mergedSegments = mergeContiguousSegments(segments)
            mergedSegments.joinToString("") { segment ->
                applyFormattingToSegment(segment.text, segment.formats)
            }
        } catch (_: Exception) {
            text.substring(rangeStart, rangeEnd)
        }
    }

    /**
     * Breakpoints are the two bounds plus every closed range boundary strictly inside them, so no
     * range covers only part of a segment. For text of length 10 with [2, 6) bold and [4, 8)
     * italic, the breakpoints 0, 2, 4, 6, 8, 10 give segments with no format, bold, bold+italic,
     * italic and no format.
     */
    private fun createFormattedSegments(
        text: String,
        rangeStart: Int,
        rangeEnd: Int
    ): List<FormattedSegment> {
        val breakpoints = mutableSetOf(rangeStart, rangeEnd)

        formattingRanges.filter { range ->
            range.end != -1 && range.start < rangeEnd && range.end > rangeStart
        }.forEach { range ->
            if (range.start > rangeStart) {
                breakpoints.add(range.start)
            }
            if (range.end < rangeEnd) {
                breakpoints.add(range.end)
            }
        }

        // The set has already removed duplicate offsets; sorting puts them in text order, and the
        // segmentStart < segmentEnd test below skips any empty piece.
        val sortedBreakpoints = breakpoints.sorted()
        val segments = mutableListOf<FormattedSegment>()

        for (i in 0 until sortedBreakpoints.size - 1) {
            val segmentStart = sortedBreakpoints[i]
            val segmentEnd = sortedBreakpoints[i + 1]

            if (segmentStart < segmentEnd) {
                val formats = mutableSetOf<String>()

                // A segment's formats are the union of the types of every closed range that spans
                // all of it.
                formattingRanges.filter { range ->
                    range.end != -1 && range.start <= segmentStart && range.end >= segmentEnd
                }.forEach { range ->
                    formats.addAll(range.types)
                }

                val segmentText = text.substring(segmentStart, segmentEnd)
                segments.add(FormattedSegment(segmentText, formats))
            }
        }

        return segments
    }

    /**
     * Joins neighbours whose format sets are equal, so [0, 1) bold and [1, 2) bold become "**ab**"
     * instead of "**a****b**". An empty list is returned as it is.
     */
    private fun mergeContiguousSegments(segments: List<FormattedSegment>): List<FormattedSegment> {
        if (segments.isEmpty()) return segments
        val merged = mutableListOf<FormattedSegment>()
        var currentSegment = segments[0]
        for (i in 1 until segments.size) {
            val nextSegment = segments[i]
            if (currentSegment.formats == nextSegment.formats) {
                // Formats match, merge
                currentSegment = FormattedSegment(
                    currentSegment.text + nextSegment.text,
                    currentSegment.formats
                )
            } else {
                merged.add(currentSegment)
                currentSegment = nextSegment
            }
        }
        merged.add(currentSegment)
        return merged
    }

    /**
     * One run of text and the format names that apply to all of it.
     */
    data class FormattedSegment(
        val text: String,
        val formats: Set<String>
    )

    /**
     * A URLSpan's position in the text and its target, taken at conversion time.
     */
    data class LinkRange(
        val start: Int,
        val end: Int,
        val url: String
    )

    /**
     * Runs on every selection change and after selection formatting. With a caret the tints show
     * the toggle flags; with a selection they show whether every character has each type and
     * whether any URLSpan lies in it.
     */
    private fun updateButtonStatesForSelection(selStart: Int, selEnd: Int) {
        if (selStart == selEnd) {
            boldButton.imageTintList =
                ColorStateList.valueOf(if (isBoldActive) activeColor else inactiveColor)
            italicButton.imageTintList =
                ColorStateList.valueOf(if (isItalicActive) activeColor else inactiveColor)
            underlineButton.imageTintList =
                ColorStateList.valueOf(if (isUnderlineActive) activeColor else inactiveColor)
            linkButton.imageTintList =
                ColorStateList.valueOf(if (isLinkActive) activeColor else inactiveColor)
        } else {
            val hasBold = checkIfEntireSelectionHasFormatting("bold", selStart, selEnd)
            val hasItalic = checkIfEntireSelectionHasFormatting("italic", selStart, selEnd)
            val hasUnderline = checkIfEntireSelectionHasFormatting("underline", selStart, selEnd)
            val hasLink = hasLinksInRange(selStart, selEnd)

            boldButton.imageTintList =
                ColorStateList.valueOf(if (hasBold) activeColor else inactiveColor)
            italicButton.imageTintList =
                ColorStateList.valueOf(if (hasItalic) activeColor else inactiveColor)
            underlineButton.imageTintList =
                ColorStateList.valueOf(if (hasUnderline) activeColor else inactiveColor)
            linkButton.imageTintList =
                ColorStateList.valueOf(if (hasLink) activeColor else inactiveColor)
        }
    }

    /**
     * Any URLSpan reported for the range counts, even one that covers only part of it.
     */
    private fun hasLinksInRange(start: Int, end: Int): Boolean {
        val spans = editText.text.getSpans(start, end, URLSpan::class.java)
        return spans.isNotEmpty()
    }

    /**
     * Assigned first in onViewCreated; every view access in this class goes through it.
     */
    internal lateinit var binding: CommunityPostReplyFragmentBinding
    private lateinit var optionsManager: CommunityOptionsManager

    /**
     * The permission callback receives only the grant results, so this field remembers whether to
     * pick or take a photo; it is reset to NONE after every result.
     */
    private var pendingAction = PendingAction.NONE
    /**
     * A non-null imageUri means an image is chosen; it drives the preview and the upload on send.
     */
    private var imageUri: Uri? = null
    /**
     * Target of the current TakePicture call, set just before the camera launches.
     */
    private var pendingPhotoUri: Uri? = null
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Uri>
    private lateinit var pickImageLauncher: ActivityResultLauncher<String>
    private lateinit var requestPermissionsLauncher: ActivityResultLauncher<Array<String>>
    /**
     * URL and size of the chosen Giphy fixedWidth rendition; the size is passed along with the URL
     * when the GIF is uploaded.
     */
    private var selectedGifUrl: String? = null
    private var gifWidth: Int = 0
    private var gifHeight: Int = 0

    /**
     * Read once when the fragment is constructed; setUiData and the options menus read the stored
     * id again themselves.
     */
    private val currentUserId = SharedPreferenceUtility.userId

    /**
     * Assigned only after Giphy.configure returns without throwing.
     */
    private lateinit var giphyInitialized: Unit

    /**
     * binding must be set before any helper runs. The replies list and listening start only when
     * both postId and commentId are present. updateButtonAddState must run before
     * updateAddButtonState, since the latter reads the visibilities the former sets. The result
     * launchers are registered here, before the fragment is started, as registerForActivityResult
     * requires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CommunityPostReplyFragmentBinding.bind(view)
        val postId = postReplyArgs.postId
        val commentId = postReplyArgs.commentId
        if (postId != null && commentId != null) {
            setupRecyclerView()
            postReplyViewModel.startListening(commentId, postId)
        }
        initializeGiphy()
        setupNativeEditor()
        observeViewModel()
        setUpEventListeners()
        updateButtonAddState()
        updateAddButtonState()
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // Clears only the GIF, then recomputes the preview containers and the add button.
        binding.quillWebView.btnRemoveGif.setOnClickListener {
            selectedGifUrl = null
            binding.quillWebView.gifPreview.setImageDrawable(null)
            binding.quillWebView.gifPreviewContainer.visibility = View.GONE
            updateButtonAddState()
            updateAddButtonState()
        }
        binding.quillWebView.btnRemoveImage.setOnClickListener {
            removeSelectedImage()
        }

        optionsManager = CommunityOptionsManager(requireContext())

        // A null uri means the picker was cancelled, and nothing changes.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            uri?.let { handleImageSelected(it) }
        }
        // TakePicture reports only success; the photo is read from pendingPhotoUri.
        takePhotoLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success: Boolean ->
            if (success) {
                pendingPhotoUri?.let { handleImageSelected(it) }
            }
        }
        requestPermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: Map<String, Boolean> ->
            val allGranted = permissions.all { it.value }
            if (allGranted) {
                when (pendingAction) {
                    PendingAction.PICK_IMAGE -> pickImageLauncher.launch("image/*")
                    PendingAction.TAKE_PHOTO -> {
                        // The target uri is stored before launching, because TakePicture reports
                        // only success, and the callback reads pendingPhotoUri to show the photo.
                        pendingPhotoUri = createImageUri()
                        takePhotoLauncher.launch(pendingPhotoUri!!)
                    }

                    else -> {}
                }
            } else {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
            pendingAction = PendingAction.NONE
        }
    }

    /**
     * Configures the Giphy SDK with the key stored in SharedPreferenceUtility; a failure is only
     * logged.
     */
    private fun initializeGiphy() {
        try {
            val context = requireContext()
            Giphy.configure(
                context,
                SharedPreferenceUtility.androidSdkKey
            )
            giphyInitialized = Unit
        } catch (e: Exception) {
            Log.e("GiphyInit", "Failed to initialize Giphy", e)
        }
    }

    /**
     * Derives both preview containers from imageUri and selectedGifUrl; the outer media container
     * is shown when either is set.
     */
    private fun updateButtonAddState() {
        val hasImage = imageUri != null
        val hasGif = selectedGifUrl != null

        if (hasImage) {
            binding.quillWebView.imagePreviewContainer.visibility = View.VISIBLE
        } else {
            binding.quillWebView.imagePreviewContainer.visibility = View.GONE
        }

        if (hasGif) {
            binding.quillWebView.gifPreviewContainer.visibility = View.VISIBLE
        } else {
            binding.quillWebView.gifPreviewContainer.visibility = View.GONE
        }

        val mediaContainerVisible = hasImage || hasGif

        binding.quillWebView.mediaPreviewContainer.visibility =
            if (mediaContainerVisible) View.VISIBLE else View.GONE

        Log.d("ButtonState", "Image: $hasImage, GIF: $hasGif")
    }

    /**
     * Disables the add button only when both previews are visible, so a reply carries at most one
     * image and one GIF. The local binding names the quillWebView include, so this.binding is used
     * for the fragment binding.
     */
    private fun updateAddButtonState() {
        val binding = binding.quillWebView
        val isImageVisible =
            this.binding.quillWebView.imagePreviewContainer.visibility == View.VISIBLE
        val isGifVisible = this.binding.quillWebView.gifPreviewContainer.visibility == View.VISIBLE
        if (isImageVisible && isGifVisible) {
            binding.buttonAdd.isEnabled = false
            binding.buttonAdd.isClickable = false
            binding.buttonAdd.alpha = 0.4f
        } else {
            binding.buttonAdd.isEnabled = true
            binding.buttonAdd.isClickable = true
            binding.buttonAdd.alpha = 1.0f
        }
    }

    /**
     * Hides the option for a media type that is already chosen; the null checks allow a layout
     * without these ids.
     */
    private fun showMediaOptionsBottomSheet(isImageSelected: Boolean, isGifSelected: Boolean) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.bottom_sheet_media_options_comments, null)
        bottomSheetDialog.setContentView(view)

        val optionMedia = view.findViewById<View>(R.id.option_media)
        val optionGif = view.findViewById<View>(R.id.option_gif)
        val optionCancel = view.findViewById<View>(R.id.option_cancel)

        if (isImageSelected && optionMedia != null) {
            optionMedia.visibility = View.GONE
        }

        if (isGifSelected && optionGif != null) {
            optionGif.visibility = View.GONE
        }

        optionMedia?.setOnClickListener {
            bottomSheetDialog.dismiss()
            showImageOptionsBottomSheet()
        }

        optionGif?.setOnClickListener {
            bottomSheetDialog.dismiss()
            showGifsBottomSheet()
        }

        optionCancel?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * Both choices go through the permission request; the launcher runs only after the grant
     * arrives.
     */
    private fun showImageOptionsBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.bottom_sheet_media_image_selection, null)
        bottomSheetDialog.setContentView(view)

        view.findViewById<View>(R.id.option_select_image)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            requestMediaPermissionsAndProceed(PendingAction.PICK_IMAGE)
        }

        view.findViewById<View>(R.id.option_take_photo)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            requestMediaPermissionsAndProceed(PendingAction.TAKE_PHOTO)
        }

        view.findViewById<View>(R.id.option_cancel)?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * On API 33 and later READ_MEDIA_IMAGES is requested, on older versions READ_EXTERNAL_STORAGE,
     * and CAMERA is added for a photo. pendingAction is set before launching so the callback knows
     * what to do.
     */
    private fun requestMediaPermissionsAndProceed(action: PendingAction) {
        val permissions: MutableList<String> = ArrayList()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (action == PendingAction.TAKE_PHOTO) {
            permissions.add(Manifest.permission.CAMERA)
        }
        pendingAction = action
        requestPermissionsLauncher.launch(permissions.toTypedArray())
    }

    /**
     * Inserts an empty JPEG entry named with the current time in milliseconds into the shared
     * image collection and returns its content uri for TakePicture to write into. The !! throws if
     * the insert returns null.
     */
    @Suppress("DEPRECATION")
    private fun createImageUri(): Uri {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "temp_image_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return requireContext().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )!!
    }

    /**
     * Shows the preview from the uri; the actual bytes are read again when the reply is sent.
     */
    private fun handleImageSelected(uri: Uri) {
        imageUri = uri
        binding.quillWebView.imagePreview.setImageURI(uri)
        binding.quillWebView.imagePreviewContainer.visibility = View.VISIBLE
        updateButtonAddState()
        updateAddButtonState()
    }


    /**
     * Only the fixedWidth rendition is used; a GIF without one leaves the current selection
     * unchanged.
     */
    private fun showGifsBottomSheet() {
        val dialog = GiphyDialogFragment.newInstance()
        dialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionListener {
            override fun didSearchTerm(term: String) {
                Log.d("CommentGifsDialog", "didSearchTerm: $term")
            }

            override fun onDismissed(selectedContentType: GPHContentType) {
                Log.d("CommentGifsDialog", "onDismissed")
            }

            override fun onGifSelected(
                media: Media,
                searchTerm: String?,
                selectedContentType: GPHContentType
            ) {
                val fixedImage = media.images?.fixedWidth
                fixedImage?.let { gifImage ->
                    selectedGifUrl = gifImage.gifUrl
                    gifWidth = gifImage.width
                    gifHeight = gifImage.height
                    Log.d("CommentGifsDialog", "GIF selected: ${gifImage.gifUrl}")

                    binding.quillWebView.mediaPreviewContainer.visibility = View.VISIBLE
                    binding.quillWebView.gifPreviewContainer.visibility = View.VISIBLE
                    Glide.with(requireContext())
                        .asGif()
                        .load(gifImage.gifUrl)
                        .into(binding.quillWebView.gifPreview)
                    updateButtonAddState()
                    updateAddButtonState()
                }
            }
        }
        dialog.show(parentFragmentManager, "comment_giphy_dialog")
    }


    /**
     * The list does not take part in nested scrolling, and its size is allowed to change with its
     * contents.
     */
    private fun setupRecyclerView() {
        binding.repliesRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = postReplyAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
        }
    }

    /**
     * A like is sent only when both ids are present; the toggle itself is decided in the view
     * model.
     */
    private fun setUpEventListeners() {
        binding.likeIcon.setOnClickListener {
            val postId = postReplyArgs.postId ?: ""
            val commentId = postReplyArgs.commentId ?: ""

            if (postId.isNotEmpty() && commentId.isNotEmpty()) {
                postReplyViewModel.toggleCommentLike(postId, commentId, currentUserId.toString())
            }
        }
    }

    /**
     * All observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        postReplyViewModel.comment.observe(viewLifecycleOwner) { comment ->
            comment?.let { setUiData(it) }
        }

        // The names and images of the comment's and replies' authors, as they are read
        viewLifecycleOwner.lifecycleScope.launch { observeUserDetails() }

        // The loader is hidden on the first emission whether or not replies exist.
        postReplyViewModel.replies.observe(viewLifecycleOwner) { replies ->
            binding.repliesLoader.visibility = View.GONE
            if (replies.isNullOrEmpty()) {
                binding.repliesRecycler.visibility = View.GONE
            } else {
                binding.repliesRecycler.visibility = View.VISIBLE
                postReplyAdapter.submitList(replies)
            }
        }


        // postReplyResult is a Result: success shows its message and failure shows the exception
        // message.
        postReplyViewModel.postReplyResult.observe(viewLifecycleOwner) { replyPosted ->
            replyPosted.onSuccess { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }.onFailure { exception ->
                Toast.makeText(
                    requireContext(),
                    "Failed to post reply: ${exception.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        postReplyViewModel.likeCommentUpdateState.observe(viewLifecycleOwner) {
        }

        // Leaves the screen when the comment is reported deleted.
        postReplyViewModel.commentDeleted.observe(viewLifecycleOwner) { isDeleted ->
            if (isDeleted) {
                Toast.makeText(
                    requireContext(),
                    "This comment has been removed",
                    Toast.LENGTH_SHORT
                ).show()
                findNavController().popBackStack()
            }
        }
    }

    /**
     * The author's name and image come from userDetailsState keyed by the uid string; if no entry
     * exists yet, those views are left as they are.
     */
    internal fun setUiData(commentItem: CommunityPostComment) {
        val localUserDetailsState = postReplyViewModel.userDetailsState
        val userData = localUserDetailsState.value[commentItem.uid.toString()]
        userData?.let { user ->
            binding.userName.text = user.name
            binding.userImage.load(user.image)
        }
        binding.createdTime.text = " \u2022 " + AppUtils.getTimeAgo(commentItem.crt)

        // An empty txt hides the text view; otherwise the markdown is rendered through AppUtils.
        if (commentItem.txt == "") {
            binding.commentedText.visibility = View.GONE
        } else {
            binding.commentedText.visibility = View.VISIBLE
            commentItem.txt?.let { markdown ->
                AppUtils.displayMarkdownContent(binding.commentedText, markdown)
            }
        }

        val currentUserId = SharedPreferenceUtility.userId.toString()

        // likes maps user ids to values and only 1 counts as liked; {a:1, b:0, c:1} gives a count
        // of 2.
        val isLiked = commentItem.likes?.get(currentUserId) == 1
        binding.likeIcon.setImageResource(if (isLiked) R.drawable.liked else R.drawable.unliked)

        val likeCount = commentItem.likes?.count { it.value == 1 } ?: 0
        if (likeCount == 0) {
            binding.likesCount.visibility = View.GONE
        } else {
            binding.likesCount.visibility = View.VISIBLE
            binding.likesCount.text = likeCount.toString()
        }

        val disableCommentsAPost = SharedPreferenceUtility.isBlockedFromCommentingAPost
        val blockedFromCommenting = SharedPreferenceUtility.isBlockedFromCommenting

        // Either block flag hides the whole reply editor.
        if (disableCommentsAPost || blockedFromCommenting) {
            binding.quillWebView.root.visibility = View.GONE
        } else {
            binding.quillWebView.root.visibility = View.VISIBLE
        }

        // Doubles the size on tablets and scales it down to fit within maxSize pixels
        fun calculateOptimalSize(
            originalWidth: Int,
            originalHeight: Int,
            maxSize: Int,
            isTablet: Boolean
        ): Pair<Int, Int> {
            // A missing dimension arrives as WRAP_CONTENT, and then both sides wrap.
            if (originalWidth == WRAP_CONTENT || originalHeight == WRAP_CONTENT) {
                return Pair(WRAP_CONTENT, WRAP_CONTENT)
            }
            val targetWidth = if (isTablet) (originalWidth * 2) else originalWidth
            val targetHeight = if (isTablet) (originalHeight * 2) else originalHeight

            // Scales by the smaller ratio so the larger side becomes maxSize while keeping the
            // aspect ratio. A 500x250 GIF on a phone with maxSize 350 gives ratios 0.7 and 1.4, so
            // it becomes 350x175. A 100x80 image on a tablet becomes 200x160 and fits as it is.
            if (targetWidth > maxSize || targetHeight > maxSize) {
                val widthRatio = maxSize.toFloat() / targetWidth
                val heightRatio = maxSize.toFloat() / targetHeight
                val scaleFactor = minOf(widthRatio, heightRatio)

                return Pair(
                    (targetWidth * scaleFactor).toInt(),
                    (targetHeight * scaleFactor).toInt()
                )
            }
            return Pair(targetWidth, targetHeight)
        }

        // Main function for updating UI based on the comment item
        fun updateCommentImagesUI(commentItem: CommunityPostComment) {
            // Everything is hidden first, so a comment without media does not keep views from an
            // earlier update.
            binding.mediaContainer.visibility = GONE
            binding.gifImage.visibility = GONE
            binding.commentImage.visibility = GONE

            val context = binding.root.context
            // Used as a pixel size for the layout params below.
            val defaultMaxSize = 350
            val isTablet = AppUtils.isTablet(context)

            val gif = commentItem.gif
            val image = commentItem.image

            // The container appears when either object exists; each view appears only when its url
            // is not blank.
            if (gif != null || image != null) {
                binding.mediaContainer.visibility = View.VISIBLE

                if (gif != null && !gif.url.isNullOrBlank()) {
                    binding.gifImage.visibility = View.VISIBLE
                    val (optimalWidth, optimalHeight) = calculateOptimalSize(
                        gif.width?.toInt() ?: WRAP_CONTENT,
                        gif.height?.toInt() ?: WRAP_CONTENT,
                        defaultMaxSize,
                        isTablet
                    )

                    binding.gifImage.layoutParams = binding.gifImage.layoutParams.apply {
                        width = optimalWidth
                        height = optimalHeight
                    }

                    Glide.with(binding.gifImage.context)
                        .asGif()
                        .load(gif.url)
                        .placeholder(R.drawable.media_image_placeholder)
                        .error(R.drawable.media_image_placeholder)
                        .into(binding.gifImage)
                }

                if (image != null && !image.url.isNullOrBlank()) {
                    binding.commentImage.visibility = View.VISIBLE
                    val (optimalWidth, optimalHeight) = calculateOptimalSize(
                        image.width?.toInt() ?: WRAP_CONTENT,
                        image.height?.toInt() ?: WRAP_CONTENT,
                        defaultMaxSize,
                        isTablet
                    )

                    binding.commentImage.layoutParams = binding.commentImage.layoutParams.apply {
                        width = optimalWidth
                        height = optimalHeight
                    }

                    Glide.with(binding.commentImage.context)
                        .load(image.url)
                        .placeholder(R.drawable.media_image_placeholder)
                        .error(R.drawable.media_image_placeholder)
                        .into(binding.commentImage)
                }
            }
        }

        // Captured here so the click listeners below open this comment's media.
        val imageGif = commentItem.gif
        val imageComment = commentItem.image

        updateCommentImagesUI(commentItem)

        binding.commentImage.setOnClickListener {
            openCommentImage(imageComment)
        }

        binding.gifImage.setOnClickListener {
            openCommentGif(imageGif)
        }

        // The options menu opens only for a comment with an id.
        binding.more.setOnClickListener {
            if (commentItem.commentId != null) {
                showCommentOptions()
            }
        }

        binding.userName.setOnClickListener {
            commentItem.uid?.let { userId ->
                findNavController().navigate(
                    PostReplyFragmentDirections.actionPostReplyFragmentToProfileFragment(userId)
                )
            }
        }

        binding.userImage.setOnClickListener {
            commentItem.uid?.let { userId ->
                findNavController().navigate(
                    PostReplyFragmentDirections.actionPostReplyFragmentToProfileFragment(userId)
                )
            }
        }
    }

    /**
     * Opens the viewer with a one-item list starting at index 0; a null image does nothing.
     */
    private fun openCommentImage(image: Image?) {
        image?.let {
            findNavController().navigate(
                PostReplyFragmentDirections.actionPostReplyFragmentToFullScreenImageViewerFragment(
                    arrayOf(it.url), 0
                )
            )
        }
    }

    private fun openCommentGif(gif: CommunityGif?) {
        gif?.let {
            findNavController().navigate(
                PostReplyFragmentDirections.actionPostReplyFragmentToFullScreenImageViewerFragment(
                    arrayOf(it.url), 0
                )
            )
        }
    }

    /**
     * With no text and no media nothing is sent and the form is kept. When both an image and a GIF
     * are chosen, the combined path runs.
     */
    private fun handleCommentWithMedia(markdown: String) {
        val hasImage = imageUri != null
        val hasGif = selectedGifUrl != null

        if (markdown.isBlank() && !hasImage && !hasGif) {
            return
        }

        when {
            hasImage && hasGif -> {
                uploadImageAndGifForComment(markdown)
            }

            hasImage -> {
                uploadImageForComment(markdown)
            }

            hasGif -> {
                uploadGifForComment(markdown)
            }

            else -> {
                postCommentDirectly(markdown)
            }
        }
    }

    /**
     * The image is copied to a file path and its size read first; if either step fails, a toast is
     * shown and Send stays enabled. The collecting coroutine's scope is handed to
     * handleImageUploadForComment along with the size and markdown.
     */
    private fun uploadImageForComment(markdown: String) {
        imageUri?.let { uri ->
            val localPath = getRealPathURI(uri)
            val dimensions = getImageDimensions(uri)

            if (localPath != null && dimensions != null) {
                Toast.makeText(requireContext(), "Posting...", Toast.LENGTH_SHORT).show()
                // Send stays disabled until the reply is requested (clearCommentForm) or the
                // upload fails.
                binding.quillWebView.btnSend.isEnabled = false
                binding.quillWebView.btnSend.isClickable = false
                binding.quillWebView.btnSend.alpha = 0.4f
                postReplyViewModel.uploadAllImages(listOf(localPath))
                viewLifecycleOwner.lifecycleScope.launch {
                    val scope = this
                    postReplyViewModel.uploadStatus.collectLatest { handleImageUploadForComment(it, dimensions, markdown, scope) }
                }
            } else {
                Toast.makeText(requireContext(), "Failed to process image", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Like uploadImageForComment, but the view model uploads from the GIF URL with the stored
     * size, and gifUploadStatus is collected instead.
     */
    private fun uploadGifForComment(markdown: String) {
        selectedGifUrl?.let { gifUrl ->
            Toast.makeText(requireContext(), "Posting...", Toast.LENGTH_SHORT).show()
            binding.quillWebView.btnSend.isEnabled = false
            binding.quillWebView.btnSend.isClickable = false
            binding.quillWebView.btnSend.alpha = 0.4f
            postReplyViewModel.uploadGifFromUrl(gifUrl, gifWidth, gifHeight)

            viewLifecycleOwner.lifecycleScope.launch {
                val scope = this
                postReplyViewModel.gifUploadStatus.collectLatest { handleGifUploadStatus(it, markdown, scope) }
            }
        }
    }

    /**
     * Send is disabled before either upload starts. The image upload starts only if a file path
     * can be made, and dimensions is null when the size cannot be read.
     */
    private fun uploadImageAndGifForComment(markdown: String) {
        Toast.makeText(requireContext(), "Posting...", Toast.LENGTH_SHORT).show()
        binding.quillWebView.btnSend.isEnabled = false
        binding.quillWebView.btnSend.isClickable = false
        binding.quillWebView.btnSend.alpha = 0.4f
        // Ref boxes are mutable holders, so both collector coroutines can read and write the same
        // flags and results.
        val imageUploaded = Ref.BooleanRef()
        val gifUploaded = Ref.BooleanRef()
        val finalImage = Ref.ObjectRef<Image?>()
        val finalGif = Ref.ObjectRef<CommunityGif?>()

        val dimensions = imageUri?.let { getImageDimensions(it) }
        imageUri?.let { uri ->
            val localPath = getRealPathURI(uri)
            if (localPath != null) {
                postReplyViewModel.uploadAllImages(listOf(localPath))
            }
        }
        selectedGifUrl?.let { gifUrl ->
            postReplyViewModel.uploadGifFromUrl(gifUrl, gifWidth, gifHeight)
        }
        // Both jobs share the upload flags so the reply is posted once both have finished
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectImageUploads(imageUploaded, dimensions, finalImage, gifUploaded, markdown, finalGif, this) }
            launch { collectGifUploads(gifUploaded, finalGif, imageUploaded, markdown, finalImage, this) }
        }
    }

    /**
     * Posts the reply only when both flags are true; earlier calls do nothing.
     */
    internal fun checkBothUploadsCompleteForComment(
        imageUploaded: Boolean,
        gifUploaded: Boolean,
        markdown: String,
        finalImage: Image?,
        finalGif: CommunityGif?
    ) {
        if (imageUploaded && gifUploaded) {
            postCommentWithMedia(markdown, finalImage, finalGif)
        }
    }


    /**
     * Missing arguments become "", and the form is cleared right after the request without
     * waiting; the outcome arrives through the postReplyResult observer.
     */
    internal fun postCommentWithMedia(
        markdown: String,
        image: Image?,
        gif: CommunityGif?
    ) {
        val postId = postReplyArgs.postId ?: ""
        val commentId = postReplyArgs.commentId ?: ""

        postReplyViewModel.postReplyWithMedia(
            postId, commentId,
            SharedPreferenceUtility.userId.toString(), markdown, image, gif
        )


        clearCommentForm()
    }

    /**
     * Text-only reply; like postCommentWithMedia it clears the form immediately.
     */
    private fun postCommentDirectly(markdown: String) {
        val postId = postReplyArgs.postId ?: ""
        val commentId = postReplyArgs.commentId ?: ""

        postReplyViewModel.postReply(
            postId,
            commentId,
            SharedPreferenceUtility.userId.toString(), markdown
        )
        clearCommentForm()
    }

    /**
     * Clearing the text also runs the TextWatcher's deletion path; formattingRanges is then
     * emptied regardless. Toggles, tints and media are reset, Send is enabled again and the
     * keyboard is hidden.
     */
    private fun clearCommentForm() {
        editText.text.clear()
        editText.clearFocus()
        formattingRanges.clear()
        currentFormattingStart = -1
        isBoldActive = false
        isItalicActive = false
        isUnderlineActive = false
        isLinkActive = false
        boldButton.imageTintList = ColorStateList.valueOf(inactiveColor)
        italicButton.imageTintList = ColorStateList.valueOf(inactiveColor)
        underlineButton.imageTintList = ColorStateList.valueOf(inactiveColor)
        linkButton.imageTintList = ColorStateList.valueOf(inactiveColor)
        clearSelectedMedia()
        binding.quillWebView.btnSend.isEnabled = true
        binding.quillWebView.btnSend.isClickable = true
        binding.quillWebView.btnSend.alpha = 1.0f
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Unlike removeSelectedImage, this also resets the GIF size and recomputes the add button and
     * media containers.
     */
    private fun clearSelectedMedia() {
        imageUri = null
        binding.quillWebView.imagePreviewContainer.visibility = View.GONE
        binding.quillWebView.imagePreview.setImageDrawable(null)
        binding.quillWebView.imagePreview.setImageURI(null)
        selectedGifUrl = null
        gifWidth = 0
        gifHeight = 0
        binding.quillWebView.gifPreviewContainer.visibility = View.GONE
        binding.quillWebView.gifPreview.setImageDrawable(null)
        binding.quillWebView.mediaPreviewContainer.visibility = View.GONE
        updateButtonAddState()
        updateAddButtonState()
        Log.d("MediaClear", "All media cleared")
    }

    /**
     * A file uri is used as it is. A content uri is copied into a new cache file named with the
     * current time, because the upload takes a file path. Returns null when the stream cannot be
     * opened or the copy throws.
     */
    private fun getRealPathURI(uri: Uri): String? {
        var filePath: String? = null
        try {
            if (uri.scheme == "file") {
                filePath = uri.path
            } else {
                val inputStream = requireContext().contentResolver.openInputStream(uri)
                    ?: return null
                val fileName = "comment_img_${System.currentTimeMillis()}.jpg"
                val file = File(requireContext().cacheDir, fileName)
                val outputStream = FileOutputStream(file)
                inputStream.copyTo(outputStream)
                inputStream.close()
                outputStream.close()
                filePath = file.absolutePath
                Log.d("CommentImagePath", "Saved content URI to file: $filePath")
            }
        } catch (e: Exception) {
            Log.e("CommentImagePath", "Error processing URI: $uri", e)
        }

        return filePath
    }

    /**
     * Clears only the image; a chosen GIF stays.
     */
    private fun removeSelectedImage() {
        imageUri = null
        binding.quillWebView.imagePreviewContainer.visibility = View.GONE
        binding.quillWebView.imagePreview.setImageDrawable(null)
        updateButtonAddState()
        updateAddButtonState()
    }

    /**
     * inJustDecodeBounds reads only the image header, so no bitmap is allocated and only outWidth
     * and outHeight are filled. BitmapFactory sets them to -1 when the stream cannot be decoded.
     * Returns null when the stream cannot be opened or reading throws.
     */
    private fun getImageDimensions(uri: Uri): Pair<Int, Int>? {
        return try {
            requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(inputStream, null, options)
                val width = options.outWidth
                val height = options.outHeight
                Log.d("ImageResolution", "Width: $width, Height: $height")
                Pair(width, height)
            }
        } catch (e: Exception) {
            Log.e("ImageResolution", "Error getting image dimensions", e)
            null
        }
    }


    /**
     * Ownership is decided by comparing the comment's uid with the stored user id as strings; a
     * missing stored id becomes "".
     */
    private fun showCommentOptions() {
        val comment = postReplyViewModel.comment.value ?: return
        val currentUserId = SharedPreferenceUtility.userId?.toString() ?: ""
        val isCurrentUserComment = comment.uid?.toString() == currentUserId

        optionsManager.showOptions(
            contentType = CommunityOptionsManager.ContentType.COMMENT,
            isOwnContent = isCurrentUserComment,
            optionsListener = object : CommunityOptionsManager.OptionsListener {
                override fun onDeleteSelected() {
                    val postId = postReplyArgs.postId ?: return
                    val commentId = postReplyArgs.commentId ?: return
                    deleteComment(postId, commentId)
                }

                override fun onReportSelected() {
                    val postId = postReplyArgs.postId ?: return
                    checkAndShowReportDialog(
                        postId = postId,
                        commentId = postReplyArgs.commentId,
                        replyId = null
                    )
                }

                override fun onDisableCommentsSelected(isDisabled: Boolean) {
                }
            }
        )
    }

    /**
     * Shows the toast and leaves the screen right after the request, without waiting for the view
     * model's result.
     */
    private fun deleteComment(postId: String, commentId: String) {
        postReplyViewModel.deleteComment(postId, commentId)
        Toast.makeText(
            context,
            "Comment deleted Sunccessfully",
            Toast.LENGTH_SHORT
        ).show()
        findNavController().popBackStack()
    }

    /**
     * The type follows the ids given: both ids give REPLY, only a comment id gives COMMENT, and no
     * comment id means nothing is reported. The report dialog opens only when the view model says
     * this content has not been reported already.
     */
    internal fun checkAndShowReportDialog(
        postId: String,
        commentId: String? = null,
        replyId: String? = null
    ) {
        val reportType = when {
            replyId != null && commentId != null -> ReportType.REPLY
            commentId != null -> ReportType.COMMENT
            else -> return
        }
        val reportData = ReportData(
            type = reportType,
            postId = postId,
            commentId = commentId,
            replyId = replyId
        )
        postReplyViewModel.checkIfAlreadyReported(reportData) { alreadyReported ->
            if (alreadyReported) {
                Toast.makeText(
                    context,
                    "You have already reported",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                optionsManager.showReportDialog(childFragmentManager) { reason ->
                    postReplyViewModel.submitReport(reportData, reason)
                }
            }
        }
    }

    /**
     * The adapter supplies the ids and current like state; only postId comes from this fragment's
     * arguments.
     */
    override fun onReplyLikeClicked(
        commentId: String,
        replyId: String,
        currentUserId: String,
        isLiked: Boolean
    ) {
        val postId = postReplyArgs.postId ?: ""
        postReplyViewModel.toggleReplyLike(
            postId,
            commentId,
            replyId,
            currentUserId,
            isLiked
        )
    }

    /**
     * Ownership is decided by comparing the reply's uid with the stored user id as Long values.
     */
    override fun onReplyMoreClicked(commentId: String, replyItem: CommunityPostReplies) {
        val currentUserId = SharedPreferenceUtility.userId?.toLong()
        val isCurrentUserReply = replyItem.uid == currentUserId

        optionsManager.showOptions(
            contentType = CommunityOptionsManager.ContentType.REPLY,
            isOwnContent = isCurrentUserReply,
            optionsListener = object : CommunityOptionsManager.OptionsListener {
                override fun onDeleteSelected() {
                    val postId = postReplyArgs.postId ?: return
                    val replyId = replyItem.replyId ?: return
                    postReplyViewModel.deleteReply(postId, commentId, replyId)
                }

                override fun onReportSelected() {
                    val postId = postReplyArgs.postId ?: return
                    checkAndShowReportDialog(
                        postId = postId,
                        commentId = commentId,
                        replyId = replyItem.replyId
                    )
                }

                override fun onDisableCommentsSelected(isDisabled: Boolean) {
                }
            }
        )
    }

    override fun onUserProfileReplyClicked(userId: Long) {
        findNavController().navigate(
            PostReplyFragmentDirections.actionPostReplyFragmentToProfileFragment(userId)
        )
    }

    /**
     * Opens the full-screen viewer with the tapped URL as the only item.
     */
    override fun onImageClicked(url: String?) {
        findNavController().navigate(
            PostReplyFragmentDirections.actionPostReplyFragmentToFullScreenImageViewerFragment(
                arrayOf(url), 0
            )
        )
    }

    /**
     * Moves the caret to the end and opens the keyboard; the focus listener then shows the
     * toolbar.
     */
    override fun onReplyAddClicked() {
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * What the permission callback should launch once all permissions are granted.
     */
    private enum class PendingAction {
        NONE, PICK_IMAGE, TAKE_PHOTO
    }
}
