/*
 * A ViewModel that holds the SavedStateHandle passed to its constructor.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle as c0_2
import androidx.lifecycle.ViewModel as l0_2

class HandleViewModel(handle: c0_2) : l0_2() {

    @JvmField
    val savedStateHandle: c0_2 = handle
}
