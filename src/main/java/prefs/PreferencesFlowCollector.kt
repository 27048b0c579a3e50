package prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits downstream the value that each Preferences snapshot holds under the key.
 */
class PreferencesFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as Preferences)[key])
    }
}
