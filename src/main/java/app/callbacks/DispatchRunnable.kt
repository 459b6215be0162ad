/*
 * Packs a target, a value and an extra object with an integer mode, so that one Runnable type can
 * carry many unrelated deferred calls. run() picks a branch by mode and casts the three fields to
 * the types that branch expects. Modes 0 to 5 feed period-queue and analytics callbacks, mode 3
 * joins a SurfaceView's root surface to a sync group, and mode 6 shows a rewarded ad. The
 * remaining modes end view transitions or pass the triple to static methods. Because the casts
 * happen only inside run(), a mismatched triple fails with ClassCastException when the runnable
 * executes, not when it is built.
 */
package app.callbacks

import ads.DispatchListener
import ads.RewardedInterstitialManager
import analytics.EventCollector
import analytics.PeriodQueueTracker
import analytics.RequestCallback
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import android.window.SurfaceSyncGroup
import collect.ResultSource
import collect.SequenceList
import com.applovin.impl.a5_2
import com.applovin.impl.b5_2
import com.applovin.impl.c2_2
import com.applovin.impl.c4
import com.applovin.impl.d2_2
import com.applovin.impl.e1_2
import com.applovin.impl.h7_2
import com.applovin.impl.i8_2
import com.applovin.impl.l8_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n5_2
import com.applovin.impl.q2_2
import com.applovin.impl.q4_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v1_2
import com.applovin.impl.z2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.ironsource.E9_2
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import events.AdEventDispatcher
import media.EventModel
import media.Period
import session.ResultReceiver2
import session.ResultWrapper
import source.PeriodId
import app.delegate.DelegatingHolder
import tasks.SyncListener
import tracking.AdsTracker
import ui.ViewUtils
import util.Checks
import video.SurfaceHelper
import video.SyncGroupFactory
import video.ViewHolderRef
import java.util.concurrent.Executor

/**
 * The three fields mean nothing until mode is read, and each branch gives them its own types. For
 * example, mode 0 reads them as a ResponseHolder, a ResultSource and a PeriodId.
 */
