/*
 * Plays a raw audio resource once on the music stream at full volume without waiting, releasing
 * the player when playback completes.
 */
package in.fenmevan.nearbymerchant.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import timber.log.Timber;

/**
 * 播放器播放音频管理类
 */

public class MediaPlayerManager {


    public boolean playAudioFromRaw(Context context, int rawId) {
        boolean result = true;
        try {
            // create returns null when the resource cannot be prepared; nothing plays then, but
            // the method still returns true.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
            if (mediaPlayer != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(1.0F, 1.0F);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // No reference to the player is kept, so this callback is the only place it is
                    // released.
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            mp.release();
                        }
                    }
                });

                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Timber.e("playAudioFromRaw func error, the error is %s", e.getMessage());
            result = false;
        }
        return result;
    }
}
