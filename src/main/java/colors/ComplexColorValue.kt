/*
 * Holds an inflated color resource as a gradient shader, a state list or a plain color. inflate
 * reads the resource through ComplexColorCompat and keeps a state list only for stateful colors.
 */
package colors

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Shader
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.ResourcesCompat

// A colour that is a plain value, a colour state list or a gradient shader.
class ComplexColorValue(val shader: Shader?, val colorStateList: ColorStateList?, var color: Int) {
    val isGradient: Boolean get() = shader != null
    /**
     * A shader takes precedence, so a gradient is never reported as stateful even when a state
     * list is present.
     */
    val isStateful: Boolean get() = shader == null && colorStateList != null && colorStateList.isStateful

    companion object {
        @JvmStatic
        fun inflate(resources: Resources, resId: Int, theme: Resources.Theme?): ComplexColorValue? {
            val c = ComplexColorCompat.inflate(resources, resId, theme) ?: return null
            // For a stateful color the state list is loaded again by resource id. Otherwise only
            // the plain color value is kept.
            val states = if (c.isStateful) ResourcesCompat.getColorStateList(resources, resId, theme) else null
            return ComplexColorValue(c.shader, states, c.color)
        }
    }
}
