package com.welbelix.standartstats.ui.news

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.response.ResponseHandler
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class NewsFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() = AppHost.stop(server)


    @Test
    @Config(qualifiers = "fr")
    fun theNewsOfTheDeviceLanguageShowAsCards() {
        val activity = AppHost.openMoreEntry(R.id.navigation_news)
        AppHost.waitFor("the news") { activity.findViewById<View>(R.id.ll_loading).visibility == View.GONE }

        // The device language, fr from the test's qualifiers, is sent as the request's language
        // parameter.
        assertTrue(server.requests().any { it.startsWith("/fortnite-api.com/v2/news?language=fr") })
        val list = activity.findViewById<RecyclerView>(R.id.rv_news_list)
        assertEquals(2, list.adapter!!.itemCount)
        // Adapter position 1 is the second card. Its relative age must equal the app's today
        // string, not a number of days.
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Tidecaller Arrives", card.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Season 30", card.findViewById<TextView>(R.id.tv_category).text.toString())
        assertEquals("A new season of rewards is here.", card.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(activity.getString(R.string.today), card.findViewById<TextView>(R.id.tv_days_since_posted).text.toString())
    }

    @Test
    fun anAnswerWithoutNewsShowsAnEmptyList() {
        val activity = AppHost.openMoreEntry(R.id.navigation_news)
        // The news fragment is the primary navigation fragment inside the activity's primary
        // navigation fragment, so both fragment managers are walked.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as NewsFragment

        // Invoking the handler skips the network. A status 200 answer whose br field is null must
        // still empty the list and hide the loading view.
        ResponseHandler(7, fragment).invoke(JSONObject("""{"status": 200, "data": {"br": null}}"""))

        assertEquals(0, fragment.binding.rvList.adapter!!.itemCount)
        assertEquals(View.GONE, fragment.binding.llLoading.visibility)
    }
}
