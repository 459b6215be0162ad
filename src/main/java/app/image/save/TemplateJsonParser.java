package app.image.save;

import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import templates.TemplateListCallback;

// Parses a JSON string into DataMain entries, adds them to the given list and passes the list to the callback.
public final class TemplateJsonParser extends r8.i implements A8.c_2 {
    public final String json;
    /**
     * The list is appended to and passed on as-is, so entries already in it stay and repeated runs
     * keep adding to the same list.
     */
    public final ArrayList list;
    public final A8.b_2 callback;

    public TemplateJsonParser(String str, ArrayList arrayList, TemplateListCallback templateListCallback, p8.d_2 continuation) {
        super(2, continuation);
        this.json = str;
        this.list = arrayList;
        this.callback = templateListCallback;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        String str = this.json;
        // The cast always succeeds: the final field is only ever set from a TemplateListCallback.
        TemplateListCallback templateListCallback = (TemplateListCallback) this.callback;
        return new TemplateJsonParser(str, list, templateListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TemplateJsonParser) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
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
                    DataMain dataMain = (DataMain) new H6.m_2().c(DataMain.class, jSONArray.get(i).toString());
                    // Entries are added one by one, so if a later element throws, the earlier ones
                    // stay in the list and the callback is not invoked.
                    this.list.add(dataMain);
                }
                // Both exception types below are swallowed with no log; any other exception leaves
                // invokeSuspend.
                this.callback.invoke(this.list);
            } catch (JSONException e) {
            } catch (IOException e2) {
            }
        }
        return k8.y_2.a;
    }
}
