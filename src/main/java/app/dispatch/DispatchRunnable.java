/*
 * Carries one deferred call per instance: the integer kind picks a branch in run(), and the four
 * untyped slots are cast to that branch's argument types, so whoever creates it must pair kind and
 * slot contents exactly. A few branches hold logic of their own: scheduling a transport event
 * through a registered backend, releasing an audio track and notifying a listener, writing user
 * metadata for a session, and cancelling then rescheduling work. Most other branches hand the
 * slots, sometimes reordered, to a static library method. run() returns nothing, so results travel
 * through callbacks or side effects.
 */
package app.dispatch;

import app.adload.AdLoadCallback;

import app.audio.AudioOutput;
import app.audio.AudioTrackConfig;

import app.backends.TransportBackend;

import app.callbacks.AdResultCallback;

import app.crash.UserMetadataState;

import app.delegate.DelegatingHolder;

import app.downloads.DownloadTask;

import app.jobs.CallbackRouter;
import app.jobs.WorkId;

import app.metadata.MetadataFileStore;
import app.metadata.UserIdJson;

import app.remote.RemoteBackend;

import app.results.ScheduleCallback;

import app.store.SqliteEventStore;

import app.sync.Synchronizer;

import app.transport.EventDestination;
import app.transport.TransportEvent;

import app.util.CloseUtils;

import app.work.WorkConfiguration;

import app.worker.WorkScheduler;
import app.worker.WorkSchedulers;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.c2_2;
import com.applovin.impl.d2_2;
import com.applovin.impl.e1_2;
import com.applovin.impl.k0_2;
import com.applovin.impl.m2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q1_2;
import com.applovin.impl.q2_2;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.ump.FormError;
import com.ironsource.M2_2;
import com.ironsource.Yd;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.ae;
import com.ironsource.ge;
import com.ironsource.k3_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.ra_2;
import com.mbridge.msdk.MBridgeSDK;
import com.vungle.ads.internal.downloader.p_2;
import com.vungle.ads.internal.load.m_2;
import com.vungle.ads.internal.r0_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

