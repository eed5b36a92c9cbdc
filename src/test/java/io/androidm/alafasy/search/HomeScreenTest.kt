/*
 * Base class for screen tests that need a signed-in HomeActivity with AudioPlayerService bound.
 * startHome resets BackendServer and the local database and writes the user preferences the
 * activity reads. It then creates the service, registers its binder for bindService, and sets up
 * the activity. The helpers advance the main looper in short steps, switch bottom-navigation tabs,
 * read RecyclerView rows and the playing song, and query the backend directly to get expected
 * values. Subclasses use the helpers only after startHome has run, and closeHome takes the
 * activity down.
 */
package io.androidm.alafasy.search

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.androidm.alafasy.R
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.player.AudioPlayerService
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * HomeActivity signed in as the stand-in's listener account, with the player service bound; the
 * tab screens are reached through the bottom navigation.
 */
abstract class HomeScreenTest {
    val app: Application = RuntimeEnvironment.getApplication()
    lateinit var service: AudioPlayerService
    lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter, so after controller.recreate() it returns the new activity rather than a stale
     * one.
     */
    val home: HomeActivity get() = controller.get()

    @Before
    fun startHome() {
        BackendServer.ensureStarted()
        // Reset after ensureStarted so every test begins from the server's initial data, whatever
        // order tests run in.
        BackendServer.reset()
        AlafasiDataBase.getInstance(app).clearAllTables()
        AppPreferences.putString(app, "USER_ID", "1")
        AppPreferences.putString(app, "MOBILE_NUMBER", "55501234")
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        // The service is created and its binder registered before the activity is built, so the
        // activity's bind reaches this same object, which playing() reads.
        service = Robolectric.setupService(AudioPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.onBind(Intent())
        )
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
    }

    // Destroying the screen clears the tab fragments kept in companion objects.
    @After
    fun closeHome() {
        // Follows the lifecycle order, and the idle runs whatever the teardown posted.
        controller.pause().stop().destroy()
        idle()
    }

    /**
     * idleFor advances the clock by 20 ms and runs tasks due in that window, including delayed
     * ones, which a plain idle would leave queued.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Polls for up to 30 seconds and fails with an IllegalStateException naming what was awaited.
     * The final idle lets work triggered by the change settle.
     */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    fun tab(item: Int) {
        // Setting the selected item goes through the same selection handling as a tap.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        idle()
    }

    /**
     * Reads the tag of the player's current item. It is null when nothing is loaded, and the cast
     * throws if the tag is some other type.
     */
    fun playing() = service.getplayerInstance()?.currentMediaItem?.localConfiguration?.tag as SongDetails?

    fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * Reads only the child views currently laid out, not every adapter item, so long lists give
     * only the visible rows.
     */
    fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Scrolls first and waits for the holder, because the layout for the new position happens on
     * the looper.
     */
    fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Asks the stand-in directly, as the app would, for what a screen should show. */
    fun api(path: String, vararg body: Pair<String, Any>): JsonObject {
        // Every request carries CId "1", matching the USER_ID written in startHome. The extra
        // pairs go through Gson, so booleans and numbers keep their JSON types.
        val request = JsonObject().apply { addProperty("CId", "1"); body.forEach { (k, v) -> add(k, Gson().toJsonTree(v)) } }
        val connection = URL(BackendServer.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("LanguageId", "2")
        connection.setRequestProperty("AppKey", app.getString(R.string.api_app_key))
        connection.outputStream.use { it.write(request.toString().toByteArray()) }
        // A non-2xx reply makes inputStream throw an IOException, which fails the calling test.
        return JsonParser().parse(connection.inputStream.reader().readText()).asJsonObject
    }

    /**
     * Maps each ResponseCollection item to one string field, "Name" unless another key is given.
     */
    fun names(response: JsonObject, key: String = "Name") =
        response["ResponseCollection"].asJsonArray.map { it.asJsonObject[key].asString }
}
