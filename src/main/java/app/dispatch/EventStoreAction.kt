package app.dispatch

import ads.NativeAdState
import analytics.AdRevenueTracker

import android.app.Activity
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
/* Imports of the library-internal members below.
import androidx.lifecycle.O_2
*/

/*
import codec.Encoding

import collect.JobFactory
import collect.JobPlan

import com.applovin.impl.i2
import com.applovin.impl.i8_2
import com.applovin.impl.o2_2
import com.applovin.impl.p2_2
import com.applovin.impl.p_2
import com.applovin.impl.q4_2
import com.applovin.impl.q_2
import com.applovin.sdk.AppLovinPostbackListener
*/
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
/*
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
*/

/*
import eventstore.EventStoreConfig
import eventstore.PersistedEvent
import eventstore.SqliteEventStore
import eventstore.StoreFunction
import eventstore.TimeWindowReader

import app.binding.ItemBinding

import futures.Completer
import futures.Resolver

import installations.TokenResult

import interop.RolloutsSubscriber

import listeners.ListenerEvent

import logging.Logging

import metrics.ClientMetrics
import metrics.DropReason
import metrics.GlobalMetrics
import metrics.LogEventDropped
import metrics.LogSourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow

import playback.Config

import publish.PublishTask

import realtime.ConfigContainer
import realtime.RealtimeHttpClient

import remoteconfig.ActivationContinuation
import remoteconfig.ActivationHandler
import remoteconfig.ConfigClientException
import remoteconfig.ConfigException

import scheduling.PriorityMapping

import selection.JobListener
import selection.JobSpec
import selection.JobTask

import source.Callback
import source.Consumer
import source.EventListener

import support.MetricsBuilder
import support.RolloutsConverter
import support.RolloutsPublisher

import sync.CriticalSection

import track.TrackGroup

import transport.EncodedPayload
import transport.EventInternal
import transport.TransportContext

import work.CancelFlagListener
import work.DirectExecutor
import work.GuardedTask
import work.SuspendBlockRunner
*/

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Shared callback object; `kind` selects the behaviour for interfaces that are used in several places.
/* Library internals (datatransport event store, AppLovin, Firebase Remote Config rollouts, UMP) that nothing in the app calls; not in the build.
class EventStoreAction :
    CriticalSection,
    StoreFunction,
    Continuation<Any?, Any?>,
    ListenerEvent,
    JobListener,
    NativeAd.OnNativeAdLoadedListener,
    OnPaidEventListener,
    q4_2.b_2,
    p2_2.a_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    Resolver,
    OnSuccessListener<Any?> {
*/
class EventStoreAction : NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    /**
     * Each kind reads owner, arg1 and arg2 as different types. A mismatched kind and arguments
     * fail with a ClassCastException at the first cast.
     */
    val kind: Int
    val owner: Any?
    val arg2: Any?
    val arg1: Any?

/*
    constructor(store: SqliteEventStore?, arg2: Any?, context: TransportContext?, kind: Int) {
        // The store-specific constructor keeps the same field layout: the event goes in arg2 and
        // the transport context in arg1.
        this.kind = kind
        owner = store
        this.arg2 = arg2
        arg1 = context
    }

*/
    constructor(owner: Any?, arg1: Any?, arg2: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.arg1 = arg1
        this.arg2 = arg2
    }

