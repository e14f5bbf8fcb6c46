/*
 * Attaches a BackgroundTextWatcher to an EditText and checks, by identity, which of two drawables
 * it puts on a separate TextView as the text changes.
 */
package app.pelradex

import android.graphics.drawable.GradientDrawable
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundTextWatcherTest {

    @Test
    fun blankTextKeepsTheEmptyBackgroundAndTextFillsIt() {
        val context = RuntimeEnvironment.getApplication()
        val editText = EditText(context)
        val button = TextView(context)
        val filled = GradientDrawable()
        val empty = GradientDrawable()
        editText.addTextChangedListener(BackgroundTextWatcher(0, editText, button, filled, empty))

        // Whitespace alone, including a newline and a tab, counts as blank, so the empty drawable
        // stays.
        editText.setText(" \n\t")
        assertSame(empty, button.background)
        editText.setText("a note")
        // assertSame compares instances, so two identical-looking GradientDrawables cannot be
        // mistaken for each other.
        assertSame(filled, button.background)
    }
}
