/*
 * Checks the app's network layer in two ways. The first test drives three view models against
 * BackendServer: skipLogin yields a guest id, which is then used to create a playlist and to list
 * that user's playlists. Each result is read from its LiveData with await. The second test builds
 * its own Retrofit client for ApiAuthHelper and aims it at a closed port, a local server answering
 * 500 and one answering an unreadable body. It checks what LoginCallback2 posts in each case.
 */
package io.androidm.alafasy.remote

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import io.androidm.alafasy.R
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.paly.PlayListViewModel
import io.androidm.alafasy.new_register.verify_email.SkipLoginRequest
import io.androidm.alafasy.new_register.verify_email.VerifyUserEmailIViewModel
import io.androidm.alafasy.playlist.create_playlist.CreatePlayListRequest
import io.androidm.alafasy.playlist.create_playlist.CreatePlayListViewModel
import io.androidm.alafasy.register.login.LoginRequest
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.remote.network.ApiAuthHelper
import io.androidm.alafasy.remote.network.LoginCallback2
import io.androidm.alafasy.stub.backend.BackendServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Waits for the value a callback posts, running the main looper meanwhile. */
internal fun <T> LiveData<T>.await(): T {
    // The wait is bounded at 30 seconds, so a callback that never fires fails the test instead of
    // hanging it.
    val end = System.currentTimeMillis() + 30_000
    // Retrofit runs the call on its own thread and posts the callback to the main looper. Idling
    // runs that posted work, and the short sleep gives the network thread time to progress.
    while (value == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // A value that stays null past the deadline becomes an AssertionError, so a LiveData whose
    // real result is null cannot be awaited.
    return value ?: throw AssertionError("no value posted")
}

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Test
    fun viewModelCallsReachTheBackendThroughApiRepository() {
        BackendServer.ensureStarted()
        // The guest id from the skip-login response scopes the next two calls, so the list fetched
        // below should hold only the playlist created here.
        val guest = VerifyUserEmailIViewModel().apply {
            skipLogin(SkipLoginRequest().apply { deviceToken = UUID.randomUUID().toString() }, "2")
        }.skipLoginResponse!!.await().response!!.id.toString()

        val create = CreatePlayListViewModel().apply {
            cratePlayList(CreatePlayListRequest().apply { cId = guest; playListName = "Evening" }, "2")
        }.cratePlayListResponse!!.await()
        assertEquals(1, create.responseStatus)

        val lists = PlayListViewModel().apply {
            getUserPlayList(SongListRequest().apply { cid = guest; pageNo = 1 }, "2")
        }.playListAllResponse!!.await()
        // Exactly one playlist is expected, whose id is the pId the create call returned and whose
        // name is "Evening".
        assertEquals(listOf(create.response!!.pId to "Evening"), lists.responseCollection!!.map { it.id to it.name })
    }

    /** Logs in through the app's ApiAuthHelper and callback against [baseUrl]; returns status and message. */
    private fun login(baseUrl: String): LoginResponse {
        // The client is built here so its base URL can point at each test server; only
        // ApiAuthHelper and LoginCallback2 come from the app.
        val api = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiAuthHelper::class.java)
        val live = MutableLiveData<LoginResponse>()
        // The request body and headers do not affect these outcomes, because the servers below
        // answer every request the same way.
        api.login(LoginRequest(), "application/json", "2", "key").enqueue(LoginCallback2(live))
        return live.await()
    }

    /**
     * Binds to port 0 so the system picks a free port, and answers every path with the given code
     * and body. The finally block stops the server even when block throws.
     */
    private fun <T> serving(code: Int, body: String, block: (String) -> T): T {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { x ->
            val bytes = body.toByteArray()
            // The length sent is the byte count, not the character count, so a non-ASCII body
            // would still match its header.
            x.sendResponseHeaders(code, bytes.size.toLong()); x.responseBody.use { it.write(bytes) }
        }
        server.start()
        try { return block("http://127.0.0.1:${server.address.port}/") } finally { server.stop(0) }
    }

    @Test
    fun failuresReachTheScreensAsErrorResponses() {
        val app = RuntimeEnvironment.getApplication()
        // Opens a socket on a free port and closes it at once, leaving a port that should refuse
        // the connection.
        val closedPort = ServerSocket(0).use { it.localPort }

        val down = login("http://127.0.0.1:$closedPort/")
        // A failed connection yields -500 with the something_went_wrong message.
        assertEquals(-500 to app.getString(R.string.something_went_wrong), down.responseStatus to down.responseMessage)

        val http500 = serving(500, "{}") { login(it) }
        // An HTTP 500 also yields -500, but with the you_may_not_connected_to_server message, so
        // the two failures stay distinguishable.
        assertEquals(-500 to app.getString(R.string.you_may_not_connected_to_server), http500.responseStatus to http500.responseMessage)

        // A JSON array where an object is expected cannot be parsed into LoginResponse. It is
        // reported as -2, and only the presence of a message is checked.
        val unreadable = serving(200, "[\"not\", \"a login\"]") { login(it) }
        assertEquals(-2, unreadable.responseStatus)
        assertNotNull(unreadable.responseMessage)
    }
}