/*
    /**
     * One JobTask is built per track index. urlNumbering must hold at least jobSpec.length
     * entries.
     */
    override fun createJobs(maxConnections: Int, jobSpec: TrackGroup, urlNumbering: IntArray): JobPlan {
        val plan = JobFactory.newBuilder()
        for (i in 0 until jobSpec.length) {
            val number = urlNumbering[i]
            val url = arg1 as String?
            val body = arg2 as String?
            val spec = owner as JobSpec?
            plan.add(JobTask(maxConnections, jobSpec, i, spec, number, url, body))
        }
        return plan.build()
    }

    override fun a(taskTotalCount: i2?, result: o2_2?) {
        when (kind) {
            // Kind 10 passes arg1 and arg2 in a different order and with different types than the
            // other kinds.
            10 -> {
                p_2.c(
                    owner as p_2?,
                    arg1 as com.applovin.impl.sdk.k_2?,
                    arg2 as com.applovin.impl.n_2?,
                    taskTotalCount,
                    result
                )
                return
            }

            else -> {
                q_2.d(
                    owner as q_2?,
                    arg1 as List<*>?,
                    arg2 as com.applovin.impl.sdk.k_2?,
                    taskTotalCount,
                    result
                )
                return
            }
        }
    }

    override fun a(isSucceed: Boolean, url: Any?, backupUrl: Any?) {
        i8_2.a(
            owner as i8_2?,
            arg1 as AppLovinPostbackListener?,
            arg2 as String?,
            isSucceed,
            url as String?,
            backupUrl as String?
        )
    }

    /**
     * The index of the Config held in owner is passed together with the consumer and callback.
     */
    override fun accept(configuration: Any?) {
        (configuration as EventListener)
            .onEvent(
                (owner as Config).index,
                arg1 as Consumer?,
                arg2 as Callback?
            )
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any?): Any? {
        when (kind) {
            // stores one event; payloads larger than a row are split into chunks
            1 -> {
                val database = obj as SQLiteDatabase
                val store = owner as SqliteEventStore
                // Used bytes are page_size times page_count; for example, 4096-byte pages times
                // 250 pages gives 1,024,000 bytes. Once that reaches maxStorageBytes, the event is
                // not written.
                val pageCount = store.openDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.openDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val maxStorageBytes = config.maxStorageBytes
                val event = arg2 as EventInternal
                val rowId: Long
                // On a full store, one CACHE_FULL drop is recorded for this transport name and -1
                // is returned instead of a row id. No context, event, chunk or metadata row is
                // written.
                if (usedBytes >= maxStorageBytes) {
                    store.recordLogEventDropped(1L, DropReason.CACHE_FULL, event.transportName)
                    rowId = -1L
                } else {
                    val context = arg1 as TransportContext
                    // An existing transport_contexts row is reused. A new one starts with
                    // next_request_ms 0, and its extras are stored as Base64 text only when
                    // present.
                    val existingContextId = SqliteEventStore.findContextId(database, context)
                    val contextId: Long
                    if (existingContextId != null) {
                        contextId = existingContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", context.backendName)
                        values.put("priority", PriorityMapping.toValue(context.priority))
                        values.put("next_request_ms", 0)
                        val extras = context.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val bytes = event.payload.bytes
                    val maxBlobBytesPerRow = config.maxBlobBytesPerRow
                    // A payload exactly maxBlobBytesPerRow long still counts as inline. Only
                    // larger payloads are moved into event_payloads.
                    val isInline = bytes.size <= maxBlobBytesPerRow
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", event.payload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", 0)
                    values.put("inline", isInline)
                    // A chunked event keeps an empty payload in its events row. Readers must check
                    // the inline flag and rebuild the bytes from event_payloads.
                    values.put("payload", if (isInline) bytes else ByteArray(0))
                    values.put("product_id", event.productId)
                    values.put("pseudonymous_id", event.pseudonymousId)
                    values.put("experiment_ids_clear_blob", event.experimentIdsClearBlob)
                    values.put("experiment_ids_encrypted_blob", event.experimentIdsEncryptedBlob)
                    val eventId = database.insert("events", null, values)
                    if (!isInline) {
                        // For example, a 2500-byte payload with 1000 bytes per row gives 3 chunks:
                        // bytes 0-1000, 1000-2000 and 2000-2500, with sequence numbers 1, 2 and 3.
                        // Only the last chunk can be short.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobBytesPerRow).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                bytes,
                                (sequence - 1) * maxBlobBytesPerRow,
                                Math.min(sequence * maxBlobBytesPerRow, bytes.size)
                            )
                            val chunkValues = ContentValues()
                            // Chunks are linked to the event by the row id returned just above, so
                            // the events row must be inserted first.
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata pair becomes one event_metadata row for this event id. Empty
                    // metadata writes no rows.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    rowId = eventId
                }
                return rowId
            }

            // reads stored events into the list held in arg2
            2 -> {
                val cursor = obj as Cursor
                val store = owner as SqliteEventStore
                // This expects columns in a fixed order: 0 id, 1 transport_name, 2 timestamp_ms, 3
                // uptime_ms, 4 payload_encoding, 5 payload, 6 code, 7 inline, 8 product_id, 9
                // pseudonymous_id, 10 clear experiment ids, 11 encrypted experiment ids. Changing
                // the SELECT order breaks every index below.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val isPayloadInline = cursor.getInt(7) != 0
                    val ib = ItemBinding()
                    ib.metadata = HashMap()

                    // A null transport name fails the whole read with an exception rather than
                    // skipping the row.
                    ib.transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    ib.eventMillis = cursor.getLong(2)
                    ib.uptimeMillis = cursor.getLong(3)
                    if (isPayloadInline) {
                        val encodingName = cursor.getString(4)
                        // Rows with no stored encoding fall back to the store's default encoding.
                        val encoding = if (encodingName == null) SqliteEventStore.DEFAULT_ENCODING else Encoding(encodingName)
                        ib.payload = EncodedPayload(encoding, cursor.getBlob(5))
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) SqliteEventStore.DEFAULT_ENCODING else Encoding(encodingName)
                        // Chunks are read back ordered by sequence_num, which rebuilds the bytes
                        // in the same order they were split on write.
                        val chunks = store.openDb().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(id.toString()),
                            null,
                            null,
                            "sequence_num"
                        )
                        // Blobs are gathered first so the joined array is allocated once at its
                        // total size. The chunk cursor is closed even if reading fails.
                        val allBytes = try {
                            val pieces = ArrayList<ByteArray>()
                            var pieceLength = 0
                            while (chunks.moveToNext()) {
                                val bytes = chunks.getBlob(0)
                                pieces.add(bytes)
                                pieceLength += bytes.size
                            }
                            val joined = ByteArray(pieceLength)
                            var written = 0
                            for (piece in pieces) {
                                System.arraycopy(piece, 0, joined, written, piece.size)
                                written += piece.size
                            }
                            joined
                        } finally {
                            chunks.close()
                        }
                        ib.payload = EncodedPayload(encoding, allBytes)
                    }

                    // Nullable columns are copied only when set, so absent values keep the
                    // builder's defaults.
                    if (!cursor.isNull(6)) {
                        ib.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        ib.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        ib.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        ib.experimentIdsClearBlob = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        ib.experimentIdsEncryptedBlob = cursor.getBlob(11)
                    }
                    val persistedEvent: EventInternal = ib.build()
                    val destination = arg1 as TransportContext?
                    val result = PersistedEvent(id, destination, persistedEvent)
                    (arg2 as MutableList<Any?>).add(result)
                }
                return null
            }

            // collects dropped-event counts and storage figures into client metrics
            else -> {
                val c = obj as Cursor
                val store = owner as SqliteEventStore
                val pushEvents = arg1 as MutableMap<Any?, Any?>
                // Each row carries a backend name, a numeric drop reason and a count, in columns
                // 0, 1 and 2.
                while (c.moveToNext()) {
                    val backendName = c.getString(0)
                    val dropped = c.getInt(1)
                    // Codes 0 to 6 map to fixed reasons. Any other code is logged and counted as
                    // REASON_UNKNOWN, so an unknown value never aborts the read.
                    val reason: DropReason = when (dropped) {
                        0 -> DropReason.REASON_UNKNOWN
                        1 -> DropReason.MESSAGE_TOO_OLD
                        2 -> DropReason.CACHE_FULL
                        3 -> DropReason.PAYLOAD_TOO_BIG
                        4 -> DropReason.MAX_RETRIES_REACHED
                        5 -> DropReason.INVALID_PAYLOD
                        6 -> DropReason.SERVER_ERROR
                        else -> {
                            Logging.log(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                dropped,
                            )
                            DropReason.REASON_UNKNOWN
                        }
                    }
                    val counted = c.getLong(2)
                    // A list is created the first time a backend is seen. Later rows for the same
                    // backend append to it.
                    if (!pushEvents.containsKey(backendName)) {
                        pushEvents[backendName] = ArrayList<Any?>()
                    }
                    (pushEvents[backendName] as MutableList<Any?>).add(LogEventDropped(counted, reason))
                }

                val builder = arg2 as MetricsBuilder
                for (entry in pushEvents.entries) {
                    val defaultSize = LogSourceMetrics.DEFAULT_SIZE
                    ArrayList<Any?>()
                    val key = entry.key as String?
                    val events = Collections.unmodifiableList(entry.value as List<Any?>)
                    val sourceMetrics = LogSourceMetrics(key, events)
                    (builder.logSources as ArrayList<Any?>).add(sourceMetrics)
                }
                val now = store.clock.now()
                val db = store.openDb()
                // The last metrics upload time is read inside a transaction that is always ended,
                // whether or not the read succeeds.
                db.beginTransaction()
                val window = try {
                    val readWindow = SqliteEventStore.tryWithCursor(
                        db.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf<String>()
                        ),
                        TimeWindowReader(now)
                    ) as TimeWindow?
                    db.setTransactionSuccessful()
                    readWindow
                } finally {
                    db.endTransaction()
                }
                builder.window = window
                val pageCount = store.openDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.openDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The limit reported here comes from the default config, not from the store's own
                // config.
                val maxStorageBytes = EventStoreConfig.DEFAULT.maxStorageBytes
                val storageMetrics = StorageMetrics(usedBytes, maxStorageBytes)
                builder.globalMetrics = GlobalMetrics(storageMetrics)
                builder.appNamespace = store.packageNameProvider.get() as String?
                return ClientMetrics(
                    builder.window as TimeWindow?,
                    Collections.unmodifiableList(builder.logSources as ArrayList<Any?>),
                    builder.globalMetrics as GlobalMetrics?,
                    builder.appNamespace as String?
                )
            }
        }
    }

    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            15 -> {
                val context = owner as CoroutineContext
                val job = context[Job]
                // The cancel listener is registered on the completer's future before the coroutine
                // is launched.
                val cancelJob = O_2(job, 25)
                val directExecutor = DirectExecutor.INSTANCE
                val future = completer.future
                if (future != null) {
                    future.addListener(cancelJob, directExecutor)
                }
                val scope = CoroutineScope(context)
                val block = SuspendBlockRunner(arg2 as Function2<*, *, *>?, completer, null)
                // The coroutine start mode comes from arg1, and the suspend block and completer
                // are wrapped together.
                return scope.launch(start = arg1 as CoroutineStart, block = block)
            }

            else -> {
                // The same flag is shared by the cancel listener and the guarded task, so a
                // cancelled future is visible to the task when it runs.
                val completerObserve = AtomicBoolean(false)
                val cancelListener = CancelFlagListener(completerObserve, 0)
                val directExecutor = DirectExecutor.INSTANCE
                val future = completer.future
                if (future != null) {
                    future.addListener(cancelListener, directExecutor)
                }
                val task = GuardedTask(completerObserve, completer, arg2 as Function0<*>?, 0)
                (owner as Executor).execute(task)
                // The value from arg1 is returned unchanged.
                return arg1 as String?
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = owner as EventScheduler
        val store = scheduler.store as SqliteEventStore
        val context = arg1 as TransportContext
        val priority = context.priority
        val event = arg2 as EventInternal
        val name = event.transportName
        val tag = Logging.makeTag("SQLiteEventStore")
        if (false) {
            Log.d(
                tag,
                "Storing event with priority=" + priority + ", name=" + name + " for destination " + context.backendName
            )
        }
        // The event is written inside a store transaction using kind 1. Work for the context is
        // scheduled afterwards, even when the store returned -1 because it was full.
        store.inTransaction(EventStoreAction(store, event, context, 1)) as Long
        scheduler.workScheduler.schedule(context, 1, false)
        return null
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        com.applovin.impl.privacy.cmp.a_2.c(
            owner as com.applovin.impl.privacy.cmp.a_2?,
            arg1 as com.applovin.impl.privacy.cmp.a_2.a_3?,
            arg2 as FormError?,
            formError
        )
    }

    override fun onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a_2.b(
            owner as com.applovin.impl.privacy.cmp.a_2?,
            arg1 as Activity?,
            arg2 as com.applovin.impl.privacy.cmp.a_2.a_3?
        )
    }
