/*
 * Custom view that draws a horizontal progress timeline: a line through the vertical center, with
 * a ring per node and a text above and below each ring. Every onDraw first runs initCalculation,
 * which rebuilds node x positions in mXpoints and the three line stops in fXpoints from the
 * current width, text size and mStep. drawLine and drawCircle then paint from those arrays.
 * setPointStrings replaces the nodes and the step, then asks for a redraw.
 */
package com.pelmetra.core.widget.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.pelmetra.core.R
import kotlin.math.max
import kotlin.math.min

class TimeLineView : View {
    /**
     * Node x positions in whole pixels, one per bean, rebuilt on every draw.
     */
    private var mXpoints: IntArray? = null
    /**
     * Three line stops: the start x, the progress x where the selected color ends, and the end x.
     */
    private var fXpoints: FloatArray? = null
    /**
     * Progress in node units. A node is selected once this reaches its drawStep, and fractions
     * place the progress stop between nodes.
     */
    private var mStep = 1F //步骤
    private var mRadius = 14 //圆的半径
    private var mTextSize = 20F //文本大小
    private var mLineWidth = 5F //线宽
    private var mPaint: Paint? = Paint()
    private var mDefaultColor = 0
    private var mSelectedColor = 0
    private var mDefaultTextColor = Color.GRAY
    /**
     * Node data. Index 0 only positions the first point and never gets a ring.
     */
    private var mTimelineBeans: MutableList<TimeLineBean>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mPaint!!.isAntiAlias = true
        mDefaultColor = Color.GRAY
        mSelectedColor = Color.YELLOW
        // Placeholder nodes shown until setPointStrings runs. The empty first bean puts the first
        // point at x 0.
        mTimelineBeans = ArrayList()
        mTimelineBeans!!.add(TimeLineBean("", ""))
        mTimelineBeans!!.add(TimeLineBean("+ ￥-", "-分钟"))
        mTimelineBeans!!.add(TimeLineBean("+ ￥-", "-小时"))
        mTimelineBeans!!.add(TimeLineBean("+ ￥-", "-小时"))
        mTimelineBeans!!.add(TimeLineBean("+ ￥-", "-小时"))
        // Attributes override the defaults set above, so this call must stay last.
        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLineView)
        mDefaultColor = typedArray.getColor(R.styleable.TimeLineView_defaultColor, Color.GRAY)
        mDefaultTextColor = typedArray.getColor(R.styleable.TimeLineView_defaulttextColor, Color.GRAY)
        mSelectedColor = typedArray.getColor(R.styleable.TimeLineView_selectedColor, Color.YELLOW)
        mTextSize = typedArray.getDimension(R.styleable.TimeLineView_tltextSize, 20f)
        // Truncated to whole pixels. The attribute default of 10 differs from the field's initial
        // 14.
        mRadius = typedArray.getDimension(R.styleable.TimeLineView_tlradius, 10f).toInt()
        mLineWidth = typedArray.getDimension(R.styleable.TimeLineView_lineWidth, 5f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        initCalculation()
        if (fXpoints == null) return

        //绘制末尾的线
        if (fXpoints!![0] == fXpoints!![1]) {
            drawLine(canvas, false, fXpoints!![0], fXpoints!![2])
        } else {
            drawLine(canvas, true, fXpoints!![0], fXpoints!![1])
            drawLine(canvas, false, fXpoints!![1], fXpoints!![2])
        }
        //绘制圆和下面的数字
        var i = 1
        // Starts at 1, so node 0 gets no ring. Node i passes drawStep i + 1, so it is selected
        // once mStep reaches i + 1.
        while (i < mTimelineBeans!!.size) {
            drawCircle(canvas, i + 1, mTimelineBeans!![i], mXpoints!![i])
            i++
        }
    }

    /**
     * 绘制线
     *
     * @param canvas
     * @param isComplete 颜色（true为选中色，false为默认色）
     * @param startX
     * @param endX
     */
    private fun drawLine(canvas: Canvas, isComplete: Boolean, startX: Float, endX: Float) {
        if (mPaint != null) {
            mPaint!!.color = if (isComplete) mSelectedColor else mDefaultColor
            mPaint!!.style = Paint.Style.FILL
            mPaint!!.strokeWidth = mLineWidth
            canvas.drawLine(startX, (height / 2).toFloat(), endX, (height / 2).toFloat(), mPaint!!)
        }
    }

    /**
     * 绘制圆和圆中间的白圈圈外边的数字
     *
     * @param canvas
     * @param drawStep 绘制第几步
     * @param text     外边的数字
     * @param dx       画点位置
     */
    private fun drawCircle(canvas: Canvas, drawStep: Int, text: TimeLineBean, dx: Int) {
        if (mPaint != null) {
            // Selected when mStep is at or past this node's step.
            mPaint!!.color = if (mStep == drawStep.toFloat() || mStep > drawStep) mSelectedColor else mDefaultColor
            mPaint!!.style = Paint.Style.FILL
            //绘制断圈圈
            canvas.drawCircle(dx.toFloat(), (height / 2).toFloat(), (mRadius - 5).toFloat(), mPaint!!)
            mPaint!!.color = Color.WHITE
            canvas.drawCircle(dx.toFloat(), (height / 2).toFloat(), (mRadius - 5).toFloat() / 2, mPaint!!)
            //上面的文本
            mPaint!!.color = if (mStep == drawStep.toFloat() || mStep > drawStep) mSelectedColor else mDefaultColor
            mPaint!!.textSize = mTextSize
            // Text starts left of the node by its estimated width. The top text baseline is fixed
            // at 20 px.
            canvas.drawText(
                text.contentText,
                dx - doMeasuringWordWidth(text.contentText) * mTextSize,
                20f,
                mPaint!!
            )
            //下面的文本
            mPaint!!.color = if (mStep == drawStep.toFloat() || mStep > drawStep) mSelectedColor else mDefaultTextColor
            mPaint!!.textSize = mTextSize
            // Bottom baseline sits 5 px above the bottom edge. When not selected, this text uses
            // the default text color.
            canvas.drawText(
                text.scaleText,
                dx - doMeasuringWordWidth(text.scaleText) * mTextSize,
                (height - 5).toFloat(),
                mPaint!!
            )
        }
    }

    /**
     * 计算点的位置
     */
    private fun initCalculation() {
        // A missing or empty list leaves both arrays as they were.
        if (mTimelineBeans == null || mTimelineBeans!!.isEmpty()) return
        mXpoints = IntArray(mTimelineBeans!!.size)
        fXpoints = FloatArray(3)

        //第一个点和最后一个点的横坐标
        val firstTextXLength1 = (doMeasuringWordWidth(mTimelineBeans!![0].contentText) * mTextSize).toInt()
        val firstTextXLength2 = (doMeasuringWordWidth(mTimelineBeans!![0].scaleText) * mTextSize).toInt()
        // The first point is the wider estimate of node 0's two texts, leaving them room on the
        // left.
        mXpoints!![0] = max(firstTextXLength1, firstTextXLength2)
        fXpoints!![0] = max(firstTextXLength1, firstTextXLength2).toFloat()
        fXpoints!![1] = max(firstTextXLength1, firstTextXLength2).toFloat()

        val endIndex = mTimelineBeans!!.size - 1
        val lastTextXLength1 = (doMeasuringWordWidth(mTimelineBeans!![endIndex].contentText) * mTextSize).toInt()
        val lastTextXLength2 = (doMeasuringWordWidth(mTimelineBeans!![endIndex].scaleText) * mTextSize).toInt()
        // The last point is inset from the right edge by the wider estimate of the last node's
        // texts.
        mXpoints!![endIndex] = width - max(lastTextXLength1, lastTextXLength2)

        fXpoints!![2] = mXpoints!![endIndex].toFloat()

        //中间点的横坐标
        val spaceX = mXpoints!![endIndex] - mXpoints!![0]
        // The first gap is a tenth of the span, and the rest split the remainder evenly, all with
        // integer division. With width 500, first point 0 and last point 475 over five nodes,
        // step1 is 47 and others is 142, so nodes land at 0, 47, 189, 331 and 475.
        val step1 = spaceX / 10
        // With two nodes the divisor would be zero, so it falls back to 1.
        val others = (spaceX - step1) / (mTimelineBeans!!.size - 2).let { if (it == 0) 1 else it }
        for (i in 1 until mXpoints!!.size - 1) {
            if (i == 1) {
                // Node 1 is step1 past the first point.
                mXpoints!![1] = mXpoints!![0] + step1
            } else {
                mXpoints!![i] = mXpoints!![i - 1] + others
            }
        }

        // Between steps 1 and 2, the fraction moves along the short first gap. For example, mStep
        // 1.5 with step1 47 puts the stop at x0 + 23.5.
        if (mStep >= 1 && mStep < 2) {
            fXpoints!![1] = (mXpoints!![0] + step1 * (mStep % 1)).toFloat()
        } else {
            // From step 2 on, the stop starts at node 1 and moves by others per step. mStep 3.5
            // with the values above gives 0 + 47 + 1.5 × 142 = 260.
            val stepOffset = mStep - 2
            fXpoints!![1] = (mXpoints!![0] + step1 + stepOffset * others).toFloat()
        }

    }

    /**
     * 计算某段文本的长度
     *
     * @param textStr
     * @return
     */
    fun doMeasuringWordWidth(textStr: String): Float {
        // Estimates width in multiples of the text size. Each character above 0xFF is replaced by
        // two, and the resulting length is divided by 4. A three-character string with two such
        // characters becomes length 5, giving 1.25, or 25 px at size 20.
        return if (TextUtils.isEmpty(textStr)) {
            0f
        } else "[^\\x00-\\xff]".toRegex().replace(textStr, "**").length / 4f
    }

    /**
     * 设置数据
     *
     * @param pointStringList
     * @param step
     */
    fun setPointStrings(pointStringList: ArrayList<TimeLineBean>, step: Float) {
        // Copies the list, so later adding or removing items in the caller's list does not change
        // the nodes.
        mTimelineBeans = ArrayList(pointStringList)
        // The step is capped at the node count. The layout is recomputed on the next draw.
        mStep = min(step, pointStringList.size.toFloat())
        invalidate()
    }
}
