package app.image.save;

import android.content.Context;

import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import templates.TemplateListCallback;

// Reads the template categories JSON, parses it into DataMain entries and passes the list to the callback.
public final class TemplateListLoader extends r8.i implements A8.c_2 {
    public final Context context;
    public final A8.b_2 callback;

    public TemplateListLoader(Context context2, TemplateListCallback templateListCallback, p8.d_2 continuation) {
        super(2, continuation);
        this.context = context2;
        this.callback = templateListCallback;
    }

    @Override
    public final p8.d_2 create(Object obj, p8.d_2 continuation) {
        // The cast always succeeds: the final field is only ever set from a TemplateListCallback.
        TemplateListCallback templateListCallback = (TemplateListCallback) this.callback;
        return new TemplateListLoader(context, templateListCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TemplateListLoader) create(obj, (p8.d_2) continuation)).invokeSuspend(k8.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q8.a_2 coroutineState = q8.a_2.COROUTINE_SUSPENDED;
        o2.I_2.I(obj);
        // A new list on every run, so results never carry over between runs.
        ArrayList arrayList = new ArrayList();
        try {
            Context context = this.context;
            String json = ShareUtils.readCategoriesJson(context);

            // The text must be a JSON array; an object or malformed text throws JSONException.
            JSONArray jSONArray = new JSONArray(json);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                DataMain t = (DataMain) new H6.m_2().c(DataMain.class, jSONArray.get(i).toString());
                arrayList.add(t);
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
