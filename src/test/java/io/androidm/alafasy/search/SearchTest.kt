/*
 * Drives the search tab of HomeActivity. Typing fills the hint list headerRv, and the keyboard
 * search action fills searchRecyclerView with one row per result section. View-all links open the
 * album or media list inside SearchParrentFragment's child fragments. Expected texts come from the
 * backend through api. Fragments are reached through their companion references, and the tests
 * treat SearchParrentFragment.newInstance() as returning the parent already on screen. Two paging
 * tests set the screen height to decide whether the second page needs a scroll.
 */
package io.androidm.alafasy.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R
import io.androidm.alafasy.home.search.SearchFragment
import io.androidm.alafasy.home.search.SearchParrentFragment
import io.androidm.alafasy.home.search.album_view_all.AlbumViewAllFrgment
import io.androidm.alafasy.home.search.media_view_all.MediaViewAllFragment
import io.androidm.alafasy.home.search.search_hit.HintDetails
import io.androidm.alafasy.home.search.search_hit.SearchHintAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SearchTest : HomeScreenTest() {
    /**
     * A getter, so it re-reads the companion reference and picks up the fragment of a recreated
     * home.
     */
    private val search get() = SearchFragment.searchFragment!!.rootView!!

    /**
     * Fires IME_ACTION_SEARCH as the keyboard would, then waits until at least one section row
     * appears.
     */
    private fun searchFor(text: String): RecyclerView {
        tab(R.id.navigation_search)
        search.findViewById<EditText>(R.id.search_songEdt).setText(text)
        search.findViewById<EditText>(R.id.search_songEdt).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<RecyclerView>(R.id.searchRecyclerView)
        waitFor("results") { results.count() > 0 }
        return results
    }

    @Test
    fun typingGivesHintsAndSearchGivesSectionsThatPlay() {
        tab(R.id.navigation_search)
        // Setting the text alone, with no search action, is enough to bring up hints.
        search.findViewById<EditText>(R.id.search_songEdt).setText("fati")
        val hints = search.findViewById<RecyclerView>(R.id.headerRv)
        waitFor("hints") { hints.count() > 0 }
        val expected = names(api("Api/Songs/SearchSuggestion", "SearchText" to "fati"), "SearchSuggestion")
        assertEquals(expected, hints.texts(R.id.searchSuggistionTxt))

        val results = searchFor("fati")
        val sections = api("Api/Songs/SearchSongs", "SearchText" to "fati")
        // One row per section, with headers in the order of the server's Key values. row() scrolls
        // each one into view, since texts() would see only the rows laid out.
        assertEquals(names(sections, "Key"), (0 until results.count()).map { results.row(it).findViewById<TextView>(R.id.header_tv).text.toString() })
        val audio = results.row(0).findViewById<RecyclerView>(R.id.songsRV)
        assertEquals(listOf("Al-Fatihah"), audio.texts(R.id.bookNameTv))
        audio.row(0).findViewById<View>(R.id.parentLayout).performClick()
        // Tapping the row starts playback of song "101".
        waitFor("Al-Fatihah playing") { playing()?.id == "101" }
    }

    @Test
    fun hintsHoldTheTypedTextForLongTermsAndCategoryNames() {
        tab(R.id.navigation_search)
        val hints = search.findViewById<RecyclerView>(R.id.headerRv)
        // For this longer term the only hint is the typed text itself.
        search.findViewById<EditText>(R.id.search_songEdt).setText("Ramadan Moon (video)")
        waitFor("hints") { hints.count() > 0 }
        assertEquals(listOf("Ramadan Moon (video)"), hints.texts(R.id.searchSuggistionTxt))
        search.findViewById<EditText>(R.id.search_songEdt).setText("Quran Recitations")
        // A category name gives no hints, yet searching it still returns an Audio section first.
        waitFor("no hints") { hints.count() == 0 }
        val results = searchFor("Quran Recitations")
        assertEquals("Audio", results.row(0).findViewById<TextView>(R.id.header_tv).text.toString())
    }

    @Test
    fun aHintShorterThanTheTypedTextIsShown() {
        tab(R.id.navigation_search)
        val hint = HintDetails().apply { searchSuggestion = "Nas"; suggestionKey = "2" }
        // The adapter is built outside the screen with one hint "Nas" and a longer typed text
        // "Nasheeds", and is bound into a throwaway FrameLayout parent.
        val adapter = SearchHintAdapter(home, arrayListOf(hint), SearchParrentFragment.newInstance()).apply { searchText = "Nasheeds" }
        val row = adapter.onCreateViewHolder(FrameLayout(home), 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("Nas", row.itemView.findViewById<TextView>(R.id.searchSuggistionTxt).text.toString())
    }

    @Test
    @Config(qualifiers = "h300dp") // a short screen: the second page waits for a scroll
    fun viewAllListsAlbumsAndMediaPageByPage() {
        // "a" matches broadly enough that the last section is Album.
        val results = searchFor("a")
        val albumSection = results.row(results.count() - 1)
        assertEquals("Album", albumSection.findViewById<TextView>(R.id.header_tv).text.toString())
        albumSection.findViewById<View>(R.id.viewAllTv).performClick()
        idle()
        val albums = AlbumViewAllFrgment.albumViewAllFragment!!.rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The view-all list holds 4 albums, with "Short Surahs" first.
        waitFor("albums") { albums.count() == 4 }
        assertEquals("Short Surahs", albums.row(0).findViewById<TextView>(R.id.bookNameTv).text.toString())
        // Back from the background, the rows stay.
        controller.pause().stop().start().resume()
        idle()
        assertEquals(4, albums.count())

        // An album opens its media; a list longer than a page loads its next page on scrolling.
        albums.row(0).findViewById<View>(R.id.parentLayout).performClick()
        idle()
        val parent = SearchParrentFragment.newInstance()
        // A lambda, so each call reads the current last child fragment, which changes after back
        // and after a new fragment is added.
        val media = { (parent.childFragmentManager.fragments.last() as MediaViewAllFragment).rootView!! }
        var list = media().findViewById<RecyclerView>(R.id.recyclerView)
        // The first album opens a list of 6 media.
        waitFor("album media") { list.count() == 6 }
        media().findViewById<View>(R.id.backImg).performClick()
        parent.addFragmentToBackStack(MediaViewAllFragment.newInstance(parent, "Media", "0", "", ""))
        idle()
        list = media().findViewById(R.id.recyclerView)
        // The first page holds 10 items. Scrolling to position 9, the last one, loads the next
        // page and brings the count to 12.
        waitFor("first page") { list.count() == 10 }
        list.scrollToPosition(9)
        waitFor("second page") { list.count() == 12 }
    }

    @Test
    @Config(qualifiers = "h2000dp") // the first page fits on the screen
    fun aMediaListThatFitsOnTheScreenLoadsItsNextPage() {
        tab(R.id.navigation_search)
        val parent = SearchParrentFragment.newInstance()
        parent.addFragmentToBackStack(MediaViewAllFragment.newInstance(parent, "Media", "0", "", ""))
        idle()
        val list = (parent.childFragmentManager.fragments.last() as MediaViewAllFragment).rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
        // On this tall screen all 10 first-page rows fit, so no scroll can happen; the list must
        // fetch the second page by itself to reach 12.
        waitFor("both pages") { list.count() == 12 }
    }

    @Test
    fun viewAllListsOfARecreatedHomeGoBackInIt() {
        // The second pass runs after controller.recreate, so view-all and back must work through
        // the companion references of the recreated home.
        repeat(2) {
            val results = searchFor("a")
            for (section in listOf(0, results.count() - 1)) { // media, then albums
                results.row(section).findViewById<View>(R.id.viewAllTv).performClick()
                idle()
                val parent = SearchParrentFragment.newInstance()
                parent.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.backImg).performClick()
                idle()
                // After going back, the parent's child fragments hold only SearchFragment.
                assertEquals(listOf(SearchFragment::class.java), parent.childFragmentManager.fragments.map { it.javaClass })
            }
            controller.recreate()
            idle()
        }
    }
}
