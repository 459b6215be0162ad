/*
 * Handles clicks on AI screens, with kind deciding how the untyped target, argument and extra
 * fields are cast and used. Kind 0 regenerates on a GenerateImageScreen and kind 2 recreates art
 * on an AiArtResultActivity with the fixed prompt "Edited Prompt". Both take a CreateUserResponse
 * argument and dismiss a Dialog held in extra. Every other kind, 1 included, updates the selection
 * of a MultiTypeAdapter. Callers must supply objects of the types each kind casts to, or the click
 * throws ClassCastException.
 */
package app.generate.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.image.save.AppConfig;
import app.logo.adapter.MultiTypeAdapter;
/* AppLovin SDK internals (case 1) that nothing in the app calls; not in the build.
import com.applovin.impl.y1_2;
*/
import com.obvovex.create.design.logo.maker.R;
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen;
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel;
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse;
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity;

public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public ClickActionHandler(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        // kind selects which click action this listener performs
        switch (kind) {
            case 0:
                GenerateImageScreen generateImageScreen = (GenerateImageScreen) target;
                // While isEnabled is true the click only shows a wait message, and the dialog
                // stays open.
                if (generateImageScreen.isEnabled) {
                    AppConfig.showMessage(generateImageScreen, generateImageScreen.getString(R.string.ai_processing_please_wait));
                    return;
                }
                generateImageScreen.regenerate((CreateUserResponse) argument);
                ((Dialog) extra).dismiss();
                return;
            /* AppLovin SDK internals that nothing in the app calls; not in the build.
            case 1:
                y1_2.U((y1_2) target, (Activity) argument, (com.applovin.impl.sdk.k_2) extra, view);
                return;
            */
            case 2:
                AiArtResultActivity aiArtResultActivity = (AiArtResultActivity) target;
                // Same guard as kind 0, but on the initialized flag.
                if (aiArtResultActivity.initialized) {
                    AppConfig.showMessage(aiArtResultActivity, aiArtResultActivity.getString(R.string.ai_processing_please_wait));
                    return;
                }
                aiArtResultActivity.recreateArt("Edited Prompt", (CreateUserResponse) argument);
                ((Dialog) extra).dismiss();
                return;
            // Covers kind 1 and every kind other than 0 and 2.
            default:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                // The old index is kept so that both the previously selected row and the newly
                // selected row are redrawn.
                int previousIndex = multiTypeAdapter.selectedIndex;
                multiTypeAdapter.selectedIndex = ((RecyclerView.ViewHolder) argument).getAdapterPosition();
                ((kotlin.jvm.functions.Function1<Object, ?>) multiTypeAdapter.secondary).invoke((AiStyleModel) extra);
                // When the clicked row was already selected, both notifications target the same
                // row.
                multiTypeAdapter.notifyItemChanged(previousIndex);
                multiTypeAdapter.notifyItemChanged(multiTypeAdapter.selectedIndex);
                return;
        }
    }
}
