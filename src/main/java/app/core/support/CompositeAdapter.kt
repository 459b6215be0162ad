/*
 * Implements a large set of callback and boundary interfaces in one class, holding a loosely typed
 * target and an integer kind. Each method casts target to the type it needs, so a method called on
 * an adapter built around a different target throws ClassCastException. Where one interface method
 * serves several owners, kind picks the branch: which container to hide, which progress bar to
 * clear, which ad object to notify or which loader to build. The WebView methods pass raw handlers
 * and factory results through fa.a_2.e with a boundary-interface class and cast the result. Other
 * methods cover Glide fetchers and a stream encoder, task listeners that release a latch, menu
 * dispatch and building a proto from a Trace.
 */
package app.core.support

import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.U_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.perf.metrics.Trace
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.LogosCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.TemplatesCategoriesFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import app.category.ClickAction
import app.image.save.ResultCallback
import ads.AdCloseListener
import ads.AdListener2
import banner.BannerLayout
import preview.ImageItemHolder
import preview.ImagePreviewHolder
import app.core.support.k_2
import app.core.support.m_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface

/**
 * target is mutable and is read afresh on every call. kind is fixed and only matters in methods
 * that branch on it; the other methods ignore it.
 */
class CompositeAdapter(var target: Any?, val kind: Int) :
    S.o_2,
    G3.a_2,
    k_2,
    m.m_2,
    WebMessageListenerBoundaryInterface,
    n2.n_2,
    WebViewStartUpCallbackBoundaryInterface,
    PAGAppOpenAdInteractionListener,
    PAGNativeAdInteractionListener,
    p3.s_2,
    p3.a_2,
    j3.b_2,
    p3.D_2,
    AdListener2,
    AdCloseListener,
    ResultCallback,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener {

    /**
     * Derives target from the code and keeps the code as kind: 17 gives ClickAction(26), 21 gives
     * null, 29 gives CountDownLatch(1), and any other value gives p3.A_2(7). For example,
     * CompositeAdapter(29) holds a one-count latch for the task callbacks below.
     */
    constructor(v1: Int) : this(when (v1) {
        17 -> {
            ClickAction(26)
        }

        21 -> {
            null
        }

        29 -> {
            // With a count of one, the first task callback releases every waiter. Later countDown
            // calls on a zero count do nothing.
            CountDownLatch(1)
        }

        else -> {
            p3.A_2(7)
        }
    }, v1)

    /**
     * Stores the database as target under kind 28.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 28)

    constructor(audioAttributes: t0.c_2) : this(run {
        // Builds the AudioAttributes stored as target under kind 24, starting from content type 0,
        // flags 0 and usage 1.
        val builder = AudioAttributes.Builder()
            .setContentType(0)
            .setFlags(0)
            .setUsage(1)
        // Extra builder steps run only on API 29 and up, and two more only on 32 and up. They all
        // run before build, so they apply to the built attributes.
        if (Build.VERSION.SDK_INT >= 29) {
            com.mbridge.msdk.foundation.tools.A_2.h(builder)
        }
        if (Build.VERSION.SDK_INT >= 32) {
            N0.l_2.m(builder)
            N0.l_2.e(builder)
        }
        builder.build()
    }, 24)

    override fun m(menu: m_2?, item: MenuItem): Boolean {
        return (target as ActionMenuView).A?.let {
            ((it as CompositeAdapter).target as Toolbar).run {
                (G.c as CopyOnWriteArrayList<*>).any { provider -> (provider as U_2).a.p(item) } ||
                    (I?.let { listener -> (listener as h.F_2).a.f.onMenuItemSelected(0, item) } ?: false)
            }
        } ?: false
    }

    /**
     * Forwards to the view's v callback and does nothing when v is null.
     */
    override fun j(menu: m_2?) {
        (target as ActionMenuView).v?.j(menu)
    }


    private fun reset() {
    }

    fun logIfEnabled(level: ra.a_2, msg: String) {
        // Only compares the levels; nothing is printed.
        (target as ra.a_2).compareTo(level)
    }

    fun logDebug(msg: String) {
        logIfEnabled(ra.a_2.DEBUG, msg)
    }

    /**
     * The next index comes from the view passed in, but the move is made on the pager held in
     * target's e field. The move only happens when that pager's r flag is set, and true is
     * returned either way. Example: currentItem 2 leads to b(3).
     */
    override fun B(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as x2.o_2).e as ViewPager2
        if (pager.r) {
            pager.b(nextItem)
        }
        return true
    }

    /**
     * Hides the ad container: kind 19 uses the logos fragment and kind 20 the templates fragment,
     * where a null binding skips the change. Any other kind casts target to BannerLayout.
     */
    override fun onAdFailed(adError: String) {
        when (kind) {
            19 -> {
                (target as LogosCategoriesFragment).binding?.adContainer?.visibility = View.GONE
            }

            20 -> {
                (target as TemplatesCategoriesFragment).binding?.adContainer?.visibility = View.GONE
            }

            else -> {
                ((target as BannerLayout).adContainer as android.widget.LinearLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Builds the fetcher over the ContentResolver held as target with flag 1.
     */
    override fun a(uri: Uri): com.bumptech.glide.load.data.e_2<InputStream?> {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    /**
     * Uses only the manager passed in and not target.
     */
    override fun n(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2<InputStream?> {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    override fun b(
        config: F9.l_2,
        callback: X6.h_2
    ) {
        // The config is wrapped in a ClickAction of kind 17, and the callback in an adapter of
        // kind 8. Each is then wrapped in g_2 with 1 before both go to the factory held as target.
        val configHolder = ClickAction(config, 17)
        val configHandler = com.facebook.ads.internal.dynamicloading.g_2(configHolder, 1)
        val callbackAdapter = CompositeAdapter(callback, 8)
        val callbackHandler = com.facebook.ads.internal.dynamicloading.g_2(callbackAdapter, 1)
        (target as WebViewProviderFactoryBoundaryInterface).startUpWebView(configHandler, callbackHandler)
    }

    override fun openLogoEditor(componentName: Boolean) {
        (target as BackgroundMainFragment).run {
            // bgLink must not be null, or !! throws. An empty link starts nothing.
            if (bgLink!!.length > 0) {
                startActivity(
                    Intent(
                        requireActivity(),
                        LogoCreationScreen::class.java
                    ).apply {
                        // The link goes to the editor screen under the "bg_link" extra.
                        putExtra("bg_link", bgLink)
                    })
            }
        }
    }

    /**
     * The factory's raw WebView provider is turned into the typed interface before it is returned.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return fa.a_2.e(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Reports whatever the factory lists, unlike getSupportedFeatures below, which returns a fixed
     * pair.
     */
    override fun d(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Converts the Trace held as target into a v6.O_2. It copies d, k.a, a value computed from k
     * against l, and each counter's current count under its name.
     */
    fun buildProto(): v6.O_2 {
        val trace = target as Trace
        val builder = v6.O_2.A()
        builder.q(trace.d)
        builder.o(trace.k.a)
        builder.p(trace.k.b(trace.l))
        for (counter in trace.e.values) {
            val name = counter.a
            builder.m(counter.b.get(), name)
        }
        val subtraces = trace.h
        if (!subtraces.isEmpty()) {
            // Each subtrace is wrapped in a new adapter of kind 12 and built recursively, so
            // nesting of any depth ends up in the parent proto.
            for (subtrace in subtraces) {
                builder.j(CompositeAdapter(subtrace, 12).buildProto())
            }
        }
        builder.l(trace.attributes)
        val sessions: List<r6.a_2>
        // The session list is copied while holding the monitor of trace.g, and null entries are
        // skipped. Conversion then runs on that unmodifiable snapshot.
        synchronized(trace.g) {
            val nonNullSessions = ArrayList<r6.a_2>()
            for (perfSession in trace.g) {
                if (perfSession != null) {
                    nonNullSessions.add(perfSession)
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions)
        }
        val perfSessions = r6.a_2.b(sessions)
        // Sessions are only added when r6.a_2.b returns a non-null array.
        if (perfSessions != null) {
            builder.d(Arrays.asList(*perfSessions))
        }
        return builder.build() as v6.O_2
    }

    /**
     * Reads the holder's c and d fields, casts them and passes both to l3.i.
     */
    override fun f(): Any {
        val holder = target as B0.m_2
        return l3.i(holder.c as F3.g_2, holder.d as C0.E_2)
    }

    /**
     * The spinner is hidden only for a non-null Drawable, so a null result leaves it showing. Kind
     * 25 targets ImageItemHolder, and any other kind targets ImagePreviewHolder.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            25 -> {
                (result as Drawable?)?.let {
                    (target as ImageItemHolder).binding.progressBar.visibility = View.GONE
                }
            }

            else -> {
                (result as Drawable?)?.let {
                    ((target as ImagePreviewHolder).binding.progressBar as ProgressBar).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The factory argument is not read, and kind alone picks the loader. Kinds 13 and 16 pass this
     * adapter along, and its a and n methods build stream fetchers. Kind 14 expects a p3.A_2
     * target, and any other kind expects a ClickAction.
     */
    override fun g0(factory: p3.x_2): p3.r_2 {
        return when(kind) {
            13 -> p3.b_2(0, target as AssetManager, this)
            14 -> p3.c_2(target as p3.A_2, 1)
            16 -> p3.E_2(this)
            else -> q3.a_2(target as ClickAction)
        }
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return fa.a_2.e(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return fa.a_2.e(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    /**
     * Turns the raw start-up handler into the typed result. requireNonNull throws if that step
     * yields null, before the result is wrapped in a ClickAction for the m2.e_2 target.
     */
    override fun onSuccess(handler: InvocationHandler) {
        val startUpResult =
            fa.a_2.e(
                WebViewStartUpResultBoundaryInterface::class.java,
                handler
            ) as WebViewStartUpResultBoundaryInterface
        Objects.requireNonNull(startUpResult)
        val resultHolder = ClickAction(startUpResult)
        (target as m2.e_2).onSuccess(resultHolder)
    }

    override fun getSupportedFeatures(): Array<String> {
        // Names the two listener features this adapter declares.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun onPostMessage(
        view: WebView,
        webMessageBoundaryInterface: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        jsReplyProxy: InvocationHandler
    ) {
        val message =
            fa.a_2.e(WebMessageBoundaryInterface::class.java, webMessageBoundaryInterface) as WebMessageBoundaryInterface
        val ports = message.ports
        // Each incoming port is wrapped in a ClickAction of kind 15 with the typed port as its
        // delegate.
        val portHolders = arrayOfNulls<ClickAction>(ports.size)
        for (index in ports.indices) {
            val port = ports[index]
            val holder = ClickAction(15)
            holder.delegate =
                fa.a_2.e(WebMessagePortBoundaryInterface::class.java, port) as WebMessagePortBoundaryInterface
            portHolders[index] = holder
        }
        val webMessage: m2.c_2?
        if (n2.k_2.a.b()) {
            val wmpbi =
                fa.a_2.e(
                    WebMessagePayloadBoundaryInterface::class.java,
                    message.messagePayload
                ) as WebMessagePayloadBoundaryInterface
            webMessage = when (wmpbi.type) {
                0 ->
                    m2.c_2(wmpbi.asString)

                1 ->
                    m2.c_2(wmpbi.asArrayBuffer)

                else -> null
            }
        } else {
            webMessage = m2.c_2(message.data)
        }
        // A null message is dropped, and the target listener is never called. Otherwise the reply
        // proxy's peer, cast to n2.f_2, goes to the listener with the message.
        if (webMessage != null) {
            val replyProxy = fa.a_2.e(
                JsReplyProxyBoundaryInterface::class.java,
                jsReplyProxy
            ) as IsomorphicObjectBoundaryInterface
            val replyPeer = replyProxy.getOrCreatePeer(I5.p_2(replyProxy, 4)) as n2.f_2
            (target as m2.d_2).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, replyPeer)
        }
    }

    /**
     * Success, failure and cancel all release the same latch, so a waiter wakes however the task
     * ends.
     */
    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: java.lang.Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }


    /**
     * Kind 10 reports the click through o4.c_2's e, and any other kind through o4.k_2's f. A null
     * callback is skipped.
     */
    override fun onAdClicked() {
        when (kind) {
            10 -> {
                (target as o4.c_2).e?.reportAdClicked()
            }
            else -> {
                (target as o4.k_2).f?.reportAdClicked()
            }
        }
    }

    /**
     * Only kind 10 forwards the close. Other kinds ignore dismissal.
     */
    override fun onAdDismissed() {
        when (kind) {
            10 -> {
                (target as o4.c_2).e?.onAdClosed()
            }

            else -> {
            }
        }
    }

    /**
     * Kind 10 reports opened and then an impression. Other kinds report only the impression.
     */
    override fun onAdShowed() {
        when (kind) {
            10 -> {
                (target as o4.c_2).run {
                    e?.let {
                        it.onAdOpened()
                        e.reportAdImpression()
                    }
                }
            }
            else -> {
                (target as o4.k_2).f?.reportAdImpression()
            }
        }
    }

    /**
     * Copies the input stream into the file using a buffer borrowed from the pool held as target.
     * It returns true only if copying and close succeed, and false on IOException. The input
     * stream is not closed here.
     */
    override fun i(data: Any?, file: File, options: j3.h_2): Boolean {
        val input = data as InputStream
        val arrayPool = target as m3.f_2
        // Requests a 65536-byte buffer. A 150000-byte stream might be read as 65536, 65536 and
        // 18928 bytes before -1 ends the loop.
        val buffer: ByteArray = arrayPool.c(ByteArray::class.java, 65536) as ByteArray
        var output: OutputStream? = null
        return try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read != -1) {
                    output.write(buffer, 0, read)
                    continue
                }
                break
            }
            output.close()
            true
        } catch (e: IOException) {
            if (false) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            false
        } finally {
            // Closes again on every path and ignores errors from that close. This covers the case
            // where an exception skipped the close above.
            output?.run {
                try {
                    close()
                } catch (unused: IOException) {
                }
            }
            // The buffer goes back to the pool whether the copy succeeded or failed.
            arrayPool.g(buffer)
        }
    }

    /**
     * A nested class is resolved by first resolving its declaring class, then looking up its
     * simple name in that descriptor's Q() scope. For example, Outer.Inner resolves Outer, then
     * looks up "Inner". A null outer, or a result that is not Q8.e_2, returns null.
     */
    fun resolveClassDescriptor(javaClass: W8.n_2): Q8.e_2? {
        val fqName = javaClass.c()
        val jClass = javaClass.a
        val declaringClass = jClass.declaringClass
        val outerClass = if (declaringClass != null) W8.n_2(declaringClass) else null
        if (outerClass != null) {
            return resolveClassDescriptor(outerClass)?.Q()?.g(
                p9.f_2.e(jClass.simpleName),
                Y8.b_2.FROM_JAVA_LOADER
            ) as? Q8.e_2
        }
        // A top-level class is looked up by simple name in the package fragment that l8.n_2.j0
        // picks from the fragments the target returns for fqName.e().
        val packageFragment = l8.n_2.j0((target as c9.d_2).c(fqName.e())) as d9.p_2?
        return packageFragment?.let {
            it.k.d.v(p9.f_2.e(jClass.simpleName), javaClass)
        }
    }
}
