package app.delegate

import app.category.findProgress

import android.app.Activity
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.ProgressBar
/* Imports of the library-internal members below.
import com.bytedance.sdk.component.kg.fxn.ckl
import com.bytedance.sdk.component.kg.fxn.gff
import com.bytedance.sdk.component.kg.fxn.kg_2
import com.bytedance.sdk.component.kg.fxn.zu
*/
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.TimeoutException

/**
 * Wraps a single delegate object. Each interface method casts it to the one type that method
 * needs, so calling a method whose type does not match how this holder was built throws
 * ClassCastException.
 */
/* Library internals (Kotlin reflection descriptors, SQLite, media3, Pangle, Room, Material swipe-dismiss) that nothing in the app calls; not in the build.
class DelegatingHolder : C9.f_2, X6.l_2, D0.k_2, I7.I_2, G5.a_2, Q8.s_2, J2.i, J6.m_2, Q8.l_2, S.o_2, M0.d_2,
    R.n_2, O4.a_2, P9.a_2, gff, R.c_2, Z1.b_2 {
*/
class DelegatingHolder : RequestListener<Drawable> {

    companion object {
        /**
         * Volatile so a value set on one thread is visible to readers on other threads without
         * extra locking.
         */
        @JvmField
        @Volatile
        var instance: DelegatingHolder? = null
    }

    @JvmField
    var delegate: Any? = null

/*
    constructor(kind: Int) {
        delegate = when (kind) {
            10 -> A0.u0_2(1)
            21 -> e5.e_2(23)
            else -> HashSet<Any?>()
        }
    }

    constructor(container: K8.D_2) {
        this.delegate = container
    }

    constructor(openHelper: a2.d_2) {
        this.delegate = openHelper
    }

    constructor(data: ClipData, flags: Int) {
        this.delegate = C0.A_2.n(data, flags)
    }

*/
    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor()

/*
    /**
     * Builder-style members like this one ignore their argument and return the same instance.
     */
    override fun A(additionalAnnotations: R8.h_2): Q8.s_2 {
        return this
    }

