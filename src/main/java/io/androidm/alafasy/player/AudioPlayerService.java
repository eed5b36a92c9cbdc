package io.androidm.alafasy.player;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.d0;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import bytes.Util;

import io.androidm.alafasy.R;
import io.androidm.alafasy.home.DescriptionAdapter;
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails;
import io.androidm.alafasy.remote.local.AppPreferences;

import java.util.ArrayList;

/**
 * Bound service that owns one player, its notification manager and a media session. It enters the
 * foreground when the notification is posted. It stops on unbind, task removal, cancellation or
 * destroy.
 */
public class AudioPlayerService extends Service implements PlayerNotificationManager.NotificationListener,
        AudioManager.OnAudioFocusChangeListener {
    private final IBinder mBinder = new LocalBinder();
    private MediaSessionCompat mediaSession;
    private SimpleExoPlayer player;
    private PlayerNotificationManager playerNotificationManager;
    private MediaSessionConnector mediaSessionConnector;
    /**
     * Set only when a focus change paused playback, so only that pause is undone later.
     */
    private boolean didPlayerPauseFromAudioFocus = false;

    private boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player != null
                && player.b() != Player.STATE_ENDED
                && player.b() != Player.STATE_IDLE
                && player.n();
    }

    private void pausePlayer() {
        if (player == null) {
            return;
        }
        player.a(false);
        player.b();
    }

    /**
     * Saves String.valueOf(player.g()) under CURRENT_PLAY_SONG_TIME before releasing. The
     * notification manager is detached so it no longer refers to the released player.
     */
    private void releasePlayer() {
        if (player != null) {
            Log.d("onTimelineChanged", player.g() + "");
            String songTotalduration = String.valueOf(player.g());
            AppPreferences.INSTANCE.saveString(this, "CURRENT_PLAY_SONG_TIME", songTotalduration);
            player.w0();
            player = null;
            if (playerNotificationManager != null)
                playerNotificationManager.setPlayer(null);
            playerNotificationManager = null;
        }
    }

    private void resumePlayer() {
        if (player == null) {
            return;
        }
        player.a(true);
        player.b();
    }

    /**
     * Requests music-stream focus with this service as the listener before the player is created.
     */
    private void startPlayer() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        player =
                ExoPlayerFactory.newSimpleInstance(/* context= */ this);
    }

    public AudioPlayerService() {
        super();
    }

    /**
     * Creates the player on first use.
     */
    public SimpleExoPlayer getplayerInstance() {
        if (player == null)
            startPlayer();
        Log.d("playeranr", "getplayerInstance");
        return player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any change other than AUDIOFOCUS_GAIN pauses playback while it is playing.
        if (isPlaying() && focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            pausePlayer();
            didPlayerPauseFromAudioFocus = true;
        } else if (didPlayerPauseFromAudioFocus) {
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
    }

    @Override
    public void onDestroy() {
        stopSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The int-flag stopForeground overload exists from API 24 (N).
            stopForeground(1);
        }
        releasePlayer();
        Log.d("playeranr", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(1);
        }
        stopSelf();
        Log.d("playeranr", "onNotificationCancelled");
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below API 24 the service is never made foreground here.
            startForeground(notificationId, notification);
        }
    }

    public void autoPlay() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command discards the current player and creates a new one. START_NOT_STICKY:
        // the system does not recreate the service after killing it.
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
            stopForeground(1);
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
            stopForeground(1);
        }
        releasePlayer();
        return super.onUnbind(intent);
    }

    /**
     * Each song becomes one window, in list order, so window index equals songList index. A
     * non-empty local path is used instead of the media file.
     */
    public void prepareSong(final ArrayList<SongDetails> songList, int position) {
        if (player == null)
            startPlayer();
        ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exo-demo"));
        for (SongDetails song : songList) {
            Uri uri;
            if (!TextUtils.isEmpty(song.getLocalPath())) {
                uri = Uri.parse(song.getLocalPath());
            } else {
                uri = Uri.parse(song.getMediaFile());
            }
            d0.a_2 mediaSourceFactory = new d0.a_2(dataSourceFactory);
            mediaSourceFactory.b(song);
            mediaSource.addMediaSource(mediaSourceFactory.a(uri));
        }

        player.prepare(mediaSource);

        playerNotificationManager =
                PlayerNotificationManager.createWithNotificationChannel(
                        /* context= */ this,
                        getString(R.string.notification_channel),
                        R.string.notification_channel_description,
                        /* notificationId= */ 444,
                        new DescriptionAdapter(this, songList),
                        /* notificationListener= */ this);
        playerNotificationManager.O(true);

        playerNotificationManager.J(0);
        playerNotificationManager.N(0);

        playerNotificationManager.setPlayer(player);
        // position is a songList index. C.TIME_UNSET starts that window at its default position.
        player.seekTo(position, C.TIME_UNSET);
        player.a(true);

        mediaSession = new MediaSessionCompat(this, "rtesfd");
        mediaSession.e(true);

        playerNotificationManager.L(mediaSession.c());


        // Describes each queued song for the media session.
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSession) {
            @Override
            public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
                MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
                // Valid only while windows match songList order, as built above.
                builder.f(songList.get(windowIndex).getId());
                builder.i(songList.get(windowIndex).getName());
                builder.b(songList.get(windowIndex).getDescription());
                return builder.build();
            }
        });
        mediaSessionConnector.v(player, null);

    }

    /**
     * Seeks to 0 so the next play starts from the beginning.
     */
    public void stopPlayer() {
        player.a(false);
        player.stop();
        player.seekTo(0);
    }

    /**
     * Gives in-process clients direct access to this service.
     */
    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }


}
