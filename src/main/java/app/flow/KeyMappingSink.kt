package app.flow

import androidx.datastore.preferences.core.Preferences
import app.preferences.flow.PreferenceUtils
import app.tasks.PermissionTask
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits downstream the decoded value that each Preferences holds under the key.
 */
class KeyMappingSink(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val encoder: PermissionTask,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(PreferenceUtils.decodeValue((value as Preferences)[key], encoder))
    }
}