// Deferred task: kind selects which captured call runs with the four stored values.
public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run(): 0 to 23 are named cases, and every other value runs the default
     * work-rescheduling branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slot types are not checked here; a wrongly typed object surfaces as ClassCastException only
     * when run() reaches its branch.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TransportScheduler transportScheduler = (TransportScheduler) this.first;
                EventDestination destination = (EventDestination) this.second;
                ScheduleCallback callback = (ScheduleCallback) this.third;
                TransportEvent event = (TransportEvent) this.fourth;
                Logger log = TransportScheduler.LOG;
                try {
                    // Backends are looked up by the destination's backend name, and a null result
                    // means nothing is registered under that name.
                    TransportBackend backend = transportScheduler.backends.get(destination.backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + destination.backendName + "' is not registered";
                        log.warning(message);
                        // The missing backend is reported through the callback rather than thrown,
                        // so the caller learns of it by the same route as of success.
                        callback.onScheduled(new IllegalArgumentException(message));
                    } else {
                        // The backend decorates the event before storage, so the stored action
                        // carries the decorated form, not the original event.
                        TransportEvent decorated = ((RemoteBackend) backend).decorate(event);
                        Synchronizer synchronizer = transportScheduler.scheduler;
                        ((SqliteEventStore) synchronizer).runGuarded(new EventStoreAction(transportScheduler, destination, decorated, 0));
                        callback.onScheduled(null);
                    }
                } catch (Exception e) {
                    log.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                return;
            }
            case 1: {
                AudioTrack audioTrack = (AudioTrack) this.first;
                DelegatingHolder listener = (DelegatingHolder) this.second;
                Handler handler = (Handler) this.third;
                AudioTrackConfig config = (AudioTrackConfig) this.fourth;
                try {
                    // flush() comes before release(), so pending audio data is discarded before
                    // the track's resources are freed.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Posting is skipped when there is no listener or when the handler's looper
                    // thread is no longer alive, because a message sent to a dead thread would not
                    // be delivered.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new AdResultCallback(8, listener, config));
                    }
                    // The shared release executor is shut down once the last pending release finishes.
                    synchronized (AudioOutput.releaseLock) {
                        // The decrement and the zero check share one lock, so only one release
                        // sees zero. For example, with two pending releases the first brings the
                        // count to 1 and leaves the executor running; the second brings it to 0,
                        // shuts the executor down and clears the field.
                        AudioOutput.pendingReleaseCount--;
                        if (AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 2: {
                UserMetadataState userData = (UserMetadataState) this.first;
                String reference = (String) ((AtomicMarkableReference) userData.userIdRef).getReference();
                String sessionId = (String) this.second;
                MetadataFileStore store = (MetadataFileStore) userData.store;
                // The user-data file is written only when the user ID reference holds a non-null
                // value.
                if (reference != null) {
                    String userId = (String) ((AtomicMarkableReference) userData.userIdRef).getReference();
                    // The file is resolved per session under the fixed name user-data, so each
                    // session keeps its own copy.
                    File file = store.files.sessionFile(sessionId, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject json = new UserIdJson();
                        json.put("userId", userId);
                        String content = json.toString();
                        // FileOutputStream without append truncates the file, so afterwards it
                        // holds only the new JSON object with its userId key.
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataFileStore.UTF8));
                        bufferedWriter.write(content);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        // Closing sits in finally, so the writer is released even after a logged
                        // failure.
                        CloseUtils.closeOrLog(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                Map map = (Map) this.third;
                // Empty maps and lists cause no write. Both slots must be non-null, because
                // isEmpty() is called on them directly.
                if (!map.isEmpty()) {
                    store.writeKeyValues(sessionId, map, false);
                }
                List list = (List) this.fourth;
                if (!list.isEmpty()) {
                    store.writeEntries(sessionId, list);
                }
                return;
            }
            case 3:
                // Kinds 3 to 22 add no logic of their own; each hands its slots to a library
                // method, and the slot contents must match that call's casts.
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.first, (JSONObject) this.second, (NativeAdSmashListener) this.third, (String) this.fourth);
                return;
            case 4:
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.first, (AdapterNativeAdData) this.second, (AdapterNativeAdViewBinder) this.third, (AdInfo) this.fourth);
                return;
            case 5:
                d2_2.a((d2_2) this.first, (String) this.second, (c2_2) this.third, (JSONObject) this.fourth);
                return;
            case 6:
                e1_2.c((e1_2) this.first, (com.applovin.impl.adview.a_2) this.second, (Activity) this.third, (String) this.fourth);
                return;
            case 7:
                com.applovin.impl.j.a((com.applovin.impl.j) this.first, (com.applovin.impl.j.b_2) this.second, (String) this.third, (String) this.fourth);
                return;
            case 8:
                // The slots are passed out of order here: first, third, fourth, then second.
                m2_2.e((m2_2) this.first, (Activity) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, (ViewGroup) this.second);
                return;
            case 9:
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl) this.first, (Activity) this.second, (Context) this.third, (com.applovin.impl.i) this.fourth);
                return;
            case 10:
                MaxFullscreenAdImpl.d((MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.fourth);
                return;
            case 11:
                // The call order differs from the slot order: third, fourth, first, then second.
                com.applovin.impl.privacy.cmp.a_2.d((k0_2) this.third, (com.applovin.impl.privacy.cmp.a_2.a_3) this.fourth,
                        (com.applovin.impl.privacy.cmp.a_2) this.first, (FormError) this.second);
                return;
            case 12:
                q1_2.e((q1_2) this.first, (String) this.second, (String) this.third, (Throwable) this.fourth);
                return;
            case 13: {
                AppLovinAdView sender = (AppLovinAdView) this.third;
                q2_2.j((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, sender, (AppLovinAdViewDisplayErrorCode) this.fourth);
                return;
            }
            case 14:
                EventServiceImpl.b((EventServiceImpl) this.first, (String) this.second, (Map) this.third, (Map) this.fourth);
                return;
            case 15:
                com.applovin.impl.sdk.c_2.b((com.applovin.impl.sdk.c_2) this.first, (File) this.second,
                        (com.applovin.impl.sdk.c_2.c_3) this.third, (com.applovin.impl.sdk.c_2.a_2) this.fourth);
                return;
            case 16:
                ImageViewUtils.e((String) this.first, (k_2) this.second, (ImageView) this.third, (Uri) this.fourth);
                return;
            case 17:
                ge.k((Yd) this.first, (Context) this.second, (ae) this.third, (Context) this.fourth);
                return;
            case 18:
                ra_2.b((ra_2) this.first, (M2_2) this.second, (k3_2) this.third, (Long) this.fourth);
                return;
            case 19:
                r0_2.a((Context) this.first, (String) this.second, (r0_2) this.third, (AdLoadCallback) this.fourth);
                return;
            case 20:
                com.vungle.ads.internal.load.d_2.a((File) this.first, (com.vungle.ads.internal.load.d_2) this.second,
                        (p_2) this.third, (com.vungle.ads.internal.load.i) this.fourth);
                return;
            case 21: {
                File directory = (File) this.first;
                File file0 = (File) this.second;
                m_2.b(directory, file0, (DownloadTask) this.third, (File) this.fourth);
                return;
            }
            case 22:
                m_2.a((com.vungle.ads.internal.downloader.d_2) this.first, (p_2) this.second, (DownloadTask) this.third, (File) this.fourth);
                return;
            case 23: {
                // The SDK instance comes from a static field of the adapter rather than from a
                // slot; the second slot supplies the map passed to init.
                MBridgeSDK sdk = MintegralMediationAdapter.b;
                InitializationCompleteCallback initCallback = (InitializationCompleteCallback) this.fourth;
                Context context = (Context) this.third;
                // The context and the completion callback are wrapped together in a
                // CallbackRouter, so init reports back through that router.
                CallbackRouter callback = new CallbackRouter(17, context, initCallback);
                sdk.init((Map) this.second, context, callback);
                return;
            }
            // Default branch: the first slot is the scheduler list, the second the work ID, the
            // third the configuration and the fourth the database.
            default: {
                List list = (List) this.first;
                // Every scheduler in the list cancels the same work spec ID before schedule is
                // called. An empty list cancels nothing but still reaches the schedule call.
                for (WorkScheduler scheduler : (List<WorkScheduler>) list) {
                    scheduler.cancel(((WorkId) this.second).workSpecId);
                }
                WorkSchedulers.schedule((WorkConfiguration) this.third, (WorkDatabase) this.fourth, list);
                return;
            }
        }
    }
}
