/*
 * Tests the enterprise search screen. The screen fetches a token for the saved e-mail from the
 * search service address in the app config, keeps the token in shared preferences, runs the query
 * and loads the results as HTML into its WebView. setUp stores the service address and e-mail, and
 * tearDown resets AppConstants before stopping the backend so the saved config does not carry into
 * later tests. open hosts the fragment in a bare activity with the search string as its argument.
 * The last test reaches the same screen through home's toolbar once the synced config turns
 * enterprise search on.
 */
package com.oblalin.aurora.sfcore.coveo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.application.BaseApplication
import app.settings.SettingsStore
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.waitUntil
import standin.waitFor
import app.session.SessionPrefs
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment

@RunWith(RobolectricTestRunner::class)
class CoveoSearchFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() {
        backend = TestSession.signIn(1)
        // What the app's config sync and profile load leave: the search service's address and the user's e-mail.
        constants.AppConstants.saveAppConfig(AppConfigTable(zeusMicroServiceUrl = backend.baseUrl.trimEnd('/')))
        SettingsStore.getInstance().saveEmail("alex.morgan@company.example")
    }

    @After fun tearDown() {
        constants.AppConstants.reset()
        backend.stop()
    }


    private fun open(searchString: String): CoveoSearchFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CoveoSearchFragment().apply { arguments = Bundle().apply { putString("searchString", searchString) } }
        // commitNow attaches the fragment synchronously, so its views exist as soon as open
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Stays null until something has been loaded into the WebView as data.
     */
    private fun shownPage(fragment: CoveoSearchFragment): String? = shadowOf(fragment.webView).lastLoadDataWithBaseURL?.data

    @Test
    fun theSearchRunsWithTheFetchedTokenAndShowsItsResults() {
        val fragment = open("travel")
        waitUntil { shownPage(fragment) != null }
        // The results match the query: "travel" finds the travel page but not the town hall event.
        assertTrue(shownPage(fragment)!!.contains("Travel policy"))
        assertFalse(shownPage(fragment)!!.contains("Quarterly town hall"))
        // The token is kept under "coveo_token" in the "NextPageTokenPopular" preferences, opened
        // with mode 0 (MODE_PRIVATE), and must equal the fragment's own token.
        val stored = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("coveo_token", null)
        assertEquals(fragment.coveoToken, stored)
        // The token fetch also stores the organization id from its reply.
        assertEquals("standin-org", constants.AppConstants.organizationId)

        fragment.searchInput.setText("town")
        // Pressing search on the keyboard runs the new query in the same fragment.
        fragment.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitUntil { shownPage(fragment)!!.contains("Quarterly town hall") }
    }

    @Test
    fun withoutATokenTheScreenShowsTheErrorAndRunsNoSearch() {
        // Saves an e-mail for which the backend returns no token.
        SettingsStore.getInstance().saveEmail("nobody@company.example")
        val fragment = open("travel")
        waitUntil { fragment.errorView.visibility == View.VISIBLE }
        assertEquals(null, fragment.coveoToken)
        // Without a token, nothing is ever loaded into the WebView.
        assertEquals(null, shownPage(fragment))
    }

    @Test
    fun theToolbarsSearchOpensTheEnterpriseSearchWhereTheOrgHasItOn() {
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup().get()
        home.openSearch()
        // Before the setting is on, the toolbar search opens the autocomplete search, and back
        // closes it again.
        waitUntil("the search") { home.supportFragmentManager.fragments.any { it is AutoCompleteSearchFragment } }
        home.onBackPressedDispatcher.onBackPressed()

        // the e-mail that the token request sends comes from the sign-in's profile load
        SettingsStore.getInstance().saveEmail("")
        // Adds an enterprise search entry to the config the backend serves, which the sync below
        // turns into the setting.
        backend.data.getAsJsonObject("appConfig").add("enterpriseSearchList", com.google.gson.JsonParser.parseString("""[{"type":"coveo"}]"""))
        // the sign-in's config sync
        app.api.ContentRepository.getInstance().fetchAppConfig()
        // Waits until the synced setting is on before opening the search again.
        waitUntil("the setting") { SessionPrefs.isEnterpriseSearch() }
        home.openSearch()
        // Waits until exactly one enterprise search fragment is attached and it holds a token,
        // since querying before then would run no search.
        val fragment = waitFor("the enterprise search") { home.supportFragmentManager.fragments.filterIsInstance<CoveoSearchFragment>().singleOrNull()?.takeIf { it.coveoToken != null } }
        fragment.searchInput.setText("travel")
        fragment.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // Results for "travel" must appear in the WebView.
        waitUntil("the results") { shownPage(fragment)?.contains("Travel policy") == true }
    }
}
