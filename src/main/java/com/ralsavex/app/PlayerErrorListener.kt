package com.ralsavex.app

import android.media.MediaPlayer
import android.util.Log

/**
 * A coin sound that failed is released and forgotten; the error counts as handled.
 */
class PlayerErrorListener(private val activity: MainActivity) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.w("TaskerMain", "coin sound failed what=$what extra=$extra")
        activity.mediaPlayers.remove(player)
        player.release()
        return true
    }
}
