/*
 * Rounds the corners once, at construction, through the shape appearance model. During measurement
 * it replaces the height with width times aspectRatio whenever the height spec is not EXACTLY.
 */
package com.oblalin.aurora.commons.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.imageview.ShapeableImageView

/** A carousel image with 4dp rounded corners whose height follows its width at 16:9 unless the layout fixes it. */
class AspectRatioImageViewWithCorner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ShapeableImageView(context, attrs, defStyle) {
    /**
     * The ratio is height to width, so the default 9/16 turns a 320 px width into a 180 px height.
     * Zero or below turns the override off, and a change applies at the next measure pass.
     */
    var aspectRatio: Float = 9f / 16f

    init {
        // 4dp is converted to pixels with the screen density, for example 12 px at density 3.
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(4 * resources.displayMetrics.density)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY && aspectRatio > 0f) {
            setMeasuredDimension(measuredWidth, (measuredWidth * aspectRatio).toInt())
        }
    }
}