*/

    override fun onNativeAdLoaded(nativeAdAd: NativeAd) {
        val ad = owner as NativeAdState
        // The previous native ad is destroyed before being replaced, so only the newest ad stays
        // referenced.
        ad.nativeAd?.destroy()

        ad.nativeAd = nativeAdAd

        val activity = arg1 as AppCompatActivity
        val adView = activity.layoutInflater.inflate(2131558451, null) as NativeAdView
        adView.mediaView = adView.findViewById<View>(2131361878) as MediaView?
        adView.headlineView = adView.findViewById(2131361875)
        adView.bodyView = adView.findViewById(2131361869)
        adView.callToActionView = adView.findViewById(2131361870)
        adView.iconView = adView.findViewById(2131361868)

        (adView.headlineView as TextView).text = nativeAdAd.headline

        if (nativeAdAd.mediaContent != null) {
            // Media and icon views are GONE when absent, which collapses their space. Body and
            // call-to-action views become INVISIBLE, which keeps the layout size.
            adView.findViewById<View>(2131361878)!!.visibility = View.VISIBLE
            adView.mediaView!!.mediaContent = nativeAdAd.mediaContent
        } else {
            adView.findViewById<View>(2131361878)!!.visibility = View.GONE
        }

        if (nativeAdAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAdAd.body
        }

        if (nativeAdAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAdAd.callToAction
        }

        if (nativeAdAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAdAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }

        // The ad is bound only after every asset view is assigned and filled.
        adView.setNativeAd(nativeAdAd)

        nativeAdAd.mediaContent?.videoController

        val adUnitContainer = arg2 as FrameLayout
        // The container is cleared first, so it never holds more than one ad view.
        adUnitContainer.removeAllViews()
        adUnitContainer.addView(adView)
    }

    override fun onPaidEvent(adValue: AdValue) {
        val value = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        val currencyCodeLower = currencyCode.lowercase(Locale.ROOT)
        // Micros are divided by one million. For example, 1,500,000 becomes 1.5, formatted as
        // "1.500000" and trimmed to "1.5"; 2,000,000 trims to "2." and then to "2".
        val adValueLocal = value / 1000000.0f // Convert micros to standard unit
        var adValueString = String.format(Locale.US, "%.6f", adValueLocal)
        adValueString = adValueString.replace("0+$".toRegex(), "").replace("\\.$".toRegex(), "")

        val responseInfo = (owner as NativeAd).getResponseInfo()
        // When no response info or adapter name is available, the platform is reported as "AdMob"
        // and the source as "unknown".
        val adPlatform = responseInfo?.getMediationAdapterClassName() ?: "AdMob"
        val adSource =
            responseInfo?.getLoadedAdapterResponseInfo()?.getAdSourceName() ?: "unknown"
        val responseId = responseInfo?.getResponseId()
        val adValueMessage = "Ad Value: $adValueString $currencyCodeLower"

        Log.d("AdInfo", "Ad Platform: $adPlatform")
        Log.d("AdInfo", "Ad Source: $adSource")
        val adUnitId = arg1 as String?
        Log.d("AdInfo", "Ad Unit Name: $adUnitId")
        Log.d("AdInfo", "Ad Response ID: $responseId")

        AdRevenueTracker.logPaidEvent(
            adValueLocal,
            arg2 as AppCompatActivity?,
            "native",
            adPlatform,
            adSource,
            adUnitId
        )
    }

