/*
 * Drives one RecyclerView in one of two fixed modes: mode 0 shows favourite videos with progress
 * rows, and mode 1 shows a question detail page made of question, text, answer, skeleton and
 * loader rows. The constructor used sets the mode and the collaborators that mode needs. setData
 * fills mModelList, and getItemViewType maps each entry to a view type whose meaning depends on
 * the mode. onCreateViewHolder inflates a holder for that type, and onBindViewHolder fills it from
 * the entry at the same position. Row clicks and link spans go to listener objects that receive
 * this adapter or the bound item.
 */
package app.favourites.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.application.BaseApplication
import app.databinding.FavouriteRowBinding
import app.databinding.ProgressBarBinding
import app.databinding.QuestionDetailAnswerBinding
import app.databinding.QuestionDetailQuestionRootBinding
import app.databinding.QuestionDetailQuestionRootBindingImpl
import app.databinding.QuestionDetailTextRowBinding
import app.databinding.SkeletonQuestionDetailBinding
import diff.ListDiffCallback
import androidx.recyclerview.widget.DiffUtil as DiffCalculator
import resources.DrawableLoader
import app.favourites.model.FavouriteVideo
import app.feed.AppUtils
import app.feed.ExpandableTextHelper
import app.holder.ProgressBarViewHolder
import app.home.ResponseUtils
import d00.ListUtils
import app.navigation.drawer.CarouselTouchClickListener
import app.navigation.drawer.FooterClickListener
import app.nominations.NominationsAdapter
import app.questions.detail.AnswerClickListener
import app.questions.detail.AnswerLayoutListener
import app.questions.detail.AnswerViewHolder
import app.questions.detail.QuestionTextCallback
import app.questions.detail.QuestionViewHolder
import app.questions.rows.QuestionTextViewHolder
import app.questions.rows.SkeletonViewHolder
import app.questions.viewmodel.QuestionDetailViewModel
import app.scheduler.AppSchedulerProvider
import app.helpers.AppUtils as StringUtils
import app.text.LinkClickSpan
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import app.pelradex.MediaLoader
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.videosearch.model.SiteDetails
import com.oblalin.aurora.sfcore.views.SimpplrImageView

/**
 * Adapter shared by the favourite videos list (mode 0) and the question detail page (mode 1).
 */
class QuestionDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, BindableAdapter<Any> {

    /**
     * Both view-type groups are plain ints, and FAVOURITE_VIEW/VIEW_TYPE_PROGRESS are read only in
     * mode 0 while the rest are read in mode 1, so the shared value 1 means a progress row in mode
     * 0 and a question row in mode 1.
     */
    private val FAVOURITE_VIEW = 0
    private val VIEW_TYPE_PROGRESS = 1
    private val QUESTION_VIEW = 1
    private val ANSWER_VIEW = 2
    private val QUESTION_TEXT = 3
    private val SKELETON_LOADER = 4
    private val ANSWER_LOADER = 6

    /**
     * Backing list for both modes; in mode 0 a null entry stands for a progress row, while in mode
     * 1 every entry must implement IQuestionDetailQuestionModel or getItemViewType fails on its
     * cast.
     */
    val mModelList: ArrayList<Any?> = ArrayList()
    var listener: AdapterView.OnItemClickListener? = null
        private set
    /**
     * Set only by the mode 0 constructor, so the non-null casts of mContext in the favourite
     * binding path depend on the adapter having been built that way.
     */
    var mContext: Context? = null
        private set
    var favouriteListener: FavouriteListener? = null
        private set
    var itemClickCallback: IQuestionDetailPageCallback? = null
        private set
    /**
     * Set only by the mode 1 constructor, together with linksClickInterface and itemClickCallback;
     * the mode 1 holder creation applies !! to all three.
     */
    var quesDetailViewModel: QuestionDetailViewModel? = null
        private set
    var linksClickInterface: ExpandableTextHelper? = null
        private set
    /**
     * Assigned in init from MediaLoader and passed to the question and answer holders; favourite
     * thumbnails load through it directly.
     */
    val mPicasso: Picasso

