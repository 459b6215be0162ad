/*
 * Click handler whose behavior is fixed at construction by an action id. Id 1 hides the static
 * CategoryScreen.rootLayout with GONE, and ids 2 and 3 make it VISIBLE. The layout is left alone
 * whenever that static field is null.
 */
package app.image.save;

import android.view.View;

import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen;
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen;

// Click listener that hides or shows the category screen's root layout depending on the action id.
public final class CategoryVisibilityClickListener implements View.OnClickListener {
    /**
     * Only 1, 2 and 3 change visibility.
     */
    public final int actionId;

    public CategoryVisibilityClickListener(int actionId) {
        this.actionId = actionId;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                break;
            case 1:
                View view2 = CategoryScreen.rootLayout;
                if (view2 != null) {
                    // GONE rather than INVISIBLE, so the layout stops taking space in its parent
                    // until an id 2 or 3 click restores it.
                    view2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                View view3 = CategoryScreen.rootLayout;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                View view4 = CategoryScreen.rootLayout;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                Object undoRedoHistory = LogoCreationScreen.undoRedoHistory;
                return;
        }
    }
}
