/*
 * Robolectric tests of Season's display names, read through the application context's strings, and
 * of the exception for a season number below the first.
 */
package app.cosmetics

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.welbelix.standartstats.util.typed_dataclasses.Season.SeasonNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeasonTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun seasonNamesFollowTheirChapterAndLabels() {
        assertEquals("Season X", Season(10).getDisplayName(context))
        assertEquals("Chapter 2, Season 1", Season(11).getDisplayName(context))
        assertEquals("Chapter 4, Season OG", Season(27).getDisplayName(context))
    }

    @Test(expected = SeasonNotFoundException::class)
    fun aSeasonBeforeTheFirstChapterIsNotFound() {
        // Building the season alone must throw SeasonNotFoundException, since nothing else runs in
        // this test.
        Season(0)
    }
}
