package com.oblalin.aurora.sfcore.notification.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.commons.base.BaseCommonFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PeopleNotificationAdapter
import app.notification.model.NotificationHeaderModel
import app.notification.model.NotificationItem
import app.util2.LocaleHelper
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick
import com.simpplr.cb.softbanksbgi.R
import notifications.NotificationViewModel

/** The user's notifications: a header with the unread count, then the notifications; a tap marks one read and opens what it is about. */
open class NotificationFragment : BaseCommonFragment(), NavigationOnClick {
    private var recyclerView: RecyclerView? = null
    lateinit var viewModel: NotificationViewModel
    /** The rows shown: the header, then the view model's notifications. */
    private val rows = ArrayList<Any>()
    /** The screen a membership-request notification opens (b2's own in its subclass). */
    protected open val membershipRequestScreen: Class<*> = SiteMembershipRequestActivity::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_simple_list, container, false)
        recyclerView = root.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = PeopleNotificationAdapter(rows, requireContext(), this)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, RepositoryViewModelFactory("notificationRepository", 0))[NotificationViewModel::class.java]
        viewModel.notificationsLiveData.observe(viewLifecycleOwner) { updateList() }
        viewModel.loadNotifications(requireContext(), LocaleHelper.getLocale(requireContext()).toString())
    }

    /** Shows the list again; with [refresh] it goes back to the top. */
    fun updateList(showLoader: Boolean = false, refresh: Boolean = false) {
        if (::viewModel.isInitialized) {
            rows.clear()
            val items = viewModel.notificationList.filterIsInstance<NotificationItem>()
            rows.add(NotificationHeaderModel(getString(R.string.m5_notifications), items.count { !it.hasRead }))
            rows.addAll(items)
        }
        recyclerView?.adapter?.notifyDataSetChanged()
        if (refresh) recyclerView?.scrollToPosition(0)
    }

    /** Marks the notification read (when unread) and opens the membership request, else its content, else its sender's profile. */
    override fun onNotificationClick(item: Any, position: Int) {
        val notification = item as? NotificationItem ?: return
        if (!notification.hasRead) viewModel.markAsRead(notification)
        notification.siteRequestId?.let {
            return startActivity(Intent(requireContext(), membershipRequestScreen).putExtra("siteRequestId", it))
        }
        val intent = Intent(requireContext(), DetailActivity_All::class.java)
        when {
            notification.contentId != null -> intent.putExtra("contentType", "${notification.contentType}Detail").putExtra("contentId", notification.contentId)
            notification.user?.id != null -> intent.putExtra("contentType", "OtherProfile").putExtra("peopleId", notification.user?.id)
            else -> return
        }
        startActivity(intent)
    }
}
