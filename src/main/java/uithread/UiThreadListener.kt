package uithread

import android.os.Handler

/**
 * Hands download callbacks on to the UI thread through its handler.
 */
class UiThreadListener(@JvmField val handler: Handler)
