package app.navigation

import androidx.lifecycle.c0_2
import androidx.lifecycle.l0_2

class HandleViewModel(handle: c0_2) : l0_2() {

    @JvmField
    val savedStateHandle: c0_2 = handle
}
