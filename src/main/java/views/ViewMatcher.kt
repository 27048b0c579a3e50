package views

import android.view.View

/**
 * Tells whether a view is one of those looked for.
 */
interface ViewMatcher {
    fun matches(view: View): Boolean
}
