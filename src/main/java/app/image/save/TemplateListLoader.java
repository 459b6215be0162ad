/*
 * Coroutine body that reads the categories JSON through ShareUtilsKt.readCategoriesJson and
 * decodes each array element with Gson into a DataMain. It delivers a fresh list to the callback
 * once per successful run. Unlike TemplateJsonParser, it builds its own list, so separate starts
 * never see each other's entries, and it logs failures under the tag TemplateListLoader.
 */
package app.image.save;

import android.content.Context;
import android.util.Log;

import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import templates.TemplateListCallback;

// Reads the template categories JSON, parses it into DataMain entries and passes the list to the callback.
public final class TemplateListLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Typed as Function1 but set only from a TemplateListCallback, which create casts back to.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public TemplateListLoader(Context context2, TemplateListCallback templateListCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context2;
        this.callback = templateListCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        TemplateListCallback templateListCallback = (TemplateListCallback) this.callback;
        return new TemplateListLoader(context, templateListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TemplateListLoader) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        try {
            Context context = this.context;
            String json = ShareUtilsKt.readCategoriesJson(context);

            // An empty array "[]" parses fine and leads to a callback with an empty list.
            JSONArray jSONArray = new JSONArray(json);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                // Decoding is done per element from its own JSON text, so an array of three
                // category objects yields three entries in the same order.
                DataMain t = (DataMain) new com.google.gson.Gson().fromJson(jSONArray.get(i).toString(), DataMain.class);
                arrayList.add(t);
            }
            // Reached only when every element was added; on either exception type the error is
            // logged and the callback never runs.
            this.callback.invoke(arrayList);
        } catch (JSONException e) {
            Log.e("TemplateListLoader", "Malformed categories JSON", e);
        } catch (IOException e2) {
            // Separate messages tell a read failure apart from malformed content in the log.
            Log.e("TemplateListLoader", "Could not read categories JSON", e2);
        }

        return kotlin.Unit.INSTANCE;
    }
}
