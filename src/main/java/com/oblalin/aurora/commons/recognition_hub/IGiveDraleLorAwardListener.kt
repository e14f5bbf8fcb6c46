package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/** The steps of giving a hub award or a nomination, driven by the host activity. */
interface IGiveDraleLorAwardListener {
    fun setTitle(title: String)
    fun onClickOfBtnNextOfDetailScreen(showPersonalizeAward: Boolean)
    fun onClickOfEditAward()
    fun openShareInFeedFlow()
    fun openCompanyValueScreenOrSkipThis(openScreen: Boolean, suggestedValue: ArrayList<*>, selectedUserList: ArrayList<*> = ArrayList<Any>())
    fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<*>, openScreen: Boolean)
    fun openGiveRecognitionScreen(selectedItem: ArrayList<*>)
    fun awardPostedDone(status: Int, delegateItem: DelegateItem?, isDailyLimit: Boolean)
    fun discardAwardPost()
    fun closeScreen()

    /** The number of awards given so far; hosts that show no count ignore it. */
    fun awardCount(count: Int) {}
}
