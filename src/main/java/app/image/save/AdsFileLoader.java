package app.image.save;

import android.content.Context;

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ads.AdsListCallback;

// Reads the ads JSON for the given context, parses it into AdsData entries and passes the list to the callback.
public final class AdsFileLoader extends r8.i implements A8.c_2 {
    public final Context context;
    public final A8.b_2 callback;

    public AdsFileLoader(Context context, AdsListCallback adsListCallback, p8.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.callback = adsListCallback;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        AdsListCallback adsListCallback = (AdsListCallback) this.callback;
        return new AdsFileLoader(context, adsListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AdsFileLoader) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q8.a_2 coroutineState = q8.a_2.COROUTINE_SUSPENDED;
        o2.I_2.I(obj);
        // A new list on every run, so results never carry over between runs.
        ArrayList arrayList = new ArrayList();
        try {
            Context context = this.context;
            String sb = o2.I_2.b(context);

            // The text must be a JSON array; an object or malformed text throws JSONException.
            JSONArray jSONArray = new JSONArray(sb);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                arrayList.add((AdsData) new H6.m_2().c(AdsData.class, jSONArray.get(i).toString()));
            }

            // Reached only when every element was added; otherwise both exception types are
            // swallowed with no log and the callback never runs.
            this.callback.invoke(arrayList);
        } catch (JSONException e) {
        } catch (IOException e2) {
        }
        return k8.y_2.a;
    }
}
