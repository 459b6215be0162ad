/*
 * Holds a material card root together with the progress bar and the icon view inside it, each
 * stored once by the constructor in a public final field; callers pass views they have already
 * found.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

public final class ProgressCardBinding {

  public final MaterialCardView rootView;

  public final ProgressBar progressCardProgressBar;

  public final AppCompatImageView progressCardToggleIcon;

  public ProgressCardBinding(
      MaterialCardView rootView,
      ProgressBar progressCardProgressBar,
      AppCompatImageView progressCardToggleIcon) {
    this.rootView = rootView;
    this.progressCardProgressBar = progressCardProgressBar;
    this.progressCardToggleIcon = progressCardToggleIcon;
  }

}
