/*
 * A bound Android service that owns one ExoPlayer and plays a queue of SongDetails. It shows a
 * media notification and a media session for that queue. Clients bind through LocalBinder and call
 * getplayerInstance or prepareSong. startPlayer creates the player lazily, and releasePlayer tears
 * it down on start commands, unbind, task removal and destruction. prepareSong rebuilds the
 * notification manager and the session connector on each call. A local "PLAYER_TIMER" broadcast
 * schedules a sleep-timer pause on the main looper. Audio focus changes pause and resume playback,
 * and each song that becomes current is reported to the server.
 */
package io.androidm.alafasy.player;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.androidm.alafasy.R;
import io.androidm.alafasy.base.SongApiViewModel;
import io.androidm.alafasy.home.DescriptionAdapter;
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails;
import io.androidm.alafasy.remote.local.AppPreferences;
import io.androidm.alafasy.remote.network.SongListionByUser;

import java.util.ArrayList;

public class AudioPlayerService extends Service implements PlayerNotificationManager.NotificationListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * onBind returns this binder; its getService hands clients the service object itself.
     */
    private final IBinder mBinder = new LocalBinder();
    private MediaSessionCompat mediaSession;
    private SimpleExoPlayer player;
    private PlayerNotificationManager playerNotificationManager;
    private MediaSessionConnector mediaSessionConnector;
    /**
     * Set only when a focus loss paused playback, so a later gain resumes only pauses that focus
     * caused.
     */
    private boolean didPlayerPauseFromAudioFocus = false;
    private final Handler sleepTimerHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single Runnable instance so that removeCallbacks can cancel an earlier schedule.
     */
    private final Runnable sleepTimerEnd = this::pausePlayer;

    /**
     * SleepTimerActivity sends "PLAYER_TIMER" after each change of its stored TIMER_ENABLE and
     * TIMER_VALUE (minutes): playback stops that many minutes later, or the timer is cancelled.
     */
    private final BroadcastReceiver sleepTimerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing any pending pause first makes each broadcast replace the previous schedule
            // instead of adding a second one.
            sleepTimerHandler.removeCallbacks(sleepTimerEnd);
            // No value (logout clears it) means the splash's default of 30 minutes.
            String minutes = AppPreferences.Companion.getString(AudioPlayerService.this, "TIMER_VALUE");
            // Example: TIMER_VALUE "15" with TIMER_ENABLE "true" posts the pause 15 × 60000 =
            // 900000 ms later; any other TIMER_ENABLE value leaves the timer cancelled.
            if ("true".equals(AppPreferences.Companion.getString(AudioPlayerService.this, "TIMER_ENABLE")))
                sleepTimerHandler.postDelayed(sleepTimerEnd,
                        Long.parseLong(TextUtils.isEmpty(minutes) ? "30" : minutes) * 60_000L);
        }
    };

    /**
     * Records a listen on the server for each song that becomes current, as VedioPlayer does.
     */
    private final Player.Listener listenRecorder = new Player.Listener() {
        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            // Items built by prepareSong carry their SongDetails as the tag, which is what the
            // cast relies on.
            if (mediaItem != null && mediaItem.localConfiguration != null)
                recordListen((SongDetails) mediaItem.localConfiguration.tag);
        }
    };

    /**
     * Builds the request from the stored USER_ID, MOBILE_NUMBER and the song's id, and sends it
     * through a new SongApiViewModel with the stored LANGUAGE_ID.
     */
    private void recordListen(SongDetails song) {
        SongListionByUser songListionByUser = new SongListionByUser();
        songListionByUser.setId(AppPreferences.Companion.getString(this, "USER_ID"));
        songListionByUser.setPhoneNo(AppPreferences.Companion.getString(this, "MOBILE_NUMBER"));
        songListionByUser.setSId(song.getId());
        new SongApiViewModel().songListinByUSer(songListionByUser, AppPreferences.Companion.getString(this, "LANGUAGE_ID"));
    }

    private boolean isPlaying() {
        if (player == null) {
            return false;
        }
        // Buffering counts as playing here; only the ended and idle states, or playWhenReady
        // false, count as not playing.
        return player != null
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlayWhenReady();
    }

    private void pausePlayer() {
        if (player == null) {
            return;
        }
        // Clearing playWhenReady pauses but keeps the queue and the position, so resumePlayer can
        // continue from the same point.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Saves String.valueOf(player.getCurrentPosition()) under CURRENT_PLAY_SONG_TIME before releasing. The
     * notification manager is detached so it no longer refers to the released player, and the media
     * session is released with it.
     */
    private void releasePlayer() {
        // Everything is guarded by player != null, so a second call does nothing.
        if (player != null) {
            Log.d("onTimelineChanged", player.getCurrentPosition() + "");
            String currentPosition = String.valueOf(player.getCurrentPosition());
            // The position is stored in milliseconds as a decimal string.
            AppPreferences.Companion.putString(this, "CURRENT_PLAY_SONG_TIME", currentPosition);
            player.release();
            player = null;
            // The notification manager is detached before its reference is dropped.
            if (playerNotificationManager != null)
                playerNotificationManager.setPlayer(null);
            playerNotificationManager = null;
            if (mediaSessionConnector != null) {
                mediaSessionConnector.setPlayer(null);
                // The session is released only when a connector exists; prepareSong creates the
                // two together.
                mediaSession.release();
                mediaSessionConnector = null;
            }
        }
    }

    private void resumePlayer() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    private void startPlayer() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Registers this service as the focus listener, so later changes arrive in
        // onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        player =
                new SimpleExoPlayer.Builder(/* context= */ this).build();
    }

    public AudioPlayerService() {
        super();
    }

    public SimpleExoPlayer getplayerInstance() {
        // Creates the player on first use, so callers always get an instance.
        if (player == null)
            startPlayer();
        Log.d("playeranr", "getplayerInstance");
        return player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any change other than AUDIOFOCUS_GAIN pauses playback while it is playing; only a gain
        // resumes a pause that a focus change made.
        if (isPlaying() && focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            pausePlayer();
            didPlayerPauseFromAudioFocus = true;
        } else if (didPlayerPauseFromAudioFocus && focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            resumePlayer();
            didPlayerPauseFromAudioFocus = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so timer broadcasts reach only a live
        // service.
        LocalBroadcastManager.getInstance(this).registerReceiver(sleepTimerReceiver, new IntentFilter("PLAYER_TIMER"));
    }

    @Override
    public void onDestroy() {
        stopSelf();
        // stopForeground(int) exists from API 24, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        releasePlayer();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sleepTimerReceiver);
        // Drops any pending timer pause so the main looper no longer holds a reference to this
        // service.
        sleepTimerHandler.removeCallbacks(sleepTimerEnd);
        Log.d("playeranr", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        // Dismissing the notification stops the service.
        stopSelf();
        Log.d("playeranr", "onNotificationCancelled");
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Once the player notification is posted, the service is promoted to the foreground
            // with it on API 24 and later.
            startForeground(notificationId, notification);
        }
    }

    /**
     * With AUTO_PLAY_TYPE other than "1" the player pauses at the end of each song instead of
     * going on to the next one.
     */
    public void autoPlay() {
        // Example: "1" passes false, so playback moves on to the next song; any other value,
        // including none, passes true.
        getplayerInstance().setPauseAtEndOfMediaItems(!"1".equals(AppPreferences.Companion.getString(this, "AUTO_PLAY_TYPE")));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command discards the current player and creates a fresh one. START_NOT_STICKY
        // means the system does not restart the service on its own after killing it.
        releasePlayer();
        if (player == null)
            startPlayer();
        Log.d("playeranr", "onStartCommand");
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        releasePlayer();
        Log.d("playeranr", "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("playeranr", "onUnbind");
        stopSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        releasePlayer();
        return super.onUnbind(intent);
    }

    /**
     * position indexes songList. The order is: make sure the player exists, apply auto-play,
     * detach the previous listener, notification and session, build and prepare the queue, attach
     * the notification, seek, play, record the first song, then attach the listener.
     */
    public void prepareSong(final ArrayList<SongDetails> songList, int position) {
        if (player == null)
            startPlayer();
        autoPlay();
        // Removing before adding keeps a single listenRecorder registered across repeated calls.
        player.removeListener(listenRecorder);
        if (playerNotificationManager != null)
            playerNotificationManager.setPlayer(null);
        if (mediaSessionConnector != null) {
            mediaSessionConnector.setPlayer(null);
            mediaSession.release();
        }
        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exo-demo"));
        for (SongDetails song : songList) {
            Uri uri;
            // A local path takes precedence over the remote media file.
            if (!TextUtils.isEmpty(song.getLocalPath())) {
                uri = Uri.parse(song.getLocalPath());
            } else {
                uri = Uri.parse(song.getMediaFile());
            }
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            // The song is stored as the tag so listenRecorder can recover it when its item becomes
            // current.
            MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setTag(song).build();
            mediaSource.addMediaSource(mediaSourceFactory.createMediaSource(mediaItem));
        }

        player.prepare(mediaSource);

        playerNotificationManager =
                new PlayerNotificationManager.Builder(
                        /* context= */ this,
                        /* notificationId= */ 444,
                        getString(R.string.notification_channel))
                        .setChannelNameResourceId(R.string.notification_channel_description)
                        .setMediaDescriptionAdapter(new DescriptionAdapter(this, songList))
                        .setNotificationListener(/* notificationListener= */ this).build();
        playerNotificationManager.setUseChronometer(true);

        playerNotificationManager.setUseFastForwardAction(false);
        playerNotificationManager.setUseRewindAction(false);

        playerNotificationManager.setPlayer(player);
        // seekTo with TIME_UNSET starts the item at position from its default start.
        player.seekTo(position, C.TIME_UNSET);
        player.setPlayWhenReady(true);
        // The starting song is recorded here directly; later songs are recorded by listenRecorder
        // as they become current.
        recordListen(songList.get(position));
        player.addListener(listenRecorder);

        // A new session is created on each call; the previous one was released above.
        mediaSession = new MediaSessionCompat(this, "rtesfd");
        mediaSession.setActive(true);

        // The token ties the notification to this session for the system's media controls.
        playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());


        // Describes each queued song for the media session.
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSession) {
            @Override
            public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
                // Sources were added in songList order, so windowIndex maps directly to a songList
                // index.
                builder.setMediaId(songList.get(windowIndex).getId());
                builder.setTitle(songList.get(windowIndex).getName());
                builder.setDescription(songList.get(windowIndex).getDescription());
                return builder.build();
            }
        });
        // Attaching the player lets the session reflect and control playback.
        mediaSessionConnector.setPlayer(player);

    }

    public void stopPlayer() {
        // Stops playback and returns the current item to its start.
        player.setPlayWhenReady(false);
        player.stop();
        player.seekTo(0);
    }

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }


}
