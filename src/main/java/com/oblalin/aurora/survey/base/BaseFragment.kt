/*
 * Base for the survey fragments. Each instance builds a survey Dagger component in its initializer
 * to fill the view-model factory, and it empties its map of cached views whenever its view is
 * destroyed.
 */
package com.oblalin.aurora.survey.base

import android.view.View
import com.oblalin.aurora.commons.base.BaseCommonFragment
import eo.DaggerSurveyComponent
import g8.Factory
import javax.inject.Inject

open class BaseFragment : BaseCommonFragment() {
    @Inject
    lateinit var viewModelFactory: Factory

    private val cachedViews = mutableMapOf<Int, View>()

    override fun clearCachedViews() {
        cachedViews.clear()
    }


    init {
        val surveyComponent = DaggerSurveyComponent.builder().build()
        surveyComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
