package com.ralsavex.app

import android.media.MediaPlayer

/**
 * A coin sound that played to its end is released and forgotten.
 */
class PlayerCompletionListener(private val activity: MainActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        activity.mediaPlayers.remove(player)
        player.release()
    }
}
