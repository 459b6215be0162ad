/*
 * Runs one small deferred action chosen by an integer code, using a payload whose expected type
 * depends on that code. The constructor stores both values, and run() casts the payload and acts
 * on it. Among the actions are unregistering a receiver, generating an audio session id,
 * recreating an activity, delivering a load result, counting down a release counter, flushing a
 * key-value snapshot to a writer and releasing a video surface. A payload that does not match its
 * code throws ClassCastException when run, and any code outside 0 to 28 goes to the final branch.
 */
package app.callbacks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.e0_2
import androidx.fragment.app.n_2
import androidx.fragment.app.o_2
import androidx.fragment.app.q0_2
import androidx.media3.ui.PlayerView
import app.ads.AdCallbackTen
import app.compat.RecreateCallbacks
import app.compat.RecreateHelper
import app.events.ProcessorHost
import app.functions.ActionCallback
import app.install.ApkInstaller
import app.io.StreamUtils
import app.loader.LoadRequest
import app.loader.ResultListener
import app.logo.adapter.LogoPanel
import app.logo.adapter.PickerHost
import app.media.MediaRefresher
import app.playback.PlaybackLoader
import app.playback.PlaybackMonitor
import app.queue.TaskQueue
import app.render.FrameController
import app.render.RenderState
import app.storage.KeyValueStore
import app.storage.MetadataWriter
import app.support.WriteTask
import app.surface.SurfaceState
import app.sync.ReleaseCounter
import app.tasks.TaskRunner
import app.tracking.EventReporter
import app.util.PostedAction
import app.work.WorkDispatcher
import com.google.android.material.carousel.CarouselLayoutManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The payload and type are fixed at construction, so an instance always runs the same branch each
 * time it runs.
 */
