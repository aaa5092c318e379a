/*
 * Lets an Android MediaController drive a libVLC MediaPlayer. Every call tolerates a null player
 * and then reports 0 or false. Duration comes from the player's length in milliseconds. Seeking
 * and progress pass through libVLC's fractional position, converted using that duration.
 */
package com.prilenia.cameras.components

import android.widget.MediaController
import org.videolan.libvlc.MediaPlayer

class MediaPlayerControlImpl(private val mMediaPlayer: MediaPlayer?): MediaController.MediaPlayerControl {
    override fun canSeekForward(): Boolean {
        return true
    }

    override fun getDuration(): Int {
        return mMediaPlayer?.length?.toInt() ?: 0
    }

    override fun pause() {
        mMediaPlayer?.pause()
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun seekTo(pos: Int) {
        // Out-of-range targets are clamped. For example, pos 90000 with duration 60000 sets
        // position 1.0 and the time to the full length.
        if (pos < 0 || duration < pos) {
            if (pos < 0) {
                mMediaPlayer?.setPosition(0.0f)
                mMediaPlayer?.setTime(0L)
            } else if (pos > duration) {
                mMediaPlayer?.setPosition(1.0f)
                mMediaPlayer?.setTime(mMediaPlayer?.length ?: 0L)
            }
        } else {
            // Maps milliseconds to a fraction. For example, 15000 of 60000 gives 0.25.
            mMediaPlayer?.setPosition(1.0f * pos / duration)
        }
    }

    override fun getCurrentPosition(): Int {
        if (mMediaPlayer != null)
        {
            val position = mMediaPlayer.position
            if (position >= 0 && position <= duration)
            {
                // Converts the fraction back to milliseconds. For example, 0.5 × 60000 gives
                // 30000.
                return (position * duration).toInt()
            }
            else if (position < 0)
            {
                return 0
            }
            else if (position > duration)
            {
                return duration
            }
        }
        // Also reached when the player is null.
        return 0
    }

    override fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying ?: false
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun start() {
        mMediaPlayer?.play();
    }

    override fun canPause(): Boolean {
        return true
    }
}
