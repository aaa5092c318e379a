/*
 * Binds a seek bar to the device's music stream volume. Dragging the bar writes the volume through
 * AudioManager. While the view is attached, a settings observer reads the stream volume back into
 * the bar and updates the icon, so changes made elsewhere are shown. maxVolume can be lowered to a
 * fraction of the device maximum, which caps both the bar and every write.
 */
package com.prilenia.cameras.views

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.homeautomation.signature.R
import com.prilenia.databinding.VolumeControlBinding

class VolumeControl : FrameLayout, SeekBar.OnSeekBarChangeListener {

    private val binding: VolumeControlBinding
    private val audioManager: AudioManager
    private lateinit var volumeObserver: VolumeObserver
    /**
     * This is the cap for both the seek bar and the volumes written. It starts at the device
     * maximum and only limitMaxVolume changes it.
     */
    private var maxVolume = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding = VolumeControlBinding.inflate(LayoutInflater.from(context), this, true)
        maxVolume = defaultMaxVolume
        binding.volumeSeekBar.max = maxVolume
        binding.volumeSeekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.volumeSeekBar.setOnSeekBarChangeListener(this)
    }

    private fun changeVolumeIcon(currentVolume: Int) {
        val iconRes = when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && audioManager.isStreamMute(
                AudioManager.STREAM_MUSIC
            ) -> R.drawable.ic_volume_off
            // The mute check comes first and only runs on API 23+. With maxVolume 15, the
            // thresholds are 1.5 and 7.5, so volume 1 shows mute, 5 shows down and 8 shows up.
            currentVolume < percentMaxVolume(10) -> R.drawable.ic_volume_mute
            currentVolume >= percentMaxVolume(10) && currentVolume < percentMaxVolume(50) ->
                R.drawable.ic_volume_down
            else -> R.drawable.ic_volume_up
        }
        binding.icon.setImageResource(iconRes)
    }

    private val defaultMaxVolume: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    private fun onVolumeChanged(currentVolume: Int) {
        binding.volumeSeekBar.progress = currentVolume
        changeVolumeIcon(currentVolume)
    }

    private fun percentMaxVolume(percent: Int): Float {
        return (percent / 100f) * maxVolume
    }

    /**
     * Clamps to the range 0 to maxVolume, so a request of 20 with a cap of 9 writes 9.
     */
    private fun processVolume(volume: Int): Int {
        return when {
            volume > maxVolume -> maxVolume
            volume < 0 -> 0
            else -> volume
        }
    }

    /**
     * Takes a fraction, not a percentage: 0.5 means half. Values are clamped to the range 0 to 1.
     */
    private fun processVolumePercentage(percentage: Float): Float {
        return when {
            percentage > 1 -> 1f
            percentage < 0 -> 0f
            else -> percentage
        }
    }

    /**
     * Returns a value on a 0 to 100 scale. If maxVolume is 0, this divides 0 by 0 and gives NaN.
     */
    val currentVolumePercentage: Float
        get() = binding.volumeSeekBar.progress * 100f / maxVolume

    fun limitMaxVolume(percentage: Float) {
        val percentageProcessed = processVolumePercentage(percentage)
        // The result is truncated, e.g. device max 15 × 0.6 gives 9. The current stream volume is
        // not changed here.
        maxVolume = (defaultMaxVolume * percentageProcessed).toInt()
        binding.volumeSeekBar.max = maxVolume
    }

    fun updateVolume(volume: Int) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, processVolume(volume),
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
    }

    fun updateVolume(percentage: Float) {
        val percentageProcessed = processVolumePercentage(percentage)
        // The fraction applies to the limited maximum, so 0.5 of 9 writes 4.
        val audioVolume = (maxVolume * percentageProcessed).toInt()
        updateVolume(audioVolume)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new observer is made on each attach and stored in the lateinit field, so it exists
        // when onDetachedFromWindow unregisters it.
        volumeObserver = VolumeObserver(handler)
        // Descendants are included, so onChange fires for any system setting change, and each time
        // it re-reads the music volume.
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true,
                volumeObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.contentResolver.unregisterContentObserver(volumeObserver)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by the observer arrives with fromUser false, so it is not written back to
        // AudioManager.
        if (fromUser) {
            updateVolume(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    internal inner class VolumeObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            onVolumeChanged(volume)
        }
    }
}
