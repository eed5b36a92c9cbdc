/*
 * Robolectric tests of AppUtils: LANGUAGE_ID choosing the app locale, every translatable English
 * string having an Arabic entry, and a server song taking the download state stored locally under
 * the same id.
 */
package io.androidm.alafasy.utils

import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun savedLanguageSetsTheLocale() {
        AppPreferences.putString(app, "LANGUAGE_ID", "1")
        AppUtils.setLocale(app)
        assertEquals("ar", app.resources.configuration.locales[0].language)
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        AppUtils.setLocale(app)
        assertEquals("en", app.resources.configuration.locales[0].language)
    }

    @Test
    fun everyShownStringHasAnArabicText() {
        // Paths are relative to the working directory, the module folder under Gradle; the
        // negative lookahead drops a string only when translatable="false" comes right after its
        // name.
        fun names(dir: String) = File("src/main/res/$dir").listFiles()!!.flatMap { file ->
            Regex("<string name=\"(\\w+)\"(?! translatable=\"false\")").findAll(file.readText()).map { it.groupValues[1] }.toList()
        }.toSet()
        assertEquals(emptySet<String>(), names("values") - names("values-ar"))
    }

    @Test
    fun serverSongTakesItsLocalDownloadState() {
        // The local row is inserted first, so syncDownloadStatus can find it by id 901 and copy
        // its state onto an object that has only that id.
        AlafasiDataBase.getDatabase(app).getSongDetailsDao().insert(SongDetails().apply {
            id = "901"; downloaded_status = "200"; localPath = "/sdcard/.alfasy_file/.901.wav"; downloadedID = 4
        })
        val fromServer = SongDetails().apply { id = "901" }
        AppUtils.syncDownloadStatus(fromServer, app)
        assertEquals("200", fromServer.downloaded_status)
        assertEquals("/sdcard/.alfasy_file/.901.wav", fromServer.localPath)
    }
}
