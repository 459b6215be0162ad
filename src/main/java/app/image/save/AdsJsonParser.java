/*
 * Coroutine body that decodes a JSON array string held at construction into AdsData objects with
 * Gson, appends them to a caller-supplied list and hands that same list to the callback. The list
 * is shared with the caller and with every copy made by create, so entries accumulate across runs
 * rather than being replaced.
 */
package app.image.save;

import android.util.Log;

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ads.AdsListCallback;

// Parses a JSON string into AdsData entries, adds them to the given list and passes the list to the callback.
public final class AdsJsonParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String json;
    public final ArrayList ads;
    public final Function1 callback;

    public AdsJsonParser(String str, ArrayList arrayList, AdsListCallback adsListCallback, Continuation continuation) {
        super(2, continuation);
        this.json = str;
        this.ads = arrayList;
        this.callback = adsListCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.json;
        AdsListCallback adsListCallback = (AdsListCallback) this.callback;
        return new AdsJsonParser(str, this.ads, adsListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AdsJsonParser) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null string skips everything: no parse, no log and no callback.
        if (this.json != null) {
            try {
                // keeps the IOException handler legal; callees may throw it undeclared
                if (false) {
                    throw (IOException) null;
                }
                JSONArray jSONArray = new JSONArray(this.json);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // Entries are appended after whatever the list already holds. With two
                    // existing entries and a three-element array, the callback sees five.
                    this.ads.add(new Gson().fromJson(jSONArray.get(i).toString(), AdsData.class));
                }
                // Runs only if the array parses. A malformed string such as "[{" throws from the
                // JSONArray constructor, is logged under the tag Error, and leaves both the list
                // and the callback untouched.
                this.callback.invoke(this.ads);
            } catch (JSONException e) {
                Log.e("Error", String.valueOf(e.getMessage()));
            } catch (IOException e2) {
                Log.e("Error", String.valueOf(e2.getMessage()));
            }
        }
        return Unit.INSTANCE;
    }
}
