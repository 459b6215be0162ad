package events

import androidx.lifecycle.MutableLiveData

/** App-wide events: [state] is set to true when a purchase has been accepted. */
object AppEvents {
    @JvmField
    val state = MutableLiveData<Boolean>()
}
