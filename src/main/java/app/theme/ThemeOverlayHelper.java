/*
 * Wraps a Context in an AdsViewModel that carries a theme read from the given attributes and
 * default styles, then layers one extra style on top of it. If no theme applies, the base is
 * returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import wrapper.AdsViewModel;

public abstract class ThemeOverlayHelper {
    public static Context applyOverlay(Context base, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray themeAttr = base.obtainStyledAttributes(set, styleAttrs, defStyleAttr, defStyleRes);
        int themeStyle = themeAttr.getResourceId(0, 0);
        themeAttr.recycle();
        boolean known = false;

        // A base that is already wrapped with the same theme is returned as is, so repeating the
        // same overlay does not add another wrapper.
        if (base instanceof AdsViewModel && ((AdsViewModel) base).themeResource == themeStyle) {
            known = true;
        }
        if (themeStyle != 0 && !known) {
            AdsViewModel newPopup = new AdsViewModel(base, themeStyle);
            // From this line on, the local TypedArray named styleAttrs shadows the static int
            // array. themeAttrs still means the static field, and it is read without default style
            // attributes.
            TypedArray styleAttrs = base.obtainStyledAttributes(set, themeAttrs);
            int style = styleAttrs.getResourceId(0, 0);
            int styleRound = styleAttrs.getResourceId(1, 0);
            styleAttrs.recycle();
            // android:theme wins. The second attribute is used only when the first is 0, and
            // nothing is applied if both are 0.
            final int finalStyleRes = style != 0 ? style : styleRound;
            if (finalStyleRes != 0) {
                newPopup.getTheme().applyStyle(finalStyleRes, true);
            }
            return newPopup;
        } else {
            return base;
        }
    }

    public static final int[] themeAttrs = {
            android.R.attr.theme, 2130969922
    };

    public static final int[] styleAttrs = {
            2130969465
    };
}
