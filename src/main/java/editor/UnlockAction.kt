package editor

/**
 * What runs once an ad gate lets a free user through. It can be handed on as a Runnable, as a
 * plain function or as a callback told whether the ad was watched (false: nothing happens).
 */
abstract class UnlockAction : Runnable, () -> Unit, (Boolean) -> Unit {
    override fun invoke() = run()

    override fun invoke(granted: Boolean) {
        if (granted) run()
    }
}
