/*
 * Replaces the covered characters with a pill. getSize reserves the text width plus padding on
 * both sides, and draw fills a rounded box across the line's full height, then draws the text
 * inset by the padding on the baseline.
 */
package app.ui.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Draws its text as a label: [textColor] on a rounded box of [backgroundColor]. */
class HighlightSpan(context: Context, private val backgroundColor: Int, private val textColor: Int) : ReplacementSpan() {
    private val density = context.resources.displayMetrics.density
    /**
     * Six and four dp converted to pixels; at density 2 that gives 12 px padding and an 8 px
     * radius.
     */
    private val padding = 6 * density
    private val radius = 4 * density

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * padding
        val oldColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        // Restores the colour, because the layout shares this Paint with the rest of the line.
        paint.color = oldColor
    }
}