    /**
     * Fixed for the adapter's lifetime: 0 from the favourites constructor, 1 from the question
     * detail constructor.
     */
    val mode: Int

    constructor(context: Context, listener: AdapterView.OnItemClickListener,
                favouriteListener: FavouriteListener): super() {
        this.mode = 0
        this.mContext = context
        this.listener = listener
        this.favouriteListener = favouriteListener
    }

    constructor(
        quesDetailViewModel: QuestionDetailViewModel,
        linksClickInterface: ExpandableTextHelper,
        itemClickCallback: IQuestionDetailPageCallback
    ): super() {
        this.mode = 1
        this.quesDetailViewModel = quesDetailViewModel
        this.linksClickInterface = linksClickInterface
        this.itemClickCallback = itemClickCallback
    }

    /**
     * Runs before either constructor body and throws IllegalArgumentException when
     * BaseApplication.appContext is null, so neither mode can be created without an application
     * context.
     */
    init {
        val context = BaseApplication.appContext
            ?: throw IllegalArgumentException("Context must not be null.")
        mPicasso = MediaLoader.picasso
    }

    /**
     * Both modes count every entry, null progress entries included.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return mModelList.size
            else -> return mModelList.size
        }
    }

    /**
     * Mode 0 picks by nullness alone; mode 1 uses the entry's own typeOfData, except that an
     * Answer marked isLoaderUi becomes ANSWER_LOADER (6), a type that onCreateViewHolder and
     * onBindViewHolder handle only through their progress-bar fallbacks.
     */
    override fun getItemViewType(position: Int): Int {
        when (mode) {
            0 -> {
                return if (mModelList[position] != null) FAVOURITE_VIEW else VIEW_TYPE_PROGRESS
            }
            else -> {
                // Throws for a null entry or one that does not implement
                // IQuestionDetailQuestionModel.
                val item = mModelList[position] as IQuestionDetailQuestionModel
                return if (item.typeOfData == ANSWER_VIEW && item is Answer) {
                    if (item.isLoaderUi) {
                        ANSWER_LOADER
                    } else {
                        item.typeOfData
                    }
                } else {
                    item.typeOfData
                }
            }
        }
    }

