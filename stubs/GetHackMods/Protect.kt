// Stand-in for the native-code protection loader that the built app ships (a native library that
// checks the app at start); no such library exists here, so the start runs without it.
package GetHackMods

object Protect {
    /** Would load and start the native protection; nothing to load here. */
    @JvmStatic
    fun initDcc() {
    }
}
