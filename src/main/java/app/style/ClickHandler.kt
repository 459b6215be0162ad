/*
 * Forwards a view click to the owner's listener as a (position, element) call, reading the shared
 * reference's element at click time; both kind branches make the same call.
 */
package app.style

import app.logo.adapter.MultiTypeAdapter as CollapsibleBannerAd

import android.view.View

import callbacks.Callback1
import callbacks.Callback2


import kotlin.jvm.internal.Ref

class ClickHandler(val owner: CollapsibleBannerAd, val position: Int, val ref: Ref.ObjectRef<*>, val kind: Int) : Callback1 {

    override fun invoke(view: Any?): Any {
        view as View
        when (kind) {
            0 -> (owner.listener as Callback2?)?.invoke(position, ref.element)
            else -> (owner.listener as Callback2?)?.invoke(position, ref.element)
        }
        return Unit
    }
}
