package io.androidm.alafasy.home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView

import com.google.android.material.bottomnavigation.BottomNavigationView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.AppClass
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.base.UpdateFragment
import io.androidm.alafasy.doc.DocWebVewActivity
import io.androidm.alafasy.home.home_fragment.HomeParrentFragment
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.my_saved.SavedFragment
import io.androidm.alafasy.home.paly.PlayListParrentFragment
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.home.search.SearchParrentFragment
import io.androidm.alafasy.home.settings.SettingsFragment
import io.androidm.alafasy.player.AudioPlayerService
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.vedio.VedioPlayer

import java.util.ArrayList

/**
 * The main screen: five tabs switched by hide and show under one header, and the owner of audio
 * playback through the bound AudioPlayerService.
 */
class HomeActivity : BaseActivity(), UpdateFragment {

    var audioPlayerService: AudioPlayerService? = null
        private set
    private var pendingPlay: Pair<ArrayList<SongDetails>, Int>? = null
    private var activeFragment: Fragment? = null
    private var settingsFragment: SettingsFragment? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The binder is the service's own LocalBinder; a host that hands over none leaves
            // playback unbound.
            audioPlayerService = (binder as? AudioPlayerService.LocalBinder)?.service
            // A song asked for before the service was bound plays now.
            pendingPlay?.let { audioPlayerService?.prepareSong(it.first, it.second) }
            pendingPlay = null
            showPlayer()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            audioPlayerService = null
        }
    }

    private val playerBar = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = updatePlayerBar(player)
    }

    /** Hands the service's current player to the bar (a start command of the service replaces it). */
    private fun showPlayer() {
        val player = audioPlayerService?.getplayerInstance() ?: return
        val view = findViewById<PlayerControlView>(R.id.playerView)
        view.player?.removeListener(playerBar)
        view.player = player
        player.addListener(playerBar)
        updatePlayerBar(player)
    }

    private val Player.currentSong get() = currentMediaItem?.localConfiguration?.tag as SongDetails?

    /** The player bar names the current song and shows only while something is loaded. */
    private fun updatePlayerBar(player: Player) {
        val loaded = player.mediaItemCount > 0
        val name = findViewById<TextView>(R.id.songNamePlayerDetails)
        name.text = player.currentSong?.name
        name.visibility = if (loaded) View.VISIBLE else View.GONE
        findViewById<PlayerControlView>(R.id.playerView).apply { if (loaded) show() else hide() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs are shared instances wired through their factories, so a recreated Home (a
        // language or night mode switch) builds them afresh, on the tab it showed, instead of
        // restoring unwired copies.
        AppCompatDelegate.setDefaultNightMode(if (AppClass.isNightModeEnabled == "true") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(null)
        setContentView(R.layout.activity_home)
        val serviceIntent = Intent(this, AudioPlayerService::class.java)
        startService(serviceIntent)
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)

        // A Home still finishing (a shared link starts a new task) gives up the shared tabs first.
        HomeParrentFragment.fragmentInstance?.takeIf { it.isAdded && it.activity !== this }?.parentFragmentManager?.let { old ->
            old.beginTransaction().apply { old.fragments.forEach { remove(it) } }.commitNowAllowingStateLoss()
        }
        showTab(HomeParrentFragment.newInstance(this))
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        navigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> showTab(HomeParrentFragment.newInstance(this))
                R.id.navigation_search -> showTab(SearchParrentFragment.newInstance())
                R.id.navigation_palylist -> showTab(PlayListParrentFragment.newInstance(this))
                R.id.navigation_my_saved -> showTab(SavedFragment.newInstance())
                R.id.navigation_setting -> showTab(settingsFragment ?: SettingsFragment().also { settingsFragment = it })
            }
            true
        }
        savedInstanceState?.let { navigation.selectedItemId = it.getInt("SELECTED_TAB") }

        // A shared link ("?mi=<id>") reaches here through the splash screen as "songID"; it is
        // opened once, not again when Home is recreated.
        val songId = intent.getStringExtra("songID")
        if (savedInstanceState == null && !songId.isNullOrEmpty()) openSharedSong(songId)
    }

    /**
     * Tabs are added once and then only hidden and shown, so each keeps its state and gets
     * onHiddenChanged.
     */
    private fun showTab(fragment: Fragment) {
        if (fragment === activeFragment) return
        val transaction = supportFragmentManager.beginTransaction()
        activeFragment?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.frameLayout, fragment)
        transaction.commit()
        activeFragment = fragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("SELECTED_TAB", findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }

    override fun setHeaderVisibility(isVisible: Boolean) {
        findViewById<View>(R.id.home_header).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Back first closes the screen on top of the active tab's own stack, through the tab, so the
     * tab can restore its header.
     */
    override fun onBackPressed() {
        val tab = activeFragment
        if (tab is OnFragmentTranjaction && tab.isAdded) {
            val manager = tab.childFragmentManager
            val top = manager.fragments.lastOrNull()
            // Pushed screens are the ones with a back stack entry named after their class.
            if (top != null && (0 until manager.backStackEntryCount).any {
                    manager.getBackStackEntryAt(it).name == top.javaClass.name
                }) {
                tab.removeFragmentToBackStack(top)
                return
            }
        }
        super.onBackPressed()
    }

    private fun openSharedSong(songId: String) {
        val request = ShareSongsDetailsRequest()
        request.sId = songId
        request.cid = AppPreferences.getString(this, "USER_ID")
        request.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
        val viewModel = ViewModelProviders.of(this).get(SongApiViewModel::class.java)
        viewModel.getShareSongDetails(request, getLanguageId())
        viewModel.shareSongDetails!!.observe(this) { response ->
            if (response != null && response.responseStatus == 1 && response.songDetails != null) {
                playNow(arrayListOf(response.songDetails!!), 0, false)
            } else if (response?.responseMessage != null) {
                showToast(response.responseMessage!!)
            }
        }
    }

    /**
     * Videos (media type 2) open the video screen and documents (3) the document screen; anything
     * else is queued in the audio service with the list's other free audio, so next, previous and
     * auto play reach no video, document or plan's song. Subscription-only audio opens the plans
     * instead, as downloads do.
     */
    override fun playNow(songList: ArrayList<SongDetails>, position: Int, shuffle: Boolean) {
        val song = songList[position]
        when {
            song.mediaTypeId == 2 ->
                startActivity(Intent(this, VedioPlayer::class.java).putExtra("SONG_DETAILS", song))
            song.mediaTypeId == 3 ->
                startActivity(Intent(this, DocWebVewActivity::class.java).putExtra("SONG_DETAILS", song))
            song.isSubscriptionRequired ->
                startActivity(Intent(this, SubscriptionListActivity::class.java))
            else -> {
                val queue = songList.filterTo(ArrayList()) { it.mediaTypeId != 2 && it.mediaTypeId != 3 && !it.isSubscriptionRequired }
                val at = queue.indexOfFirst { it === song }
                if (audioPlayerService == null) pendingPlay = Pair(queue, at)
                else audioPlayerService!!.prepareSong(queue, at).also { showPlayer() }
            }
        }
    }

    override fun pauseSong(songDetails: SongDetails) {
        audioPlayerService?.getplayerInstance()?.playWhenReady = false
    }

    /** The song sheet's play resumes its song if that is the one loaded, else plays it. */
    override fun playSong(songDetails: SongDetails) {
        val player = audioPlayerService?.getplayerInstance()
        if (player != null && player.currentSong?.id == songDetails.id)
            player.playWhenReady = true
        else playNow(arrayListOf(songDetails), 0, false)
    }

    override fun onDestroy() {
        unbindService(serviceConnection)
        super.onDestroy()
    }
}