class DispatchRunnable(val target: Any?, val value: Any?, val extra: Any?, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val adOpFragment = target as ResponseHolder
                val resultList = (value as ResultSource).build()
                val collector = adOpFragment.collector
                val op = collector.player
                val processor = collector.queueTracker
                processor.queue = SequenceList.copyOf(resultList)
                // The playing and reading periods change only when the built list has entries.
                // With an empty list the queue is still replaced, but both periods keep their
                // previous values. With list [A, B] and extra C, the playing period becomes A and
                // the reading period becomes C.
                if (!resultList.isEmpty()) {
                    processor.playingPeriod = resultList[0] as PeriodId
                    processor.readingPeriod = extra as PeriodId
                }
                //init if first call
                if (processor.currentPeriod == null) {
                    // This must follow the queue and period assignments above, because it reads
                    // the new queue and playing period. Once it is set, later runs skip this step
                    // and keep the first period that was resolved.
                    processor.currentPeriod = PeriodQueueTracker.resolveCurrentPeriod(
                        op,
                        processor.queue as SequenceList,
                        processor.playingPeriod as PeriodId?,
                        processor.period as Period
                    )
                }

                // The timeline update runs on every mode-0 call, after the current period is
                // guaranteed to have been set at least once.
                processor.update((op as PlayerHost).timeline())
            }

            1 -> {
                val p = (target as ProcessorWrapper).source.listener as EventCollector
                val pair = value as Pair<*, *>
                // The pair carries the index and the PeriodId, and extra supplies the exception. A
                // pair holding other types fails on these casts before onError is reached.
                p.onError(pair.first as Int, pair.second as PeriodId, extra as Exception)
            }

            2 -> {
                val request = target as ViewHolderRef
                val host = request.owner.player

                val op = host.collector
                // The event time is read once and used both as the sendEvent time and inside the
                // RequestCallback, so both carry the same timestamp.
                val context = op.currentEventTime()
                op.sendEvent(
                    context,
                    1009,
                    RequestCallback(
                        context,
                        value as EventModel,
                        extra as AdInfo,
                        (10)
                    )
                )
            }

            3 -> {
                val holder = target as DelegatingHolder
                val view = value as SurfaceView
                val viewRootImpl = view.rootSurfaceControl
                // getRootSurfaceControl returns null while the view is not attached to a window.
                // In that case nothing happens at all, including the extra runnable.
                if (viewRootImpl != null) {
                    val g: SurfaceSyncGroup = SyncGroupFactory.create()
                    // The group is stored on the holder before anything is added, so the holder
                    // keeps it even if the check below throws.
                    holder.delegate = g

                    // checkState throws when add returns false. That skips the extra runnable and
                    // the transaction apply.
                    Checks.checkState(g.add(viewRootImpl, SyncListener(0)))
                    (extra as Runnable).run()
                    // The transaction is applied only after the extra runnable has run inside the
                    // sync group.
                    SurfaceHelper.apply(viewRootImpl, ViewUtils.newTransaction())
                }
            }

            4 -> {
                val resultWrapper = target as ResultWrapper
                (value as ResultReceiver2).onError(
                    resultWrapper.index,
                    resultWrapper.periodId,
                    extra as Exception
                )
            }

            5 -> {
                val request = target as ViewHolderRef
                val host = request.owner.player

                val op = host.collector
                val context = op.currentEventTime()
                // This sends the same kind of event as mode 2, differing only in event id 1017 and
                // the final argument 7.
                op.sendEvent(
                    context,
                    1017,
                    RequestCallback(
                        context, value as EventModel, extra as AdInfo, 7
                    )
                )
            }

            6 -> {
                val thisRef = target as RewardedInterstitialManager
                val context = value as Activity

                // Any exception from dismiss, show or setting the callback leads to the toast and
                // a false result. The success path never invokes the extra callback here.
                try {
                    thisRef.loadingDialog?.dismiss()
                    // Showing the ad and calling AdsTracker.track() happen only together, when an
                    // ad is present. The content callback is still set afterward either way, which
                    // is a no-op on null.
                    if (thisRef.rewardedAd != null) {
                        thisRef.rewardedAd?.show(context, DispatchListener(thisRef, 1))
                        AdsTracker.track()
                    }
                    thisRef.rewardedAd?.setFullScreenContentCallback(thisRef.contentCallback)
                } catch (e: Exception) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                    (extra as (Boolean) -> Unit).invoke(false)
                }
            }

            7 -> {
                val viewGroup = target as ViewGroup
                val op = extra as androidx.fragment.app.e_2

                // The view transition on the parent is ended before the follow-up call on op runs.
                viewGroup.endViewTransition(value as View)
                op.c.a.c(op)
            }

            8 -> {
                val transition = extra as androidx.fragment.app.n_2
                val fragment = (target as androidx.fragment.app.C0_2).c
                val fragment2 = (value as androidx.fragment.app.C0_2).c

                // Only one of the two transition callbacks is read, depending on the flag. Nothing
                // else happens in this branch.
                if (transition.o) {
                    fragment2.enterTransitionCallback
                } else {
                    fragment.enterTransitionCallback
                }
            }

            9 -> {
                // The Rect and View are passed in reverse order to how they are stored.
                androidx.fragment.app.x0_2.j(extra as Rect, value as View)
            }

            10 -> {
                // From here on, each mode casts target, value and extra and passes them, in that
                // order, to a single static call. The casts decide which overload is used.
                com.applovin.impl.adview.a_2.o(
                    target as com.applovin.impl.adview.a_2,
                    value as String,
                    extra as String
                )
            }

            11 -> {
                c4.g(target as c4, value as View, extra as List<*>)
            }

            12 -> {
                c4.a(target as c4, value as String, extra as Runnable)
            }

            13 -> {
                d2_2.b(target as d2_2, value as c2_2, extra as List<*>)
            }

            14 -> {
                e1_2.b(target as e1_2, value as com.applovin.impl.sdk.ad.b_2, extra as AdEventDispatcher)
            }

            15 -> {
                e1_2.a(target as e1_2, value as List<*>, extra as AdEventDispatcher)
            }

            16 -> {
                h7_2.b(
                    target as com.applovin.impl.sdk.k_2,
                    value as String,
                    extra as com.applovin.impl.sdk.ad.b_2
                )
            }

            17 -> {
                i8_2.d(
                    target as i8_2,
                    value as com.applovin.impl.sdk.network.e_2,
                    extra as AppLovinPostbackListener
                )
            }

            18 -> {
                // The target here is a plain WebView, not an SDK object.
                l8_2.d(target as WebView, value as String, extra as q4_2)
            }

            19 -> {
                MaxAdViewImpl.l(
                    target as MaxAdViewImpl,
                    value as com.applovin.impl.mediation.ads.a_2.a_3,
                    extra as com.applovin.impl.i
                )
            }

            20 -> {
                MaxFullscreenAdImpl.b_2.a(target as MaxFullscreenAdImpl.b_2, value as z2_2, extra as MaxAd)
            }

            21 -> {
                MaxFullscreenAdImpl.b_2.b(target as MaxFullscreenAdImpl.b_2, value as String, extra as MaxError)
            }

            22 -> {
                n5_2.e(target as n5_2, value as b5_2, extra as a5_2.a_2)
            }

            23 -> {
                // A review listener is passed as the first argument, together with the creative id
                // string and the ad.
                q2_2.Q(target as MaxAdReviewListener, value as String, extra as MaxAd)
            }

            24 -> {
                q4_2.a(target as q4_2, value as Executor, extra as q4_2.b_2)
            }

            25 -> {
                com.applovin.impl.sdk.network.b_2.e(
                    target as com.applovin.impl.sdk.network.b_2,
                    value as com.applovin.impl.sdk.network.d_2,
                    extra as AppLovinPostbackListener
                )
            }

            26 -> {
                // Here the target is cast to a different type from the first parameter's name
                // class, and the Bitmap and ImageView follow it.
                ImageViewUtils.g(target as com.applovin.impl.sdk.k_2, value as Bitmap, extra as ImageView)
            }

            27 -> {
                v1_2.l(target as v1_2, value as com.applovin.impl.b_2, extra as q4_2)
            }

            28 -> {
                com.applovin.impl.y0_2.b(
                    target as com.applovin.impl.y0_2,
                    value as com.applovin.impl.u0_2,
                    extra as Activity
                )
            }

            else -> {
                // Every mode not listed above lands here, including negative values and anything
                // above 28. An unexpected mode therefore still casts target to InitRequest and
                // throws if it holds anything else.
                E9_2.d(target as InitRequest, value as Context, extra as InitListener)
            }
        }
    }
}
