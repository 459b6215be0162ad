package preferences.store

/**
 * Copies the SharedPreferences entries that the preferences snapshot doesn't hold yet
 * into a new, frozen snapshot.
 */
class SharedPrefsMigration {
    /**
     * @param sharedPrefsView SharedPreferences read-view for the source file; a null key set
     *   means all of its keys are migrated.
     * @param dataStorePrefs Snapshot we're building on.
     * @return A frozen snapshot holding [dataStorePrefs] plus the migrated entries.
     */
    fun migrate(sharedPrefsView: c0.e_2, dataStorePrefs: e0.b_2): e0.b_2 {
        // Keys already present in the snapshot win, so matching SharedPreferences entries are
        // dropped rather than overwriting them.
        val existingKeys = dataStorePrefs.a().keys.map { it.a }
        // A null key set keeps every key; sets are copied so the snapshot does not share the set
        // that SharedPreferences returned.
        val prefs = sharedPrefsView.a.all
            .filter { (key, _) -> sharedPrefsView.b?.contains(key) ?: true }
            .mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value } // copy sets
            .filterKeys { it !in existingKeys }

        // Entries are added to a copy made with false, then the result is rewrapped with true as
        // the frozen snapshot.
        return e0.b_2(dataStorePrefs.a().toMutableMap(), false).apply {
            prefs.forEach { (key, value) ->
                @Suppress("UNCHECKED_CAST")
                when (value) {
                    is Boolean -> e(e0.f_2(key), value)
                    is Float -> e(e0.f_2(key), value)
                    is Int -> e(e0.f_2(key), value)
                    is Long -> e(e0.f_2(key), value)
                    is String -> e(e0.f_2(key), value)
                    is Set<*> -> e(com.bumptech.glide.c_2.y0(key), value as Set<String>)
                    else -> Unit // skip unsupported
                }
            }
        }.let { e0.b_2(it.a().toMutableMap(), true) }
    }
}
