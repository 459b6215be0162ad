/*
 * Coroutine body that decodes a JSON array string into DataMain objects with Gson, appends them to
 * a caller-supplied list and hands that list to a TemplateListCallback. The list is the same
 * object across every copy made by create, so repeated starts append to earlier results. Unlike
 * the ads parser, it drops parse errors without a log.
 */
package app.image.save;

import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import templates.TemplateListCallback;

// Parses a JSON string into DataMain entries, adds them to the given list and passes the list to the callback.
public final class TemplateJsonParser extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String json;
    public final ArrayList list;
    public final kotlin.jvm.functions.Function1 callback;

    public TemplateJsonParser(String str, ArrayList arrayList, TemplateListCallback templateListCallback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.json = str;
        this.list = arrayList;
        this.callback = templateListCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String str = this.json;
        TemplateListCallback templateListCallback = (TemplateListCallback) this.callback;
        return new TemplateJsonParser(str, list, templateListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TemplateJsonParser) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A null string ends the run with no callback.
        if (this.json != null) {
            try {
                // keeps the IOException handler legal; callees may throw it undeclared
                if (false) {
                    throw (IOException) null;
                }
                JSONArray jSONArray = new JSONArray(this.json);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // Each element is turned back into its own JSON text and decoded alone. An
                    // array of four objects appended to an empty list leaves four entries.
                    DataMain dataMain = (DataMain) new com.google.gson.Gson().fromJson(jSONArray.get(i).toString(), DataMain.class);
                    this.list.add(dataMain);
                }
                // Reached only when the string is a valid JSON array. A JSONException from a
                // malformed string such as "[1," leaves the list unchanged and skips the callback.
                this.callback.invoke(this.list);
            } catch (JSONException e) {
            } catch (IOException e2) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
