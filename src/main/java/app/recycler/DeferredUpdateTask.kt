package app.recycler

import androidx.recyclerview.widget.LinearLayoutManager

// currentIndex selects where the scroll position comes from, or runs the owner's update
class DeferredUpdateTask(private val refToOwner: ScrollController, private val currentIndex: Int) : Runnable {
    override fun run() {
        when (currentIndex) {
            0 -> {
                // The scroll is skipped if owner or layoutManager is null, or is not a
                // LinearLayoutManager.
                val llm = refToOwner.owner?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
                // If the owner or adapter is missing, the scroll goes to position 0.
                val position = refToOwner.owner?.filesAdapter?.scrollPosition() ?: 0
                refToOwner.scrollToPosition(llm, position)
            }
            1 -> {
                val llm = refToOwner.owner?.recyclerView?.layoutManager as? LinearLayoutManager ?: return
                val position = refToOwner.owner?.offsetProvider?.scrollPosition() ?: 0
                refToOwner.scrollToPosition(llm, position)
            }
            else -> refToOwner.update()
        }
    }
}
