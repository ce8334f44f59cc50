// Stand-in for the Agora RTC SDK's RtcEngine (io.agora.rtc). The served full-sdk 3.4.0 needs its
// native libraries, which cannot load on this JVM, so this stand-in does the engine's local work:
// joining a channel (there is no Agora server and so no remote user: the engine gives the local uid
// and reports the join), the broadcaster's microphone level (read with AudioRecord and scaled by
// the recording volume) in volume indications, periodic stats, and audio mixing of a local file
// through MediaPlayer. Callbacks reach the handler on the engine's own event thread, as with the
// real SDK. After destroy() the instance answers every call with ERR_NOT_INITIALIZED.
package io.agora.rtc;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class RtcEngine {

    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int ERR_NOT_READY = 3;
    private static final int ERR_NOT_INITIALIZED = 7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    private static final int ERR_INVALID_APP_ID = 101;

    private static final int MIXING_STATE_PLAYING = 710;
    private static final int MIXING_STATE_PAUSED = 711;
    private static final int MIXING_STATE_STOPPED = 713;
    private static final int MIXING_STATE_FAILED = 714;
    private static final int MIXING_REASON_CAN_NOT_OPEN = 701;
    private static final int MIXING_REASON_ALL_LOOPS_COMPLETED = 723;

    private static final int SAMPLE_RATE = 16000;
    private static final int STATS_INTERVAL_MS = 2000;

    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    private volatile IRtcEngineEventHandler handler;
    private final ScheduledExecutorService events;
    private final Random random = new Random();
    private boolean destroyed;

    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinTime;
    private int volumeInterval;
    private ScheduledFuture<?> volumeTask;
    private ScheduledFuture<?> statsTask;

    private int recordingVolume = 100;
    /** volume of the remote users' voices; there is no remote user here */
    private int playbackVolume = 100;
    private Thread captureThread;
    private volatile int capturedPeak;

    private MediaPlayer mixingPlayer;
    private int mixingPlayoutVolume = 100;
    private int mixingPublishVolume = 100;
    private int mixingCyclesLeft;
    private boolean mixingPrepared;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.handler = handler;
        this.events = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "agora-events");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new RtcEngine(context, appId, handler);
        } else {
            instance.handler = handler;
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance == null) {
            return;
        }
        RtcEngine engine = instance;
        instance = null;
        synchronized (engine) {
            engine.leave();
            engine.destroyed = true;
        }
        engine.events.shutdown();
    }

    // ---------------------------------------------------------------- channel

    public synchronized int setChannelProfile(int profile) {
        // The profile is neither checked nor kept, so any value gives 0 while the engine is alive.
        // The SDK, by contrast, switches the channel between its communication and
        // live-broadcasting modes.
        return destroyed ? -ERR_NOT_INITIALIZED : 0;
    }

    public synchronized int setClientRole(int role) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        updateCapture();
        return 0;
    }

    public synchronized int enableAudioVolumeIndication(int interval, int smooth) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        // smooth is ignored here, while the SDK uses it to smooth the reported levels. An interval
        // of 5 becomes 10, and 0 or less turns indications off.
        volumeInterval = interval <= 0 ? 0 : Math.max(interval, 10);
        if (channel != null) {
            scheduleVolumeIndication();
        }
        return 0;
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (TextUtils.isEmpty(channelName) || channelName.getBytes(Charset.forName("UTF-8")).length > 64) {
            return -ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return -ERR_JOIN_CHANNEL_REJECTED;
        }
        if (TextUtils.isEmpty(appId)) {
            post(new Event() {
                @Override
                public void deliver(IRtcEngineEventHandler h) {
                    h.onError(ERR_INVALID_APP_ID);
                }
            });
            return 0;
        }
        // token and optionalInfo are never read, so any token joins here. The SDK instead has the
        // token checked when the project requires one.
        channel = channelName;
        // With uid 0 the engine picks the user's id itself, a positive 32-bit number.
        uid = optionalUid != 0 ? optionalUid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        joinTime = SystemClock.elapsedRealtime();
        final String joined = channel;
        final int joinedUid = uid;
        post(new Event() {
            @Override
            public void deliver(IRtcEngineEventHandler h) {
                h.onJoinChannelSuccess(joined, joinedUid, (int) (SystemClock.elapsedRealtime() - joinTime));
            }
        });
        scheduleVolumeIndication();
        statsTask = events.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler h = handler;
                if (h != null) {
                    // No network path is measured here: the stand-in has no edge server.
                    h.onRtcStats(new IRtcEngineEventHandler.RtcStats());
                }
            }
        }, STATS_INTERVAL_MS, STATS_INTERVAL_MS, TimeUnit.MILLISECONDS);
        updateCapture();
        return 0;
    }

    public synchronized int leaveChannel() {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        leave();
        return 0;
    }

    private void leave() {
        if (volumeTask != null) {
            volumeTask.cancel(false);
            volumeTask = null;
        }
        if (statsTask != null) {
            statsTask.cancel(false);
            statsTask = null;
        }
        channel = null;
        updateCapture();
        if (mixingPlayer != null) {
            releaseMixing();
        }
    }

    // ---------------------------------------------------------------- volumes

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (volume < 0 || volume > 400) {
            return -ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (volume < 0 || volume > 400) {
            return -ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    // Local level of the broadcaster's microphone (0..255) over the last interval.
    private void scheduleVolumeIndication() {
        if (volumeTask != null) {
            volumeTask.cancel(false);
            volumeTask = null;
        }
        if (volumeInterval <= 0) {
            return;
        }
        volumeTask = events.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                int level;
                synchronized (RtcEngine.this) {
                    if (channel == null || clientRole != Constants.CLIENT_ROLE_BROADCASTER) {
                        return;
                    }
                    level = (int) Math.min(255L, (long) capturedPeak * 255L * recordingVolume / (32768L * 100L));
                    capturedPeak = 0;
                }
                IRtcEngineEventHandler h = handler;
                if (h != null) {
                    IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
                    local.uid = 0;
                    local.volume = level;
                    h.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, level);
                }
            }
        }, volumeInterval, volumeInterval, TimeUnit.MILLISECONDS);
    }

    // A broadcaster in a channel captures the microphone; anyone else does not.
    private void updateCapture() {
        boolean capture = channel != null && clientRole == Constants.CLIENT_ROLE_BROADCASTER;
        if (capture && captureThread == null) {
            captureThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    capture();
                }
            }, "agora-capture");
            captureThread.setDaemon(true);
            captureThread.start();
        } else if (!capture && captureThread != null) {
            captureThread.interrupt();
            captureThread = null;
        }
    }

    private void capture() {
        AudioRecord record = null;
        try {
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            int chunk = SAMPLE_RATE / 50;
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, chunk * 4));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            record.startRecording();
            short[] buffer = new short[chunk];
            long start = SystemClock.elapsedRealtime();
            long samples = 0;
            while (!Thread.currentThread().isInterrupted()) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    return;
                }
                int peak = 0;
                for (int i = 0; i < read; i++) {
                    peak = Math.max(peak, Math.abs((int) buffer[i]));
                }
                synchronized (this) {
                    capturedPeak = Math.max(capturedPeak, peak);
                }
                // Keep to real time even when read() does not block.
                samples += read;
                long ahead = samples * 1000L / SAMPLE_RATE - (SystemClock.elapsedRealtime() - start);
                if (ahead > 0 || read == 0) {
                    Thread.sleep(Math.max(ahead, 20));
                }
            }
        } catch (InterruptedException e) {
            // left the channel or stopped broadcasting
        } catch (RuntimeException e) {
            // no microphone here: the level stays 0
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
        }
    }

    // ---------------------------------------------------------------- audio mixing

    public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (TextUtils.isEmpty(filePath) || cycle == 0 || cycle < -1) {
            return -ERR_INVALID_ARGUMENT;
        }
        if (mixingPlayer != null) {
            releaseMixing();
        }
        // loopback and replace are ignored, so the file is only played on this device through
        // MediaPlayer. The SDK would also publish it to the channel unless loopback is true, and
        // would drop the microphone when replace is true.
        mixingCyclesLeft = cycle;
        final MediaPlayer player = new MediaPlayer();
        mixingPlayer = player;
        mixingPrepared = false;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (RtcEngine.this) {
                    if (mixingPlayer != mp) {
                        return;
                    }
                    mixingPrepared = true;
                    applyMixingVolume();
                    mp.start();
                }
                mixingState(MIXING_STATE_PLAYING, 0);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (RtcEngine.this) {
                    if (mixingPlayer != mp) {
                        return;
                    }
                    if (mixingCyclesLeft == -1 || --mixingCyclesLeft > 0) {
                        mp.seekTo(0);
                        mp.start();
                        return;
                    }
                    releaseMixing();
                }
                mixingState(MIXING_STATE_STOPPED, MIXING_REASON_ALL_LOOPS_COMPLETED);
                post(new Event() {
                    @Override
                    public void deliver(IRtcEngineEventHandler h) {
                        h.onAudioMixingFinished();
                    }
                });
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                synchronized (RtcEngine.this) {
                    if (mixingPlayer != mp) {
                        return true;
                    }
                    releaseMixing();
                }
                mixingState(MIXING_STATE_FAILED, MIXING_REASON_CAN_NOT_OPEN);
                return true;
            }
        });
        try {
            player.setDataSource(filePath);
            player.prepareAsync();
        } catch (Exception e) {
            releaseMixing();
            mixingState(MIXING_STATE_FAILED, MIXING_REASON_CAN_NOT_OPEN);
        }
        return 0;
    }

    public synchronized int pauseAudioMixing() {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (mixingPlayer == null || !mixingPrepared) {
            return -ERR_NOT_READY;
        }
        if (mixingPlayer.isPlaying()) {
            mixingPlayer.pause();
        }
        mixingState(MIXING_STATE_PAUSED, 0);
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (mixingPlayer == null || !mixingPrepared) {
            return -ERR_NOT_READY;
        }
        mixingPlayer.start();
        mixingState(MIXING_STATE_PLAYING, 0);
        return 0;
    }

    public synchronized int stopAudioMixing() {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (mixingPlayer != null) {
            releaseMixing();
            mixingState(MIXING_STATE_STOPPED, 0);
        }
        return 0;
    }

    public synchronized int adjustAudioMixingPlayoutVolume(int volume) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (volume < 0 || volume > 100) {
            return -ERR_INVALID_ARGUMENT;
        }
        mixingPlayoutVolume = volume;
        applyMixingVolume();
        return 0;
    }

    public synchronized int adjustAudioMixingPublishVolume(int volume) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (volume < 0 || volume > 100) {
            return -ERR_INVALID_ARGUMENT;
        }
        // What remote users would hear; there is no remote user here.
        mixingPublishVolume = volume;
        return 0;
    }

    private void applyMixingVolume() {
        if (mixingPlayer != null && mixingPrepared) {
            float v = mixingPlayoutVolume / 100f;
            mixingPlayer.setVolume(v, v);
        }
    }

    private void releaseMixing() {
        MediaPlayer player = mixingPlayer;
        mixingPlayer = null;
        mixingPrepared = false;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
    }

    private void mixingState(final int state, final int reason) {
        post(new Event() {
            @Override
            public void deliver(IRtcEngineEventHandler h) {
                h.onAudioMixingStateChanged(state, reason);
            }
        });
    }

    // ---------------------------------------------------------------- events

    private interface Event {
        void deliver(IRtcEngineEventHandler h);
    }

    private void post(final Event event) {
        try {
            events.execute(new Runnable() {
                @Override
                public void run() {
                    IRtcEngineEventHandler h = handler;
                    if (h != null) {
                        event.deliver(h);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // destroyed
        }
    }
}
