/*
 * Turns an editable text field into a row of fixed boxes. The constructor reads all styling once,
 * onMeasure sizes the view from box count, width and spacing, and onDraw paints each slot straight
 * from the current text instead of the normal text layout. The text and selection callbacks keep
 * the caret pinned to the end and tell the completion listener when the length reaches the box
 * count. Line colour follows the drawable state, which gains a filled state once every box holds a
 * character. One rect, path and pair of paints are reused for all boxes, so updateItemRect must
 * recompute a slot's geometry before anything in that slot is drawn.
 */
package com.cytarel.faith.otpView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.cytarel.faith.R

/**
 * A code entry field that draws one box (or underline) per character instead of a plain line of
 * text. The number of boxes is the itemCount attribute and also caps the length of the text; the
 * completion listener hears the code once every box is filled.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.otpViewStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * A value of 0 draws rounded rectangles and 1 draws an underline. The default, 2, draws no
     * outline at all, leaving only the item background, character and cursor.
     */
    private val viewType: Int
    /**
     * Set once from itemCount, default 4; both the input length filter and the onDraw loop use it.
     */
    private var otpViewItemCount: Int
    private var otpViewItemWidth: Int
    private var otpViewItemHeight: Int
    /**
     * Corner radius for rectangle boxes; the default of 0 gives square corners.
     */
    private var otpViewItemRadius: Int
    /**
     * Gap between boxes; a value of 0 triggers the overlap adjustment in updateItemRect.
     */
    private var otpViewItemSpacing: Int
    /**
     * Stroke width of the outlines; each box rect is inset by half of it so the stroke stays
     * inside the box.
     */
    private var lineWidth: Int
    private var lineColors: ColorStateList? = null
    /**
     * The line colour resolved for the current drawable state; updateColors compares against it to
     * skip redraws when nothing changed.
     */
    private var currentLineColor: Int = Color.BLACK
    private var cursorWidth: Int
    private var cursorColor: Int
    /**
     * Optional drawable painted behind every box; boxes that hold a character get FILLED_STATE.
     */
    private var itemBackground: Drawable?
    private var hideLineWhenFilled: Boolean
    /**
     * When true, onDraw lays the characters out in reverse, with the last typed character in the
     * first box.
     */
    private var rtlTextDirection: Boolean
    /**
     * The view's own cursor flag. The platform cursor is switched off in init, and onDraw draws
     * this one instead.
     */
    private var cursorShown: Boolean
    private var otpCompletionListener: OnOtpCompletionListener? = null

    /**
     * Scratch rect: updateItemRect writes slot i's bounds here, then onDraw and drawCentered read
     * them for that slot.
     */
    private val itemBorderRect = RectF()
    /**
     * Holds the underline's endpoints for the line type; top and bottom are equal, giving a
     * horizontal line.
     */
    private val itemLineRect = RectF()
    /**
     * Reset for each box before the rounded rect is added, so outlines from earlier boxes don't
     * build up.
     */
    private val path = Path()
    /**
     * Stroke style, so outlines are drawn rather than filled.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * Cursor paint; its stroke width is set from cursorWidth each time the cursor is drawn.
     */
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val res = resources
        // Attribute values come from the XML tag first, then from the theme's otpViewStyle given
        // as defStyleAttr; the returned array must be recycled before init ends.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpView, defStyleAttr, 0)
        viewType = a.getInt(R.styleable.OtpView_viewType, VIEW_TYPE_NONE)
        otpViewItemCount = a.getInt(R.styleable.OtpView_itemCount, DEFAULT_COUNT)
        // Height and width share one default dimension, so boxes are square unless either is set.
        otpViewItemHeight = a.getDimensionPixelSize(R.styleable.OtpView_itemHeight, res.getDimensionPixelSize(R.dimen.otp_view_item_size))
        otpViewItemWidth = a.getDimensionPixelSize(R.styleable.OtpView_itemWidth, res.getDimensionPixelSize(R.dimen.otp_view_item_size))
        otpViewItemSpacing = a.getDimensionPixelSize(R.styleable.OtpView_itemSpacing, res.getDimensionPixelSize(R.dimen.otp_view_item_spacing))
        otpViewItemRadius = a.getDimensionPixelSize(R.styleable.OtpView_itemRadius, 0)
        lineWidth = a.getDimensionPixelSize(R.styleable.OtpView_lineWidth, res.getDimensionPixelSize(R.dimen.otp_view_item_line_width))
        // Without a lineColor attribute, lines use the text colour in every state.
        lineColors = a.getColorStateList(R.styleable.OtpView_lineColor) ?: ColorStateList.valueOf(currentTextColor)
        // Reads android:cursorVisible here, because the platform cursor itself is turned off
        // below.
        cursorShown = a.getBoolean(R.styleable.OtpView_android_cursorVisible, true)
        cursorColor = a.getColor(R.styleable.OtpView_cursorColor, currentTextColor)
        cursorWidth = a.getDimensionPixelSize(R.styleable.OtpView_cursorWidth, res.getDimensionPixelSize(R.dimen.otp_view_cursor_width))
        itemBackground = a.getDrawable(R.styleable.OtpView_android_itemBackground)
        hideLineWhenFilled = a.getBoolean(R.styleable.OtpView_hideLineWhenFilled, false)
        rtlTextDirection = a.getBoolean(R.styleable.OtpView_rtlTextDirection, false)
        // Recycled once every value has been read; the array must not be touched after this.
        a.recycle()

        linePaint.strokeWidth = lineWidth.toFloat()
        cursorPaint.color = cursorColor
        // Limits input to one character per box; the assignment replaces any filters set from XML.
        setMaxLength(otpViewItemCount)
        // The boxes are the field: the platform's own cursor is not drawn.
        super.setCursorVisible(false)
        // Resolves the first line colour now that lineColors has been set.
        updateColors()
    }

    private fun setMaxLength(maxLength: Int) {
        // A negative length clears all filters instead of adding a limit; a length of 0 would
        // reject all input.
        filters = if (maxLength >= 0) arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)) else arrayOf()
    }

    fun setOtpCompletionListener(listener: OnOtpCompletionListener?) {
        otpCompletionListener = listener
    }

    /**
     * Overrides the platform toggle so callers control only the drawn cursor, and redraws only on
     * a real change.
     */
    override fun setCursorVisible(visible: Boolean) {
        if (cursorShown != visible) {
            cursorShown = visible
            invalidate()
        }
    }

    /**
     * Reports the drawn cursor's state, not the platform cursor's, which init turned off.
     */
    override fun isCursorVisible(): Boolean = cursorShown

    /**
     * Unless a size is given EXACTLY, the view wraps the boxes plus padding. For example, 4 boxes
     * of 48 px with 8 px spacing measure 4 × 48 + 3 × 8 = 216 px wide before padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // coerceAtLeast stops a count of 0 from producing negative spacing.
        val boxesWidth = otpViewItemCount * otpViewItemWidth + (otpViewItemCount - 1).coerceAtLeast(0) * otpViewItemSpacing
        val width = if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec)
            else boxesWidth + paddingLeft + paddingRight
        val height = if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec)
            else otpViewItemHeight + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
    }

    /**
     * Moves the caret back to the end when an edit happened before it. The listener fires on every
     * change that leaves the text exactly itemCount long.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (start != text?.length) moveSelectionToEnd()
        // Checked on each change, so deleting the last character and typing it again reports the
        // code a second time.
        if (text != null && text.length == otpViewItemCount) {
            otpCompletionListener?.onOtpCompleted(text.toString())
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // The cursor always stays after the last character.
        val length = text?.length ?: 0
        // Any tap or key that moves the selection elsewhere is undone, so characters can only be
        // added or removed at the end.
        if (selEnd != length) moveSelectionToEnd()
    }

    /**
     * The check comes before setSelection because setSelection leads back into onSelectionChanged;
     * on that second pass the selection is already at the end, so the recursion stops.
     */
    private fun moveSelectionToEnd() {
        val length = text?.length ?: 0
        if (selectionEnd != length) setSelection(length)
    }

    /**
     * Runs whenever focus, press or the filled state changes, so the line colour follows the
     * state.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateColors()
    }

    private fun updateColors() {
        // Also called while TextView's constructor runs, before the colours are read.
        val color = lineColors?.getColorForState(drawableState, 0) ?: return
        // Redraws only when the resolved colour actually changes.
        if (color != currentLineColor) {
            currentLineColor = color
            invalidate()
        }
    }

    /**
     * Paints each of the itemCount slots in turn: background, outline, then the character or hint,
     * then the cursor. The superclass's text drawing is never called.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val textPaint = paint
        // Reset every frame, because the hint branch switches the colour temporarily.
        textPaint.color = currentTextColor
        val length = text?.length ?: 0
        for (i in 0 until otpViewItemCount) {
            // Slots below the text length hold characters. For example, with 2 characters and 4
            // boxes, slots 0 and 1 are filled.
            val filled = i < length
            updateItemRect(i)
            itemBackground?.let {
                it.setBounds(itemBorderRect.left.toInt(), itemBorderRect.top.toInt(),
                    itemBorderRect.right.toInt(), itemBorderRect.bottom.toInt())
                // Filled boxes get only FILLED_STATE and lose focus and other states; empty boxes
                // follow the view's state.
                it.state = if (filled) FILLED_STATE else drawableState
                it.draw(canvas)
            }
            // Filled boxes take the colour the list gives for state_filled, or the current colour
            // if there is none.
            linePaint.color = if (filled) lineColors?.getColorForState(FILLED_STATE, currentLineColor) ?: currentLineColor else currentLineColor
            // With hideLineWhenFilled set, filled boxes show their character without an outline.
            if (!(hideLineWhenFilled && filled)) {
                when (viewType) {
                    VIEW_TYPE_RECTANGLE -> {
                        path.reset()
                        // The rect is already inset by half the line width, so the stroke lies
                        // wholly inside the box.
                        path.addRoundRect(itemBorderRect, otpViewItemRadius.toFloat(), otpViewItemRadius.toFloat(), Path.Direction.CW)
                        canvas.drawPath(path, linePaint)
                    }
                    VIEW_TYPE_LINE -> {
                        // A horizontal line along the box bottom, raised by half the stroke width;
                        // top and bottom share the same y.
                        itemLineRect.set(itemBorderRect.left, itemBorderRect.bottom - lineWidth / 2f,
                            itemBorderRect.right, itemBorderRect.bottom - lineWidth / 2f)
                        canvas.drawLine(itemLineRect.left, itemLineRect.top, itemLineRect.right, itemLineRect.bottom, linePaint)
                    }
                }
            }
            if (filled) {
                // Reverses the index when rtlTextDirection is set. For example, text 123 puts 3 in
                // box 0 and 1 in box 2.
                val at = if (rtlTextDirection) length - 1 - i else i
                // Password input types show a bullet instead of the real character.
                val character = if (isPasswordInput()) "\u2022" else text!![at].toString()
                drawCentered(canvas, textPaint, character)
            } else if (i == 0 && length == 0 && !TextUtils.isEmpty(hint)) {
                textPaint.color = currentHintTextColor
                drawCentered(canvas, textPaint, hint[0].toString())
                // Restores the text colour so later slots are drawn in it.
                textPaint.color = currentTextColor
            }
            // The cursor sits in the first empty slot, and only while the view is focused and not
            // full. With 2 of 4 characters it is drawn in slot 2; with 4 of 4 it is not drawn.
            if (cursorShown && isFocused && i == length.coerceAtMost(otpViewItemCount - 1) && length < otpViewItemCount) {
                val cx = itemBorderRect.centerX()
                // The cursor covers the middle half of the box height: a quarter above the centre
                // and a quarter below.
                val half = otpViewItemHeight / 4f
                cursorPaint.strokeWidth = cursorWidth.toFloat()
                canvas.drawLine(cx, itemBorderRect.centerY() - half, cx, itemBorderRect.centerY() + half, cursorPaint)
            }
        }
        canvas.restore()
    }

    /**
     * Masks out the variation bits, so both the text and the number password variations are
     * recognised.
     */
    private fun isPasswordInput(): Boolean {
        val variation = inputType and android.text.InputType.TYPE_MASK_VARIATION
        return variation == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    private fun updateItemRect(i: Int) {
        val half = lineWidth / 2f
        // Adding scrollX and scrollY keeps the boxes fixed within the view even when the field's
        // content has scrolled.
        var left = scrollX + paddingStart + i * (otpViewItemSpacing + otpViewItemWidth) + half
        if (otpViewItemSpacing == 0 && i > 0) left -= lineWidth * i
        val top = scrollY + paddingTop + half
        itemBorderRect.set(left, top, left + otpViewItemWidth - lineWidth, top + otpViewItemHeight - lineWidth)
    }

    /**
     * Centres the glyph's actual ink bounds in the box; subtracting the bounds' left and bottom
     * offsets turns that centred ink box into the x and baseline that drawText expects.
     */
    private fun drawCentered(canvas: Canvas, textPaint: Paint, character: String) {
        val bounds = android.graphics.Rect()
        textPaint.getTextBounds(character, 0, character.length, bounds)
        val x = itemBorderRect.centerX() - bounds.width() / 2f - bounds.left
        val y = itemBorderRect.centerY() + bounds.height() / 2f - bounds.bottom
        canvas.drawText(character, x, y, textPaint)
    }

    /**
     * Reserves one extra state slot, then adds state_filled once the text reaches itemCount; the
     * line colour and item backgrounds resolve against this state.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if ((text?.length ?: 0) >= otpViewItemCount) View.mergeDrawableStates(state, FILLED_STATE)
        return state
    }

    companion object {
        /**
         * Box count used when itemCount is not set.
         */
        private const val DEFAULT_COUNT = 4
        /**
         * Values of the viewType attribute.
         */
        private const val VIEW_TYPE_RECTANGLE = 0
        private const val VIEW_TYPE_LINE = 1
        private const val VIEW_TYPE_NONE = 2
        /**
         * A one-state array, merged into the view's state and also given to the item backgrounds
         * of filled boxes.
         */
        private val FILLED_STATE = intArrayOf(R.attr.state_filled)
    }
}
