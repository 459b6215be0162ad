package app.image.save;

import android.util.Log;

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ads.AdsListCallback;

// Parses a JSON string into AdsData entries, adds them to the given list and passes the list to the callback.
public final class AdsJsonParser extends r8.i implements A8.c_2 {
    /**
     * The list is appended to and passed on as-is, so entries already in it stay and repeated runs
     * keep adding to the same list.
     */
    public final String json;
    public final ArrayList ads;
    public final A8.b_2 callback;

    public AdsJsonParser(String str, ArrayList arrayList, AdsListCallback adsListCallback, p8.d_2 continuation) {
        super(2, continuation);
        this.json = str;
        this.ads = arrayList;
        this.callback = adsListCallback;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        String str = this.json;
        AdsListCallback adsListCallback = (AdsListCallback) this.callback;
        // The cast always succeeds: the final field is only ever set from an AdsListCallback.
        return new AdsJsonParser(str, this.ads, adsListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call runs a fresh copy from create, but the copies share the same list.
        return ((AdsJsonParser) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q8.a_2 coroutineState = q8.a_2.COROUTINE_SUSPENDED;
        o2.I_2.I(obj);
        // A null json skips all work and the callback is never invoked.
        if (this.json != null) {
            try {
                // keeps the IOException handler legal; callees may throw it undeclared
                if (false) {
                    throw (IOException) null;
                }
                JSONArray jSONArray = new JSONArray(this.json);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // Entries are added one by one, so if a later element throws, the earlier ones
                    // stay in the list and the callback is not invoked.
                    this.ads.add((AdsData) new H6.m_2().c(AdsData.class, jSONArray.get(i).toString()));
                }
                this.callback.invoke(this.ads);
            } catch (JSONException e) {
                // Only JSONException and IOException are caught and logged; any other exception
                // leaves invokeSuspend.
                Log.e("Error", String.valueOf(e.getMessage()));
            } catch (IOException e2) {
                Log.e("Error", String.valueOf(e2.getMessage()));
            }
        }
        return k8.y_2.a;
    }
}