    override fun B(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        // On dismissal the view is pushed one full width off screen and hidden. The sign depends
        // on the swipe direction and whether layout is right-to-left (layoutDirection 1).
        if (behavior.v(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.d
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun C(descriptor: T8.M, data: Any?): Any? {
        // Several visitor methods route through Q, so they all produce the same container-bound
        // object.
        return Q(descriptor, data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun D(node: Any?): Iterable<*> {
        val classDescriptor = node as Q8.e_2
        val owner = delegate as P8.o_2
        val list = ArrayList<d9.i>()
        // Keeps only supertypes whose classifier resolves to a class descriptor that the owner can
        // convert. Other supertypes are skipped, not reported.
        for (supertype in classDescriptor.p().j() as Iterable<G9.y_2>) {
            val classifier = supertype.g0().i()
            val original = classifier?.a()
            val superClass = original as? Q8.e_2
            val converted: d9.i? = if (superClass != null) owner.f(superClass) else null
            if (converted != null) {
                list.add(converted)
            }
        }
        return list
    }

    override fun E(descriptor: Q8.I_2?, data: Any?): Any? {
        return null
    }

    override fun F(descriptor: Q8.L_2, data: Any?): Any? {
        // Counts the accessors that are present (0 to 2). Together with mutability, this picks one
        // of six property classes. Any other combination throws.
        val accessorCount = (if (descriptor.I() != null) 1 else 0) + (if (descriptor.L() != null) 1 else 0)
        val isMutable = descriptor.K()
        val container = delegate as K8.D_2
        if (isMutable) {
            when (accessorCount) {
                0 -> return K8.H(container, descriptor)
                1 -> return K8.J_2(container, descriptor)
                2 -> return K8.L_2(container, descriptor)
            }
        } else {
            when (accessorCount) {
                0 -> return K8.X_2(container, descriptor)
                1 -> return K8.a0(container, descriptor)
                2 -> return K8.d0_2(container, descriptor)
            }
        }
        throw K8.p0("Unsupported property: $descriptor")
    }

    override fun G(descriptor: T8.d_2?, data: Any?): Any? {
        return null
    }

    override fun H(name: p9.f_2): Q8.s_2 {
        return this
    }

    override fun I(descriptor: Q8.S_2?, data: Any?): Any? {
        return null
    }

    override fun J(): Q8.s_2 {
        return this
    }

    override fun K(parameter: T8.d_2?): Q8.s_2 {
        return this
    }

    override fun L(): Q8.s_2 {
        return this
    }

    override fun M(flags: Int) {
        C0.A_2.y(delegate as ContentInfo.Builder, flags)
    }

    override fun N(adError: String) {
        (delegate as D7.c_2).b().c.visibility = View.GONE
    }

    override fun O(descriptor: Q8.i, data: Any?): Any? {
        return Q(descriptor, data)
    }

    override fun P(view: View, insets: R.n0_2): R.n0_2 {
        val dialog = delegate as N4.l_2
        val previous = dialog.m
        if (previous != null) {
            // The old callback is removed before it is replaced, so only the latest edge-to-edge
            // callback stays registered.
            dialog.f.W.remove(previous)
        }
        val edgeToEdge = N4.k_2(dialog.i, insets)
        dialog.m = edgeToEdge
        edgeToEdge.e(dialog.window)
        val behavior = dialog.f
        val callback = dialog.m
        val callbacks = behavior.W
        // This guard keeps the callback from being added twice if it is already in the list.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return insets
    }

    override fun Q(descriptor: Q8.t_2, data: Any?): Any? {
        return K8.F_2(delegate as K8.D_2, descriptor)
    }

    override fun R(key: J2.b_2, bitmap: Bitmap, extras: Map<*, *>) {
        val size = j5.b_2.r(bitmap)
        (delegate as J2.j).n(key, bitmap, extras, size)
    }

    override fun S(): Boolean {
        return true
    }

    override fun T(): Long {
        return 0L
    }

    override fun U(descriptor: Q8.e_2?, data: Any?): Any? {
        return null
    }

    override fun V(bundle: Bundle?) {
        (delegate as x5.c_2).a("clx", "_ae", bundle)
    }

    override fun W(first: Long, second: Long): Long {
        return 1L
    }

    override fun X(visibility: Q8.n_2): Q8.s_2 {
        return this
    }

    override fun Y(): Q8.s_2 {
        return this
    }

    @Throws(IOException::class)
    fun readCacheEntry(): D2.i? {
        val cache = delegate as A0.c_2
        val diskCache = cache.d as D2.g_2
        // Locking the disk cache makes the preparation call and the lookup one atomic step. A
        // missing entry yields null.
        val entry: D2.d_2? = synchronized(diskCache) {
            cache.b(true)
            diskCache.n((cache.b as D2.c_2).a)
        }
        return if (entry != null) D2.i(entry, 0) else null
    }

    override fun a(level: Int) {
    }

    fun onAudioSinkError(audioSinkError: Exception) {
        w0.a_2.q("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (delegate as C0.M).H0_3
        val handler = eventDispatcher.a
        // With no handler the error is only logged and never dispatched.
        if (handler != null) {
            handler.post(C0.j(eventDispatcher, audioSinkError, 1))
        }
    }

    override fun b(key: J2.b_2?): J2.c_2? {
        return null
    }

    fun handleUncaughtException(lifeCycleMark: C4.j, thread: Thread, ex: Throwable) {
        val controller = delegate as I5.n_2
        // Holding the controller lock serializes crashes that arrive on several threads at once.
        synchronized(controller) {
            val logMsg = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (false) {
                Log.d("FirebaseCrashlytics", logMsg, null)
            }
            x2.f_2.t()
            val timestamp = System.currentTimeMillis()
            val workers = controller.e.a
            val callable = I5.l_2(controller, timestamp, ex, thread, lifeCycleMark)
            // Each task is chained onto the previous one under the lock, so crash work runs in
            // submission order on the worker executor.
            val task: Task<*> = synchronized(workers.b) {
                val next = workers.c.continueWithTask(workers.a, A0.z_2(callable, 22))
                workers.c = next
                next
            }
            try {
                // This blocks until the chained task finishes. A timeout or other failure is
                // logged and not rethrown.
                I5.D_2.a(task)
            } catch (ex2: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (ex2: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex2)
            }
        }
    }

    override fun build_2(): Q8.t_2 {
        return delegate as I9.b_2
    }

    override fun build(): R.f_2 {
        return R.f_2(Z2.b_2((delegate as ContentInfo.Builder).build()))
    }

    override fun c(first: Long, second: Long): Long {
        return second
    }

    @Throws(JSONException::class)
    fun transformSettings(json: JSONObject): Q5.a_2 {
        val version = json.getInt("settings_version")
        val transform: Q5.b_2
        // Only settings version 3 has a dedicated transform. Every other version falls back to
        // defaults after logging.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = E5.c_2(11)
        } else {
            transform = Y3.a_2(11)
        }
        return transform.m(delegate as e5.e_2, json)
    }

    override fun d(parameters: List<*>?): Q8.s_2 {
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun stopTracking(activity: Activity) {
        val tracker = delegate as A0.u0_2
        val activities = tracker.c as ArrayList<Any?>
        // Only the first weak reference that points to this exact activity (by identity) is
        // removed.
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next() as WeakReference<*>
            if (reference.get() === activity) {
                activities.remove(reference)
                // The loop must stop here. The list was changed behind the iterator, so advancing
                // it again would throw ConcurrentModificationException.
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(tracker.d as F.h_2)
    }

    override fun e(first: Long, second: Long): Long {
        return 0L
    }

    fun findFirstActiveTrack(namesAndValues: ArrayList<*>) {
        // Every entry with a == 1 overwrites the delegate, so the last match wins. If building the
        // player throws, the delegate is set to null.
        for (i in 0 until namesAndValues.size) {
            if ((namesAndValues[i] as x0.p_2).a == 1) {
                val tag = namesAndValues[i] as x0.p_2
                var txtPlayer: x0.q_2? = null
                try {
                    txtPlayer = x0.q_2(tag)
                } catch (ex: x0.o_2) {
                }
                delegate = txtPlayer
            }
        }
    }

    override fun f(first: Long, second: Long): Long {
        return -9223372036854775807L
    }

    override fun fxn(call: kg_2?, response: zu?) {
        val downloader = delegate as Q3.a_2
        if (response == null) {
            Q3.a_2.b(downloader, 30002, "response is empty")
            return
        }
        var stream: InputStream? = null
        var body: ckl? = null
        try {
            downloader.h = response.hm()
            if (!downloader.h) {
                Q3.a_2.b(downloader, response.gff(), response.rb())
            } else {
                body = response.bh()
                if (downloader.h && body != null) {
                    // The content length of this response plus the resume offset gives the
                    // expected final file size. For example, e = 1000 and a 20000-byte body give a
                    // = 21000.
                    downloader.a = body.fxn() + downloader.e
                    stream = body.gff()
                }
                val input = stream
                if (input != null) {
                    val bytes = ByteArray(8192)
                    // Writing resumes at the offset already on disk, not at zero.
                    var bytesWritten = downloader.e
                    var bytesRead = 0
                    var totalBytesRead = 0L
                    while (true) {
                        // Reads append after the bytes still pending in the buffer, so short reads
                        // accumulate until a flush.
                        val read = input.read(bytes, bytesRead, 8192 - bytesRead)
                        if (read == -1) {
                            break
                        }
                        bytesRead += read
                        totalBytesRead += read.toLong()
                        // Flush on every full block and once the whole remaining content has arrived
                        val isBlockEnd = totalBytesRead % 8192L == 0L ||
                            totalBytesRead == downloader.a - downloader.e
                        downloader.j.rmu()
                        downloader.j.xdg()
                        if (isBlockEnd) {
                            synchronized(downloader.b) {
                                val file = downloader.i_3
                                val offset = bytesWritten.toInt()
                                downloader.j.rmu()
                                try {
                                    file.seek(offset.toLong())
                                    file.write(bytes, 0, bytesRead)
                                } catch (e: Throwable) {
                                }
                                // The file offset advances only by what was flushed, and the
                                // buffer is then reused from the start.
                                bytesWritten += bytesRead.toLong()
                                bytesRead = 0
                            }
                        }
                    }
                    downloader.j.xdg()
                } else {
                    Q3.a_2.b(downloader, 30003, "input_stream is empty")
                }
            }
        } catch (e: Throwable) {
            // Codes in this method: 30000 is a transport failure, 30001 a thrown error, 30002 a
            // null response, and 30003 a body with no stream.
            Q3.a_2.b(downloader, 30001, e.message)
        } finally {
            try {
                stream?.close()
                body?.close()
                response.close()
                // Completion is reported only for a successful response whose file has reached the
                // full expected size. A partial file leaves the transfer unfinished.
                if (downloader.h && downloader.c.length() == downloader.a) {
                    Q3.a_2.c(downloader)
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun fxn(call: kg_2?, e: IOException) {
        val message = e.message
        Q3.a_2.b(delegate as Q3.a_2, 30000, message)
    }

    override fun g(result: Any?) {
        if ((result as Drawable?) != null) {
            ((delegate as F7.f_2).c.d as ProgressBar).visibility = View.GONE
        }
    }

    override fun getTimeUs(timeUs: Long): Long {
        return 0L
    }

    override fun h(timeUs: Long): E0.j {
        return delegate as E0.j
    }

    override fun i(descriptor: E9.w_2?, data: Any?): Any? {
        return null
    }

    override fun j(descriptor: T8.V_2?, data: Any?): Any? {
        return null
    }

    override fun k(kind: Int): Q8.s_2 {
        com.mbridge.msdk.advanced.manager.e_2.n(kind, "kind")
        return this
    }

    override fun l(descriptor: T8.L_2, data: Any?): Any? {
        return Q(descriptor, data)
    }

    override fun m(uri: Uri?) {
        C0.A_2.z(delegate as ContentInfo.Builder, uri)
    }

    override fun n(): Q8.s_2 {
        return this
    }

    override fun o(first: Long, second: Long): Long {
        return 0L
    }

    override fun open(fileName: String): Z1.a_2 {
        return T1.a_2((delegate as a2.d_2).getWritableDatabase())
    }

    override fun p(): Q8.s_2 {
        return this
    }

    override fun q(owner: Q8.j): Q8.s_2 {
        return this
    }

    override fun r(descriptor: Q8.y_2?, data: Any?): Any? {
        return null
    }

    override fun s(): Q8.s_2 {
        return this
    }

    override fun setExtras(extras: Bundle?) {
        C0.A_2.A(delegate as ContentInfo.Builder, extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun t(classId: p9.b_2): C9.e_2? {
        val packageFqName = classId.g()
        // Returns the class data from the first package fragment that has it, or null when no
        // fragment of the package does.
        for (packageFragment in com.bumptech.glide.c_2.q0(delegate as Q8.E_2, packageFqName) as ArrayList<Q8.D_2>) {
            if (packageFragment is D9.d_2) {
                val classData = packageFragment.k.t(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun u(): Q8.s_2 {
        return this
    }

    override fun v(type: G9.y_2): Q8.s_2 {
        return this
    }

    override fun w(modality: Int): Q8.s_2 {
        com.mbridge.msdk.advanced.manager.e_2.n(modality, "modality")
        return this
    }

    override fun x(timeUs: Long): Long {
        return 1L
    }

    @Suppress("UNCHECKED_CAST")
    override fun y(): Any {
        val enumSetType = delegate as Type
        // The type must be parameterized with a concrete class argument, such as EnumSet<Foo>.
        // Anything else throws. The result is always an empty set.
        if (enumSetType !is ParameterizedType) {
            throw H6.p_2("Invalid EnumSet type: " + enumSetType.toString())
        }
        val elementType = enumSetType.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw H6.p_2("Invalid EnumSet type: " + enumSetType.toString())
        }
        // The enum bound only satisfies the compiler; the cast is erased at runtime
        return EnumSet.noneOf(elementType as Class<Thread.State>)
    }

    override fun z(descriptor: Q8.D_2?, data: Any?): Any? {
        return null
    }
*/

    // dispatch: the app's use: the image-load listener of a template card; once the thumbnail
    // has loaded, the card's progress bar goes away.
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val holder = delegate as? RecyclerView.ViewHolder ?: return false
        findProgress(holder.itemView)?.visibility = View.GONE
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

}
