package dex

import android.content.Context
import androidx.multidex.MultiDex
import java.io.File

/**
 * The secondary-dex install that ApplicationClass runs in attachBaseContext, on androidx.multidex:
 * VMs from ART on (version 2.1 and later) load every dex file themselves and skip it.
 */
object MultiDexInstaller {
    val isVmMultidexCapable: Boolean
        get() {
            val match = Regex("(\\d+)\\.(\\d+)").find(System.getProperty("java.vm.version") ?: "")
                ?: return false
            val major = match.groupValues[1].toInt()
            val minor = match.groupValues[2].toInt()
            return major > 2 || (major == 2 && minor >= 1)
        }

    /** Installs the secondary dex files of the APK at [sourceApk] (data under [dataDir]). */
    fun installDexes(context: Context, sourceApk: File, dataDir: File) {
        MultiDex.install(context)
    }
}
