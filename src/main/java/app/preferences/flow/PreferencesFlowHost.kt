package app.preferences.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

/**
 * The DataStore side of the preferences API: reads the entries of its store.
 */
class PreferencesFlowHost(private val dataStore: DataStore<Preferences>) {
    companion object {
        /**
         * The entries of the host's store by name, only those that the allow list names when there is one.
         */
        @JvmStatic
        suspend fun collectEntries(host: PreferencesFlowHost, allowList: Set<String>?): Map<String, Any> =
            host.dataStore.data.first().asMap()
                .filterKeys { allowList == null || it.name in allowList }
                .mapKeys { it.key.name }
    }
}
