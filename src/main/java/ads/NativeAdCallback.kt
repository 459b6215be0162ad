package ads

import app.dispatch.EventStoreAction
/* Library internals (AppLovin) that nothing in the app calls; not in the build.
import com.applovin.impl.K_2
*/
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.obvovex.create.design.logo.maker.R
import androidx.appcompat.app.AppCompatActivity
/* Library internals (AndroidX concurrent futures); not in the build.
import androidx.lifecycle.J_2
*/
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.io.Serializable
import java.util.Date
import java.util.concurrent.Executor

/**
 * One class plays three roles: native ad listener, completer attacher and Task continuation. Each
 * method casts the untyped fields to the types it needs, so an instance built for one role throws
 * ClassCastException in another.
 */
class NativeAdCallback : NativeAd.OnNativeAdLoadedListener {
	/* Library roles, not in the build: v.i<Any>, Continuation<Any, Any> { */
	val context: Any?
	val container: Any?
	val adJsonId: Any?
	val adSize: Any?
	val owner: Any?

	constructor(owner: Any?, adSize: Any?, context: Any?, container: Any?, adJsonId: Serializable?) {
		this.owner = owner
		this.adSize = adSize
		this.context = context
		this.container = container
		this.adJsonId = adJsonId
	}

	/* Library internals (AndroidX concurrent futures: the completer role); not in the build.
	/**
	 * Here context holds a function rather than an Android Context.
	 */
	constructor(
		owner: Executor,
		adSize: o2.A_2,
		adJsonId: String,
		context: () -> Unit,
		container: J_2
	) {
		this.owner = owner
		this.adSize = adSize
		this.adJsonId = adJsonId
		this.context = context
		this.container = container
	}
	*/

	/* Library internals (AndroidX concurrent futures); not in the build.
	@Suppress("UNCHECKED_CAST")
	override fun attachCompleter(completer: v.h_2<Any>): Any {
		(owner as Executor).execute(
			K_2(
				(adSize as o2.A_2), adJsonId as String, context as () -> Unit,
				(container as J_2), completer, 5
			)
		)
		return Unit
	}
	*/

	override fun onNativeAdLoaded(ad: NativeAd) {
		val nativeAdLoader = owner as NativeAdLoader
		// The previous ad is destroyed before being replaced, so the loader holds at most one live
		// ad.
		nativeAdLoader.nativeAd?.destroy()
		nativeAdLoader.nativeAd = ad
		val style: NativeAdView =
			when ((adSize as NativeAdSize).ordinal) {
				1 -> (context as AppCompatActivity).layoutInflater.inflate(
					R.layout.ad_native_template_google_large,
					null
				) as NativeAdView
				0 -> (context as AppCompatActivity).layoutInflater.inflate(
					R.layout.ad_native_template_google_medium, null
				) as NativeAdView
				2 -> (context as AppCompatActivity).layoutInflater.inflate(
					R.layout.ad_native_template_google_small,
					null
				) as NativeAdView
				else -> throw NoWhenBranchMatchedException()
			}
		// The small template never gets media content. Only the other sizes show or hide
		// media_view.
		if (adSize == NativeAdSize.SMALL) {
			style.setMediaView(style.findViewById<MediaView>(R.id.media_view))
			style.setHeadlineView(style.findViewById(R.id.primary))
			style.setBodyView(style.findViewById(R.id.body))
			style.setCallToActionView(style.findViewById(R.id.cta))
			style.setIconView(style.findViewById(R.id.icon))
			(style?.headlineView as TextView).text = ad.headline
			// A missing body or call-to-action keeps its space (INVISIBLE). A missing icon
			// collapses (GONE).
			if (ad.body == null) {
				style.bodyView?.visibility = View.INVISIBLE
			} else {
				style.bodyView?.visibility = View.VISIBLE
				(style.bodyView as TextView).text = ad.body
			}
			if (ad.callToAction == null) {
				style.callToActionView?.visibility = View.INVISIBLE
			} else {
				style.callToActionView?.visibility = View.VISIBLE
				(style.callToActionView as TextView).text = ad.callToAction
			}
			if (ad.icon == null) {
				style.iconView?.visibility = View.GONE
			} else {
				(style.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
				style.iconView?.visibility = View.VISIBLE
			}
			// The ad is registered only after every asset view is filled in.
			style.setNativeAd(ad)
			val m: MediaContent? = ad.mediaContent
			m?.videoController
		} else {
			style.setMediaView(style.findViewById<MediaView>(R.id.media_view))
			style.setHeadlineView(style.findViewById(R.id.primary))
			style.setBodyView(style.findViewById(R.id.body))
			style.setCallToActionView(style.findViewById(R.id.cta))
			style.setIconView(style.findViewById(R.id.icon))
			(style?.headlineView as TextView).text = ad.headline
			if (ad.mediaContent == null) {
				style.findViewById<View>(R.id.media_view)!!.visibility = View.GONE
			} else {
				style.findViewById<View>(R.id.media_view)!!.visibility = View.VISIBLE
				style.mediaView?.setMediaContent(ad.mediaContent!!)
			}
			if (ad.body == null) {
				style.bodyView?.visibility = View.INVISIBLE
			} else {
				style.bodyView?.visibility = View.VISIBLE
				(style.bodyView as TextView).text = ad.body
			}
			if (ad.callToAction == null) {
				style.callToActionView?.visibility = View.INVISIBLE
			} else {
				style.callToActionView?.visibility = View.VISIBLE
				(style.callToActionView as TextView).text = ad.callToAction
			}
			if (ad.icon == null) {
				style.iconView?.visibility = View.GONE
			} else {
				(style.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
				style.iconView?.visibility = View.VISIBLE
			}
			style.setNativeAd(ad)
			val m: MediaContent? = ad.mediaContent
			m?.videoController
		}
		(container as FrameLayout).removeAllViews()
		container.addView(style)
		// Paid events carry the ad unit id. context must be an Activity here.
		ad.setOnPaidEventListener(
			EventStoreAction(ad, adJsonId as String, context as Activity, 8)
		)
	}


	/* Library internals (Firebase Remote Config fetch continuation) that nothing in the app calls; not in the build.
	@Suppress("UNCHECKED_CAST")
	override fun then(task: Task<Any>): Any {
		val currentTime = container as Date
		val arguments = adJsonId as Map<String, String>
		val fetcher = owner as y6.f_2
		val adTask = adSize as Task<*>
		var retTask: Task<*>
		if (!adTask.isSuccessful) {
			retTask =
				Tasks.forException<Any>(x6.c_2("Firebase Installations failed to get installation ID for fetch.", adTask.exception))
		} else {
			val tokenTask = context as Task<*>
			if (!tokenTask.isSuccessful) {
				retTask =
					Tasks.forException<Any>(x6.c_2("Firebase Installations failed to get installation auth token for fetch.", tokenTask.exception))
			} else {
				val installationId = adTask.result as String
				val installationToken = (tokenTask.result as e6.a_2).a
				try {
					val fetchResponse =
						fetcher.a(
							installationId,
							installationToken,
							currentTime,
							arguments as HashMap<String, String?>
						)
					// A nonzero a returns the response as is. Zero chains through fetcher.f on
					// fetcher.c.
					retTask = if (fetchResponse.a != 0) {
						Tasks.forResult(fetchResponse)
					} else {
						fetcher.f
							.d(fetchResponse.b)
							.onSuccessTask(fetcher.c, ClickThrottle(fetchResponse, 16))
					}
				} catch (e: x6.d_2) {
					retTask = Tasks.forException<Any>(e)
				}
			}
		}
		return retTask
	}
	*/
}
