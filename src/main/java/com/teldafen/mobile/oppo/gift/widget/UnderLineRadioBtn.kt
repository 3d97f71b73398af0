/*
 * A radio button that recolors its text by checked state and draws a filled bar along its bottom
 * edge, rounded when the radius is positive. Each constructor sets a 5dp radius, then init reads
 * XML attributes over it. onMeasure caches the size that onDraw uses to size and center the bar.
 * Each setter stores a value and posts a redraw, so the change shows on the next draw.
 */
package com.teldafen.mobile.oppo.gift.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.AppCompatRadioButton
import android.util.AttributeSet
import android.view.View
import com.teldafen.mobile.oppo.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils

class UnderLineRadioBtn : AppCompatRadioButton {
    private var mWidth = 0
    private var mHeight = 0
    private val DEFAULT_TEXT_COLOR = Color.WHITE
    /**
     * Zero is fully transparent, so without a lineDefaultColor attribute an unchecked button shows
     * no visible bar.
     */
    private var DEFAULT_LINE_COLOR = 0
    private val CHECK_TEXT_COLOR = Color.parseColor("#c91f2a")
    private val CHECK_LINE_COLOR = Color.parseColor("#c91f2a")
    private var mLineWidth = 0f
    private var mLineHeight = 0f
    private var mTextDefaultColor = DEFAULT_TEXT_COLOR
    private var mTextCheckColor = DEFAULT_TEXT_COLOR
    /**
     * -1 is opaque white, used only when no XML attributes are given, since init otherwise
     * overwrites it.
     */
    private var mLineDefaultColor = -1
    private var mLineCheckColor = -1
    private var mLineRadius = 0f
    private var mLinePaint: Paint? = null
    private var mRectF: RectF? = null

    constructor(context: Context) : super(context) {
        mLineRadius = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().appContext)
        init(context, null)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mLineRadius = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().appContext)
        init(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        mLineRadius = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().appContext)
        init(context, attr)
    }

    fun setLineRadius(radius: Float) {
        mLineRadius = radius
        postInvalidate()
    }

    private fun init(context: Context, attr: AttributeSet?) {
        if (mLinePaint == null) mLinePaint = Paint()
        mLinePaint?.style = Paint.Style.FILL
        mLinePaint?.isAntiAlias = true
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        //获取自定义属性
        if (attr == null) return
        // This runs only with XML attributes. Without them, line height stays 0, so no bar is
        // drawn until setLineHeight gives a positive value.
        val ta = context.obtainStyledAttributes(attr, R.styleable.oppo_UnderLineRadioBtn)
        // getDimension throws when lineW is not a dimension, so a plain float such as 0.5 is read
        // instead, and onDraw treats it as a fraction of the width.
        try {
            mLineWidth = ta.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineW, 0f)
        } catch (e: Exception) {
            mLineWidth = ta.getFloat(R.styleable.oppo_UnderLineRadioBtn_lineW, 0f)
        }
        mLineHeight = ta.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineH, 0f)
        mTextDefaultColor = ta.getColor(R.styleable.oppo_UnderLineRadioBtn_textDefaultColor, DEFAULT_TEXT_COLOR)
        mTextCheckColor = ta.getColor(R.styleable.oppo_UnderLineRadioBtn_textCheckColor, CHECK_TEXT_COLOR)
        mLineDefaultColor = ta.getColor(R.styleable.oppo_UnderLineRadioBtn_lineDefaultColor, DEFAULT_LINE_COLOR)
        mLineCheckColor = ta.getColor(R.styleable.oppo_UnderLineRadioBtn_lineCheckColor, CHECK_LINE_COLOR)
        // A missing lineRadius attribute keeps the 5dp default set in the constructors.
        mLineRadius = ta.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineRadius, mLineRadius)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取测量后的宽高
        mWidth = measuredWidth
        mHeight = measuredHeight
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Text color follows the checked state at every draw rather than being set in setChecked.
        setTextColor(if (isChecked) mTextCheckColor else mTextDefaultColor)
        if (mLineHeight <= 0) return
        // 0, negative or exactly 1 means full width; a value below 1 is a fraction, e.g. 0.5 on a
        // 200px view gives 100px. It is resolved against the current width at each draw.
        var lineWidth = mLineWidth
        if (mLineWidth <= 0 || mLineWidth == 1f) {
            lineWidth = mWidth.toFloat()
        } else if (mLineWidth < 1) {
            lineWidth *= mWidth
        }
        val startY: Float = mHeight - mLineHeight
        val endY = mHeight.toFloat()
        var startX = 0f
        var endX = 0f
        //若线小于Button,则线draw到RadioButton的中间
        if (lineWidth < mWidth) {
            // A shorter bar is centered: width 200 and bar 100 give startX 50 and endX 150, and
            // bar height 4 on height 48 spans y 44 to 48.
            startX = (mWidth - lineWidth) / 2
            endX = ((mWidth - lineWidth) / 2) + lineWidth
        } else {
            // A bar as wide as the view or wider starts at the left edge and ends at lineWidth.
            startX = 0f
            endX = lineWidth
        }
        mLinePaint?.color = if (isChecked) mLineCheckColor else mLineDefaultColor
        if (mLineRadius > 0) {
            // The rect is created once and reused on later draws.
            if (mRectF == null) {
                mRectF = RectF(startX, startY, endX, endY)
            } else mRectF?.set(startX, startY, endX, endY)
            canvas.drawRoundRect(mRectF!!, mLineRadius, mLineRadius, mLinePaint!!)
        } else {
            canvas.drawRect(startX, startY, endX, endY, mLinePaint!!)
        }
    }

    /**
     * Sets both bar colors at once; the single-color setters below pass the other stored color
     * through unchanged.
     */
    fun setLineColor(defaultColor: Int, checkColor: Int) {
        mLineDefaultColor = defaultColor
        mLineCheckColor = checkColor
        postInvalidate()
    }

    //单独设置颜色
    fun setLineCheckColor(color: Int) {
        setLineColor(mLineDefaultColor, color)
    }

    fun setLineDefaultColor(color: Int) {
        setLineColor(color, mLineCheckColor)
    }

    /**
     * Overloads the inherited setTextColor with stored default and checked colors, and onDraw
     * applies the matching one.
     */
    fun setTextColor(defaultColor: Int, checkColor: Int) {
        mTextDefaultColor = defaultColor
        mTextCheckColor = checkColor
        postInvalidate()
    }

    //单独设置颜色
    fun setTextCheckColor(color: Int) {
        setTextColor(mTextDefaultColor, color)
    }

    fun setTextDefaultColor(color: Int) {
        setTextColor(color, mTextCheckColor)
    }

    /**
     * A value of 0 or less, or exactly 1, means full width; values between 0 and 1 are a fraction
     * of it; larger values are pixels.
     */
    fun setLineWidth(width: Float) {
        mLineWidth = width
        postInvalidate()
    }

    /**
     * A value of zero or less hides the bar.
     */
    fun setLineHeight(height: Float) {
        mLineHeight = height
        postInvalidate()
    }

    /**
     * Posts a redraw so the text and bar colors switch with the new state.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        postInvalidate()
    }

    companion object {
        const val TAG = "UnderLineRadioBtn"
    }
}
