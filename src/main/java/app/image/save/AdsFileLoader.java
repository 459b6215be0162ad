/*
 * Coroutine body that, when started, reads the local ads JSON through
 * AdsViewModel.readLocalAdsJson. It decodes each array element with Gson into an AdsData and hands
 * the whole list to the callback in a single call, never suspending.
 */
package app.image.save;

import android.content.Context;

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData;
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel;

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

// Reads the ads JSON for the given context, parses it into AdsData entries and passes the list to the callback.
public final class AdsFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Typed as Function1 but always an AdsListCallback, since the only constructor takes one and
     * create casts back to it.
     */
    public final Function1 callback;

    public AdsFileLoader(Context context, AdsListCallback adsListCallback, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.callback = adsListCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdsListCallback adsListCallback = (AdsListCallback) this.callback;
        return new AdsFileLoader(context, adsListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AdsFileLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A fresh list per run, so repeated starts never share entries.
        ArrayList arrayList = new ArrayList();
        try {
            Context context = this.context;
            String sb = AdsViewModel.readLocalAdsJson(context);

            JSONArray jSONArray = new JSONArray(sb);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                // Each element is turned back into its own JSON text and decoded on its own. An
                // array of three objects yields a list of three AdsData entries in array order.
                arrayList.add(new Gson().fromJson(jSONArray.get(i).toString(), AdsData.class));
            }

            // Reached only if reading and parsing both succeed. A JSONException or IOException
            // ends the run with no callback and no log, while an empty array still calls back with
            // an empty list.
            this.callback.invoke(arrayList);
        } catch (JSONException e) {
        } catch (IOException e2) {
        }
        return Unit.INSTANCE;
    }
}