    /**
     * Mode 0 branches on the holder's recorded view type; mode 1 recomputes the type from the
     * position, and every type other than question, text, answer and skeleton falls through to the
     * progress bar branch at the end.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                when (holder.itemViewType) {
                    FAVOURITE_VIEW ->
                        if (holder is FavouriteViewHolder) {
                            val model = mModelList[position] as FavouriteVideo?
                            model?.let { favourite ->
                                holder.binding.tvTitle.text = favourite.title ?: ""
                                // The tag mirrors isFavorited on the icon view, alongside the
                                // matching drawable.
                                if (favourite.isFavorited) {
                                    holder.binding.ivFavourite.tag = "enabled"
                                    holder.binding.ivFavourite.setImageResource(R.drawable.favourite_colour_28)
                                } else {
                                    holder.binding.ivFavourite.tag = "disabled"
                                    holder.binding.ivFavourite.setImageResource(R.drawable.favourites_profile_unselected)
                                }
                                // A fresh FooterClickListener is attached on every bind, so the
                                // click always refers to the favourite currently shown in this
                                // row.
                                holder.binding.ivFavourite.setOnClickListener(FooterClickListener(10, this, favourite))

                                // mContext is non-null here only because mode 0 is always built by
                                // the constructor that sets it.
                                val date = AppUtils.formatRelativeDate(mContext as Context, favourite.modifiedAt)
                                var headerText = ""
                                // With a home-feed item, a date of "2d" gives "In home feed 2d";
                                // otherwise the first site's name is used, as in "In  Ops 2d" with
                                // two spaces after "In"; with no sites the text is "In 2d".
                                headerText = if (favourite.isInHomeFeed) {
                                    "In home feed $date"
                                } else if (favourite.listOfSite.size > 0) {
                                    "In  ${(favourite.listOfSite[0] as SiteDetails).name} " + date
                                } else {
                                    "In $date"
                                }
                                if (favourite.isInHomeFeed) {
                                    holder.binding.tvDetails.text = headerText
                                } else if (!favourite.listOfSite.isEmpty()) {
                                    // With the two spaces after "In", the site name starts at
                                    // index 4; for "Ops", end is 6, and the span covers indices 3
                                    // to 6, the second space plus "Ops".
                                    val end = (favourite.listOfSite[0] as SiteDetails).name.length + 3
                                    holder.binding.tvDetails.setText(headerText, TextView.BufferType.SPANNABLE)
                                    // The span is built on a separate SpannableString and that
                                    // replaces the text set just above; LinkMovementMethod is what
                                    // makes the LinkClickSpan respond to taps.
                                    val span = SpannableString(headerText)
                                        span.setSpan(
                                            LinkClickSpan(3, this, favourite), 3, end + 1,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        holder.binding.tvDetails.text = span
                                    holder.binding.tvDetails.movementMethod =
                                        LinkMovementMethod.getInstance()
                                } else if (favourite.owner != null) {
                                    val owner = favourite.owner!!
                                    val headerText1 = "By ${owner.name} $date"
                                    // For owner "Ann" and date "2d", the text is "By Ann 2d", end
                                    // is 6, and the span covers indices 3 to 6, "Ann" plus the
                                    // following space.
                                    val end = owner.name.length + 3
                                    holder.binding.tvDetails.setText(
                                        headerText1, TextView.BufferType.SPANNABLE)
                                    val span = SpannableString(headerText1)
                                        span.setSpan(
                                            LinkClickSpan(
                                                2,
                                                this,
                                                owner
                                            ), 3, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        holder.binding.tvDetails.text = span
                                    holder.binding.tvDetails.movementMethod =
                                        LinkMovementMethod.getInstance()
                                }

                                // The placeholder is looked up from the same drawable id, and the
                                // !! on it throws if DrawableLoader returns null.
                                AppUtils.tintIcon(R.drawable.album_detail_place_empty, mContext!!)
                                val source = DrawableLoader.getDrawable(mContext as Context, R.drawable.album_detail_place_empty)
                                // Picasso request for the thumbnail: tinted placeholder while
                                // loading, a tinted material drawable on error, and fit plus
                                // centerCrop to scale into the image view's measured size; no
                                // completion callback is used.
                                val request = mPicasso.load(favourite.thumbnailImg)
                                request.placeholder(source!!)
                                val thumbnail: SimpplrImageView = holder.binding.ivThumbnail
                                request.error(AppUtils.createMaterialDrawableTinted(thumbnail.context))
                                request.fit()
                                request.centerCrop()
                                request.into(thumbnail, null)
                                // The click listener is built with the position known at bind
                                // time.
                                holder.binding.itemLayout.setOnClickListener(
                                    CarouselTouchClickListener(this, position, 5)
                                )
                            }
                        }
                    // Holders of this type come from onCreateViewHolder's mode 0 fallback; the
                    // spinner is shown and made indeterminate on every bind.
                    VIEW_TYPE_PROGRESS -> if (holder is ProgressViewHolder) {
                            holder.binding.progressBar.visibility = View.VISIBLE
                            holder.binding.progressBar.isIndeterminate = true
                        }
                }
            }
            else -> {
                // In mode 1 the value 1 means a question row, built by onCreateViewHolder as a
                // QuestionViewHolder, so both casts below rely on the entry at a QUESTION_VIEW
                // position being a QuestionDetailResponse.
                if (getItemViewType(position) == QUESTION_VIEW) {
                    val questionHolder = holder as QuestionViewHolder
                    val response = mModelList[position] as QuestionDetailResponse
                    // Sets the picasso variable on the generated binding and schedules a rebind
                    val rootBindingImpl = questionHolder.binding as QuestionDetailQuestionRootBindingImpl
                    rootBindingImpl.picasso = questionHolder.picasso
                    synchronized(rootBindingImpl) {
                        rootBindingImpl.dirtyFlags = rootBindingImpl.dirtyFlags or 0x200L
                    }
                    rootBindingImpl.notifyPropertyChanged(146)
                    rootBindingImpl.requestRebind()
                    // The holder's own collaborators, not the adapter's fields, are pushed into
                    // the generated binding, followed by the response and a new scheduler provider
                    // for each bind.
                    questionHolder.binding.setViewModel(questionHolder.viewModel)
                    questionHolder.binding.setLinksClickInterface(questionHolder.linksClickInterface)
                    questionHolder.binding.setContext(questionHolder.context)
                    questionHolder.binding.setItemClickCallback(questionHolder.itemClickCallback)
                    questionHolder.binding.setQuesDetailResponse(response)
                    questionHolder.binding.setSchedulerProvider(AppSchedulerProvider())
                    // The answer's changed flag is cleared once the response has been handed to
                    // the binding; a missing answer skips this step.
                    response.answer?.setValueChanged(false)

                    val rootBinding = questionHolder.binding
                    val seeMore = rootBinding.root.context.getString(R.string.common_see_more)
                    val quesDescription: CustomTextView_Regular =
                        rootBinding.parentQuestionLayout.tvQuesDescription
                    // Question body text goes through the expandable-text helper with the
                    // localized "see more" label, and a null id is passed as an empty string; the
                    // callback is built with 0 here and 1 for the answer text below.
                    AppSchedulerProvider.setExpandableText(
                        quesDescription, questionHolder.linksClickInterface, seeMore, response.body,
                        "expanded", response.id ?: "", false, 3, 0,
                        QuestionTextCallback(0, questionHolder, response)
                    )
                    val ansDescription: CustomTextView_Regular =
                        rootBinding.parentQuestionLayout.answerLayout.tvAnsDescription
                    // Safe calls leave the answer body null and its id empty when the response has
                    // no answer.
                    val answerBody = response.answer?.body
                    val answerId = response.answer?.id ?: ""
                    AppSchedulerProvider.setAnswerExpandableText(
                        ansDescription, questionHolder.linksClickInterface, seeMore, answerBody,
                        answerId, QuestionTextCallback(1, questionHolder, response)
                    )
                    // The duplicate question's answer text is set directly, with no expandable
                    // handling, and shows empty when any link in duplicateOf?.answer?.body is
                    // null.
                    val duplicateAnsDescription: CustomTextView_Regular =
                        rootBinding.duplicateQuestionLayout.answerLayout.tvAnsDescription
                    duplicateAnsDescription.text = response.duplicateOf?.answer?.body
                    // AnswerLayoutListener is registered on that view's tree observer during each
                    // bind, so it runs on later layout passes of the view.
                    duplicateAnsDescription.viewTreeObserver.addOnGlobalLayoutListener(
                        AnswerLayoutListener(duplicateAnsDescription, response, questionHolder)
                    )
                    // Each bind installs a new NominationsAdapter on the nested list, sharing the
                    // page callback.
                    questionHolder.binding.parentQuestionLayout.listLayout.recyclerView.adapter =
                        NominationsAdapter(questionHolder.itemClickCallback)
                    // Both answer buttons share AnswerClickListener and differ only in the last
                    // argument, 0 for the primary button and 1 for the secondary one.
                    questionHolder.binding.parentQuestionLayout.answerLayout.btnAnswerPrimary
                        .setOnClickListener(AnswerClickListener(questionHolder, response, 0))
                    questionHolder.binding.parentQuestionLayout.answerLayout.btnAnswerSecondary
                        .setOnClickListener(AnswerClickListener(questionHolder, response, 1))
                } else if (getItemViewType(position) == QUESTION_TEXT) {
                    (holder as QuestionTextViewHolder).bind(mModelList[position] as QuestionUiModel)
                } else if (getItemViewType(position) == ANSWER_VIEW) {
                    (holder as AnswerViewHolder).bind(mModelList[position] as Answer)
                } else if (getItemViewType(position) == SKELETON_LOADER) {
                    (holder as SkeletonViewHolder).binding.setIsLoading(true)
                } else {
                    // Covers ANSWER_LOADER and any other unmatched type: the spinner appears only
                    // while a network is available and is otherwise removed from layout with GONE.
                    if (AppUtils.isNetworkAvailable()) {
                        val progressHolder = holder as ProgressBarViewHolder
                        progressHolder.progressBar.visibility = View.VISIBLE
                        progressHolder.progressBar.isIndeterminate = true
                    } else {
                        (holder as ProgressBarViewHolder).progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Mode 0 maps FAVOURITE_VIEW to a favourite row and anything else to a progress row; mode 1
     * maps its four known types and sends every other type, ANSWER_LOADER included, to a plain
     * progress bar holder.
     */
    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                return when (viewType) {
                    FAVOURITE_VIEW -> {
                        val binding = ResponseUtils.inflateBinding(
                            view, R.layout.sf_video_favorite_row, view,
                            false, null
                        ) as FavouriteRowBinding
                        // The inflated FavouriteRowBinding is wrapped so onBindViewHolder can
                        // reach the title, icon, details, thumbnail and row views through
                        // holder.binding.
                        FavouriteViewHolder(binding)
                    }
                    else -> {
                        val binding = ResponseUtils.inflateBinding(
                            view, R.layout.sf_item_progress_bar, view,
                            false, null
                        ) as ProgressBarBinding

                        ProgressViewHolder(binding)
                    }
                }
            }
            else -> {
                return when (viewType) {
                    QUESTION_VIEW -> {
                        val binding = ResponseUtils.inflate<QuestionDetailQuestionRootBinding>(view, R.layout.sf_question_detail_question_root_layout, view, false, null)
                        // The !! calls throw if this path is reached on an adapter built in mode
                        // 0, because only the mode 1 constructor sets these fields.
                        QuestionViewHolder(
                            binding,
                            mPicasso,
                            quesDetailViewModel!!,
                            linksClickInterface!!, itemClickCallback!!,
                            view.context
                        )
                    }
                    ANSWER_VIEW -> {
                        val binding = ResponseUtils.inflate<QuestionDetailAnswerBinding>(view, R.layout.sf_question_detail_ans_layout, view, false, null)
                        AnswerViewHolder(
                            binding,
                            mPicasso,
                            quesDetailViewModel!!,
                            linksClickInterface!!, itemClickCallback!!,
                            view.context,
                            StringUtils.isNotBlankString(quesDetailViewModel!!.answerId)
                        )
                    }
                    QUESTION_TEXT -> {
                        val binding = ResponseUtils.inflate<QuestionDetailTextRowBinding>(view, R.layout.sf_question_detail_page_text_row_layout, view, false, null)
                        QuestionTextViewHolder(binding, itemClickCallback!!, quesDetailViewModel!!)
                    }
                    SKELETON_LOADER -> {
                        val binding = ResponseUtils.inflate<SkeletonQuestionDetailBinding>(view, R.layout.sf_skeleton_for_question_detail, view, false, null)
                        SkeletonViewHolder(binding)
                    }
                    else ->{
                        // Inflated without data binding because ProgressBarViewHolder takes a
                        // plain View, unlike the mode 0 progress row.
                        val inflated = LayoutInflater.from(view.context).inflate(
                            R.layout.sf_item_progress_bar, view,
                            false
                        )
                        ProgressBarViewHolder(inflated)
                    }
                }
            }
        }
    }

    /**
     * Mode 0 replaces the whole list and redraws everything; mode 1 diffs the old and new lists
     * and dispatches only the changes.
     */
    override fun setData(data: Any) {
        when (mode) {
            0 -> {
                // Any List is accepted here, nulls included, since null entries become progress
                // rows.
                val favList = data as List<Any>
                mModelList.clear()
                mModelList.addAll(favList)
                notifyDataSetChanged()
            }

            else -> {
                // Mode 1 requires an ArrayList, and the cast throws for other list types.
                val list = data as ArrayList<Any>
                // An empty or missing list leaves the current rows untouched, so this path cannot
                // clear the page.
                if (ListUtils.hasItems(list)) {
                    // The diff is computed synchronously while mModelList still holds the old
                    // entries, and the list is swapped before dispatch, so the notifications line
                    // up with the new contents and item count.
                    val diff = DiffCalculator.calculateDiff(ListDiffCallback(mModelList, list, 5))

                    mModelList.clear()
                    mModelList.addAll(list)
                    diff.dispatchUpdatesTo(this)
                }
            }
        }
    }
}
