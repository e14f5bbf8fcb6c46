package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PeopleNotificationAdapter
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick

/** A tap on a notification row ([kind] 2: b1, 9: b2): hands [item] and its [position] to the adapter's host. */
class ClickHandler(private val holder: RecyclerView.ViewHolder, private val adapter: PeopleNotificationAdapter,
                   private val item: Any, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter.onClickHandler as NavigationOnClick).onNotificationClick(item, position)
    }
}
