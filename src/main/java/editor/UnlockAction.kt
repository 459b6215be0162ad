package editor

import ads.AdListener2

/**
 * What runs once an ad gate lets a free user through. It can be handed on as a Runnable, as a
 * plain function, as the ad gate's listener (which runs it when the gate is passed, whether or not
 * an ad was shown) or as a callback told whether a rewarded ad was watched (false: nothing happens).
 */
abstract class UnlockAction : Runnable, () -> Unit, (Boolean) -> Unit, AdListener2 {
    override fun onResult(result: Boolean) = run()

    override fun invoke() = run()

    override fun invoke(granted: Boolean) {
        if (granted) run()
    }
}
