package app.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;



public abstract class CustomToast {

  public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

  public static int textSize = 16;

  public static boolean tintIcon = true;

  public static boolean stackToasts = true;

  /** Specify position of toast on the screen (Gravity) */
  public static int
    gravity = -1,
    xOffset = -1,
    yOffset = -1
  ;

  public static boolean iconsEnabled = true;

  // Force layout direction to RTL
  public static boolean rtlLayout = false;

  public static Toast lastToast = null;

  // main static method for creating custom toast
  public static Toast makeToast(
    Context ctx,
    CharSequence text,
    Drawable icon,
    int outlineColor,
    int textColor,
    boolean withIcon) {

    // create an simple Toast: We will be using this simple toast
    // as a container for our custom view
    final Toast toast = Toast.makeText(
      ctx, "", Toast.LENGTH_SHORT
    );

    // Inflate XML view layout for our custom toast
    final View layout =
      ((LayoutInflater) ctx.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE)
      ).inflate(2131558906, null)
    ;

    // Add and fetch views from inflated layout
    final LinearLayout linearLayout               = layout.findViewById(2131363640);
        final ImageView iconImageView             = layout.findViewById(2131363639);
    final TextView  textTextView                  = layout.findViewById(2131363641);

    // Choose and color backgound
    final NinePatchDrawable background =
      (NinePatchDrawable) androidx.appcompat.content.res.AppCompatResources.getDrawable(
        ctx, 2131231999);
    background.setColorFilter(outlineColor, PorterDuff.Mode.SRC_IN);
    layout.setBackground(background);

    if (withIcon) {

      // we use icon
      if (icon == null)
        throw new IllegalArgumentException(
          "Avoid passing 'icon' as null if 'withIcon' is set to true"
        );
      if (rtlLayout)
        linearLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);

      // We do tint our icon
      if (tintIcon)
        icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
      iconImageView.setBackground(icon);
    }
    else {
      // hide the icon imageView
      iconImageView.setVisibility(View.GONE);
    }

    // Set custom text
    textTextView.setText(text);
    textTextView.setTextColor(textColor);
    textTextView.setTypeface(typeface);
    textTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

    // Attach layout view to the toast
    toast.setView(layout);

    if (!stackToasts) {
      if (lastToast != null) lastToast.cancel();
      lastToast = toast;
    }

    // set toast position
    toast.setGravity(
      gravity == -1 ? toast.getGravity() : gravity,
      xOffset == -1 ? toast.getXOffset() : xOffset,
      yOffset == -1 ? toast.getYOffset() : yOffset
    );

    return toast;
  }
}