class DeferredTask(val payload: Any, val type: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                // The holder's first value must be the Context that registered the receiver, and
                // its second value the receiver itself.
                val args = payload as ValueHolder
                (args.first as Context).unregisterReceiver(args.second as AudioEventReceiver)
            }
            1 -> {
                val args = payload as AudioEventReceiver
                // Playback is updated only while the controller reports the receiver as
                // registered, so a late run after unregistering does nothing.
                if (args.controller.registered) args.listener.player.updatePlayback(3, false)
            }
            2 -> {
                val args = payload as ActivityHost
                // A fresh audio session id is generated on each run and handed to the host's
                // consumer.
                val token = ApkInstaller.getAudioManager(args.context).generateAudioSessionId()
                args.sessionIdConsumer.accept(token)
            }
            3 -> {
                val host = payload as ProcessorHost
                val activity = host.createEventInfo()
                host.dispatchEvent(activity, 1028, NativeAdLoader(activity))
                // The host's listeners are released only after the event has been dispatched.
                host.listeners.release()
            }
            4 -> {
                val controller = payload as FrameController
                // Once idleTime reaches 300000, the render state is flagged for a reset and the
                // count restarts at zero. Below that value nothing changes.
                if (controller.idleTime >= 300000) {
                    (controller.session.state as RenderState).resetPending = true
                    controller.idleTime = 0L
                }
            }
            5 -> {
                (payload as LogoPanel).setOpen(false)
            }
            6 -> {
                (payload as PickerHost).update()
            }
            7 -> {
                (payload as PlayerView).invalidate()
            }
            8 -> {
                val reporter = payload as EventReporter
                (reporter.dispatcher as TaskQueue).enqueue(QueuedTask(reporter, 13))
            }
            9 -> {
                val activity = payload as Activity
                // A finishing activity is never recreated.
                if (activity.isFinishing) return
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate()
                    return
                }
                // Before P, relaunch through the activity thread by reflection and fall back to a plain recreate.
                val needsRelaunch = sdk == 26 || sdk == 27
                val relaunch: Method? = RecreateHelper.relaunchMethod
                // The wrapped path needs the relaunch method where it is used and at least one
                // stop method. Otherwise the code goes straight to a plain recreate.
                if ((!needsRelaunch || relaunch != null) &&
                    (RecreateHelper.performStopMethod != null || RecreateHelper.legacyStopMethod != null)
                ) {
                    try {
                        // Both the token and the thread must be read successfully. If either is
                        // null, the code falls through to the plain recreate at the end.
                        val token = RecreateHelper.tokenField.get(activity)
                        val thread = if (token != null) RecreateHelper.threadField.get(activity) else null
                        if (token != null && thread != null) {
                            val application: Application = activity.application
                            val callbacks = RecreateCallbacks(activity)
                            // The lifecycle callbacks are registered, and the action carrying the
                            // token is posted, before the recreate begins.
                            application.registerActivityLifecycleCallbacks(callbacks)
                            val handler: Handler = RecreateHelper.mainHandler
                            handler.post(PostedAction(2, callbacks, token))
                            try {
                                if (needsRelaunch) {
                                    relaunch!!.invoke(thread, token, null, null, 0, false, null, null, false, false)
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                // This is posted in finally so it is queued even if the relaunch
                                // throws. After that, the catch below still falls through to a
                                // plain recreate.
                                handler.post(PostedAction(3, application, callbacks))
                            }
                            return
                        }
                    } catch (e: Throwable) {
                        // Fall through to a plain recreate.
                    }
                }
                activity.recreate()
            }
            10 -> {
                val runnable = payload as LoadRequest
                // The done flag makes any later run of the same request a no-op. A null callback
                // still removes the request and marks it done.
                if (!runnable.done) {
                    runnable.callback?.onLoaded(runnable.result)
                    runnable.owner.pendingRequests.remove(runnable)
                    runnable.done = true
                }
            }
            11 -> {
                (payload as ResultListener).deliver(null)
            }
            12 -> {
                val runnable = payload as ReleaseCounter
                // A closed counter is ignored. Because the lock is reentrant, the nested
                // synchronized on the same lock below cannot deadlock.
                synchronized(runnable.lock) {
                    if (runnable.closed) return
                    runnable.count--
                    if (runnable.count <= 0L) {
                        if (runnable.count < 0L) {
                            val error = IllegalStateException()
                            synchronized(runnable.lock) {
                                runnable.error = error
                            }
                        } else {
                            runnable.finish()
                        }
                    }
                }
            }
            13 -> {
                val c: AdCallbackTen = payload as AdCallbackTen
                (c.icon as ImageView).setVisibility(View.VISIBLE)
            }
            14 -> {
                val textView = payload as TextView
                // The width is read when the task runs. For a 200-pixel view, the middle color
                // sits at x = 100, and CLAMP repeats the end colors outside 0 to 200.
                val colorStart = Color.parseColor("#4653DD")
                val colorMiddle = Color.parseColor("#F054CE")
                val colorEnd = Color.parseColor("#FEC363")
                val width = textView.width.toFloat()
                val gradient = LinearGradient(
                    0f, 0f, width, 0f,
                    intArrayOf(colorStart, colorMiddle, colorEnd),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
                textView.paint.shader = gradient
                textView.invalidate()
            }
            15 -> {
                val args = payload as ValueHolder
                (args.second as AtomicReference<Any?>).set(null)
                var map: Map<String, String>? = null
                synchronized(args) {
                    val markable = args.first as AtomicMarkableReference<KeyValueStore>
                    // Only a marked store is copied. The copy is taken under the store's own lock
                    // and wrapped as unmodifiable, so the writer never sees later changes.
                    if (markable.isMarked) {
                        val store = markable.reference
                        synchronized(store) {
                            map = Collections.unmodifiableMap(HashMap(store.entries))
                        }
                        // Clearing the mark means a second run writes nothing until the store is
                        // marked again.
                        markable.set(markable.reference, false)
                    }
                }
                val snapshot = map
                // The write happens outside both locks, using the snapshot taken above.
                if (snapshot != null) {
                    val task = args.third as WriteTask
                    (task.writer as MetadataWriter).writeEntries(task.key as String, snapshot, args.flag)
                }
            }
            16 -> {
                (payload as PlaybackMonitor).listener.notifyChanged()
            }
            17 -> {
                val spinner = payload as PlaybackLoader
                spinner.pendingCount--
            }
            18 -> {
                // Closing is delegated to StreamUtils rather than calling close directly.
                StreamUtils.closeStream(payload as InputStream)
            }
            19 -> {
                (payload as MediaRefresher).refresh()
            }
            20 -> {
                (payload as CarouselLayoutManager).c()
            }
            21 -> {
                LevelPlayNativeAd.c(payload as LevelPlayNativeAd)
            }
            22 -> {
                val spinner = payload as SurfaceState
                val textureView = spinner.surface
                // Players are detached from the surface only when a surface exists. Each one is
                // detached before the surface and texture are released.
                if (textureView != null) {
                    for (listener in spinner.listeners as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.player.setSurface(null)
                    }
                }
                spinner.surfaceTexture?.release()
                textureView?.release()
                // Nulling both fields makes a repeated run skip the listeners and release nothing.
                spinner.surfaceTexture = null
                spinner.surface = null
            }
            23 -> {
                TaskRunner.process(payload as TaskRunner)
            }
            24 -> {
                WorkDispatcher.dispatch(payload as WorkDispatcher)
            }
            25 -> {
                val callback = payload as Ref.ObjectRef<*>
                // The element is read when the task runs, so whichever callback was assigned last
                // is invoked. A null element does nothing.
                val action = callback.element as ActionCallback?
                action?.invoke()
            }
            26 -> {
                val views = payload as ArrayList<View>
                q0_2.a(4, views)
            }
            27 -> {
                val list = payload as n_2
                (list.c as List<o_2>).forEach { it.a.c(list) }
            }
            28 -> {
                Fragment.a(payload as Fragment)
            }
            else -> {
                // Every registered entry must be non-null.
                ((payload as e0_2).n as ArrayList<*>).forEach { checkNotNull(it) }
            }
        }
    }
}