/*
    override fun onSuccess(configFetch: Any?) {
        val fetchTask = arg1 as Task<*>
        val subscriber = arg2 as RolloutsSubscriber?
        val publisher = owner as RolloutsPublisher
        try {
            // A null fetched config publishes nothing. Only ConfigException is caught and logged;
            // listening carries on afterwards.
            val fetch = fetchTask.result as ConfigContainer?
            if (fetch != null) {
                val rolloutsState = (publisher.converter as RolloutsConverter).toRolloutsState(fetch)
                (publisher.executor as Executor).execute(PublishTask(subscriber, rolloutsState, 1))
            }
        } catch (ex: ConfigException) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                ex
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(rolloutTask: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val source = owner as TaskCompletionSource<Any?>
                if (rolloutTask.isSuccessful) {
                    // trySet calls leave an already completed source untouched instead of
                    // throwing.
                    source.trySetResult(rolloutTask.result)
                } else if (rolloutTask.exception != null) {
                    source.trySetException(rolloutTask.exception!!)
                } else if ((arg1 as AtomicBoolean).getAndSet(true)) {
                    (arg2 as CancellationTokenSource).cancel()
                }
                // Forwarding happens as a side effect, so the returned task always succeeds with
                // null.
                return Tasks.forResult<Any?>(null)
            }

            17 -> {
                val handler = owner as ActivationHandler
                val fetchedTask = arg1 as Task<*>
                // A failed fetch or a null fetched config resolves to false without activating
                // anything.
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetched = fetchedTask.result as ConfigContainer
                    val activeTask = arg2 as Task<*>
                    if (activeTask.isSuccessful) {
                        val active = activeTask.result as ConfigContainer?
                        if (active != null && fetched.fetchTime.equals(active.fetchTime)) {
                            return Tasks.forResult(false)
                        }
                    }
                    return handler.activatedConfigs.put(fetched)
                        .continueWith(handler.executor, ActivationContinuation(handler))
                } else {
                    return Tasks.forResult(false)
                }
            }

            else -> {
                val client = owner as RealtimeHttpClient
                val tokenTask = arg1 as Task<*>
                // The auth token task is checked before the installation ID task, and each failure
                // is wrapped in its own ConfigClientException.
                if (!tokenTask.isSuccessful) {
                    return Tasks.forException<Any?>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                }
                val completer = arg2 as Task<*>
                if (!completer.isSuccessful) {
                    return Tasks.forException<Any?>(
                        ConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            completer.exception
                        )
                    )
                }
                var url: URL? = null
                val connectToStreamServer = try {
                    try {
                        url = URL(client.buildUrl(client.namespace))
                    } catch (e: MalformedURLException) {
                        // url stays unset
                    }
                    // Opening the connection only prepares the request. The token and installation
                    // ID are applied before it is returned.
                    val connection = url!!.openConnection() as HttpURLConnection
                    val token = (tokenTask.result as TokenResult).token
                    client.setRequestParams(
                        connection,
                        completer.result as String?,
                        token
                    )
                    connection
                } catch (exception: IOException) {
                    // Any IOException while preparing the connection becomes a failed task instead
                    // of being thrown.
                    return Tasks.forException<Any?>(ConfigClientException("Failed to open HTTP stream connection", exception))
                }
                return Tasks.forResult(connectToStreamServer)
            }
        }
    }
*/
}
