package app

import androidx.media3.exoplayer.ExoPlayer

/**
 * The onboarding video player, shared by the pages that show it so that it is built once; the
 * onboarding screen releases it when it closes.
 */
object AppHolder {
    @JvmStatic
    var player: ExoPlayer? = null

    /** The same player, under the name the onboarding screen releases it by. */
    @JvmStatic
    var currentHost: ExoPlayer?
        get() = player
        set(value) {
            player = value
        }
}
