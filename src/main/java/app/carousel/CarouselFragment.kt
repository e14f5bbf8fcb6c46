/*
 * Builds its view tree in code: a horizontal row of a back button, a horizontal RecyclerView and a
 * forward button, exposed through binding. Only the back button gets a listener here, and
 * currentPosition is the state shared with that listener.
 */
package app.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchClickListener

/** A horizontal carousel with a back and a forward arrow; the back arrow steps one item back (DispatchClickListener 12). */
class CarouselFragment : Fragment() {
    lateinit var binding: Binding
    /**
     * Starts at 0, matching the back arrow being hidden at first.
     */
    var currentPosition = 0

    class Binding(val root: View, val recyclerView: RecyclerView, val previousButton: ImageButton, val nextButton: ImageButton)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val list = RecyclerView(ctx).apply { layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false) }
        /**
         * INVISIBLE rather than GONE keeps the arrow's space, so the list does not shift when it
         * is shown.
         */
        val previous = ImageButton(ctx).apply { setImageResource(android.R.drawable.ic_media_previous); visibility = View.INVISIBLE }
        /**
         * No listener is attached to this button here.
         */
        val next = ImageButton(ctx).apply { setImageResource(android.R.drawable.ic_media_next) }
        val root = LinearLayout(ctx).apply {
            addView(previous)
            // Width 0 with weight 1 makes the list fill the width left between the two arrows.
            addView(list, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(next)
        }
        /**
         * binding is lateinit, so reading it before onCreateView throws.
         */
        binding = Binding(root, list, previous, next)
        previous.setOnClickListener(DispatchClickListener(this, 12))
        return root
    }
}
