package observers

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [callback]. [kind] only tells the observing
 * screens apart; every kind forwards the value the same way.
 */
class LiveDataObserver(val kind: Int, val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
