/*
 * Maps layout numbers 1 to 7 to a light or dark resource id, and supplies border and text colors.
 * The choice rests on a static darkTheme flag that FormRenderer's constructor sets. Unknown
 * numbers return -1.
 */
package sg.bigo.ads.common.form.render;

public final class RenderTheme {

    /**
     * A single static flag shared by every caller in the process.
     */
    public static boolean darkTheme;

    public static int getResId(int i) {
        switch (i) {
            case 1:
                return darkTheme ? 2131558550 : 2131558549;
            case 2:
                return darkTheme ? 2131558552 : 2131558551;
            case 3:
                return darkTheme ? 2131558554 : 2131558553;
            case 4:
                return darkTheme ? 2131558556 : 2131558555;
            case 5:
                return darkTheme ? 2131558558 : 2131558557;
            case 6:
                return darkTheme ? 2131558560 : 2131558559;
            case 7:
                return darkTheme ? 2131558622 : 2131558621;
            default:
                return -1;
        }
    }

    public static int getBorderColor() {
        return darkTheme ? -12957095 : -2234903;
    }

    public static int getTextColor() {
        return darkTheme ? -2431246 : -14275021;
    }
}
