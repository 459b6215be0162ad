package preferences.store

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the preferences data store for a named preferences file.
 */
class DataStoreHolder(
    val name: String,
    savedStateHandle: V8.b_2?,
    migrations: Function1<*, *>,
    val scope: CoroutineScope,
) {
    /**
     * Volatile so a store assigned under lock is visible to threads reading without it.
     */
    @Volatile
    var dataStore: e0.d_2? = null

    // Lock object for creating the data store.
    val lock = Any()
}
