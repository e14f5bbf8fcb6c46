package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.simpplr.cb.softbanksbgi.R
import kotlin.math.roundToInt

class RoundedTagSpan(private val context: Context, private val fillColor: Int, private val textColor: Int) : ReplacementSpan() {

    private val radius = context.resources.getDimension(R.dimen.dp_12)

    /**
     * The width is the text width at the caption size plus 5 px on each side. The
     * rounded background is exactly this wide.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        tagWidth(paint, text, start, end).roundToInt()

    private fun tagWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        val textPaint = Paint(paint).apply { textSize = context.resources.getDimension(R.dimen.caption1) }
        return textPaint.measureText(text, start, end) + 10
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, xStart: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val rect = RectF(xStart, top.toFloat(), xStart + tagWidth(paint, text, start, end), bottom.toFloat())
        paint.color = fillColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Colour and text size are set on the paint passed in; the rectangle width was
        // measured at this same size. The text is drawn 5 px right of the start and 4 px above
        // the baseline.
        paint.color = textColor
        paint.textSize = context.resources.getDimension(R.dimen.caption1)
        canvas.drawText(text, start, end, xStart + 5, y.toFloat() - 4, paint)
    }

}
