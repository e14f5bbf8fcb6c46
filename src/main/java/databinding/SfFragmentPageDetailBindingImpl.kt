package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LifecycleOwner
import app.pelradex.ContentDetailViewModel
import com.simpplr.cb.softbanksbgi.R

/** Binds the page view model's loader visibility to the top progress bar, its title to the title view, the validation banner's, its actions', the album's "show more", the approval row's visibility, the must-read bar (bindMustRead) and the bookmark state, once the view model (flag 0x100) is set. */
class SfFragmentPageDetailBindingImpl private constructor(component: DataBindingComponent?, root: View, views: Array<Any?>) :
    SfFragmentPageDetailBinding(component, root, views) {
    @JvmField var mDirtyFlags = 0L
    private var observedOwner: LifecycleOwner? = null

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 9, null, null))

    init {
        for (v in views) (v as View?)?.tag = null
        setRootTag(root)
    }

    public override fun requestRebind() = super.requestRebind()

    override fun executeBindings() {
        val flags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0L } }
        val owner = lifecycleOwner ?: return
        val model = mViewModel ?: return
        if (flags and 0x100L == 0L && observedOwner === owner) return
        observedOwner = owner
        val progress = root.findViewById<View>(R.id.progress_bar_top_detail)
        model.loaderVisibility.observe(owner) { progress.visibility = it ?: View.GONE }
        root.findViewById<TextView>(R.id.pageTitle).let { v -> model.title.observe(owner) { v.text = it } }
        val banner = root.findViewById<View>(R.id.validationBanner)
        val actions = listOf(R.id.validateButton, R.id.unpublishContentButton).map { root.findViewById<View>(it) }
        model.validationBannerVisibility.observe(owner) { banner.visibility = it ?: View.GONE }
        model.validationActionsVisibility.observe(owner) { v -> actions.forEach { it.visibility = v ?: View.GONE } }
        val showMore = root.findViewById<View>(R.id.albumShowMore)
        model.albumShowMoreVisibility.observe(owner) { showMore.visibility = it ?: View.GONE }
        // Approve and reject while the content is under review, and the must-read bar.
        root.findViewById<View>(R.id.approvalLayout).let { v -> model.approvalVisibility.observe(owner) { v.visibility = it ?: View.GONE } }
        bindMustRead(root, model, owner)
        // The bookmark: its tag is what its tap reads ("enabled" unbookmarks).
        root.findViewById<ImageView>(R.id.favriouiteImage).let { v -> model.favoriteStatus.observe(owner) {
            v.tag = if (it == true) "enabled" else "disabled"
            v.setImageResource(if (it == true) R.drawable.favourite_colour_28 else R.drawable.favourites_detail)
        } }
    }

    companion object {
        /** The must-read bar (page and event): its title (unread or read), who made it a must read, when and their photo, mark-as-read while unread and when it was read once read. */
        @JvmStatic
        fun bindMustRead(root: View, model: ContentDetailViewModel, owner: LifecycleOwner) {
            root.findViewById<View>(R.id.mustread_user_layout).let { v -> model.mustReadVisibility.observe(owner) { v.visibility = it ?: View.GONE } }
            root.findViewById<View>(R.id.mustReadButton).let { v -> model.markReadVisibility.observe(owner) { v.visibility = it ?: View.GONE } }
            root.findViewById<View>(R.id.mustReadAtText).let { v -> model.readStatusVisibility.observe(owner) { v.visibility = it ?: View.GONE } }
            listOf(model.mustReadTitle to R.id.mustReadTitle, model.mustReadByName to R.id.mustReadByName, model.mustReadDate to R.id.mustReadDate, model.readAtText to R.id.mustReadAtText)
                .forEach { (text, id) -> root.findViewById<TextView>(id).let { v -> text.observe(owner) { v.text = it } } }
            root.findViewById<ImageView>(R.id.mustReadByImage).let { v -> model.mustReadByImage.observe(owner) { app.feed.AppUtils.loadProfileImageRedesign(it, v.context, v, app.pelradex.MediaLoader.picasso) } }
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1FFL }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
