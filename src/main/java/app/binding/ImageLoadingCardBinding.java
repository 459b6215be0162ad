/*
 * Inflates the country-card layout and gathers its two image views and progress bar into one
 * object by id. The static inflate method looks up each required child in a fixed order and stops
 * at the first one missing, reporting it by resource name. Only when all four lookups succeed does
 * it call the constructor, which just stores the three kept views and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.obvovex.create.design.logo.maker.R;

public final class ImageLoadingCardBinding {

  public final CardView rootView;

  public final ImageView countryImageRef;

  public final ImageView countryImageRef0;

  public final ProgressBar progressImageRef;

  public ImageLoadingCardBinding(
      CardView rootView,
      ImageView countryImageRef,
      ImageView countryImageRef0,
      ProgressBar progressImageRef) {
    this.rootView = rootView;
    this.countryImageRef = countryImageRef;
    this.countryImageRef0 = countryImageRef0;
    this.progressImageRef = progressImageRef;
  }

  public static ImageLoadingCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the parent produce layout params for the
    // root without adding it, so the caller must attach rootView itself.
    View root = inflater.inflate(R.layout.layout_countrycard, parent, false);
    int id;
    id = R.id.country_imageRef;
    ImageView countryImageRef = (ImageView) ViewBinder.findChildView(id, root);
    if (countryImageRef != null) {
      id = R.id.country_imageRef0;
      ImageView countryImageRef0 = (ImageView) ViewBinder.findChildView(id, root);
      if (countryImageRef0 != null) {
        id = R.id.progress_imageRef;
        ProgressBar progressImageRef = (ProgressBar) ViewBinder.findChildView(id, root);
        if (progressImageRef != null) {
          // Required view that is checked but not kept in the binding.
          id = R.id.textViewDesc;
          ImageView textViewDesc = (ImageView) ViewBinder.findChildView(id, root);
          if (textViewDesc != null) {
            return new ImageLoadingCardBinding((CardView) root, countryImageRef, countryImageRef0, progressImageRef);
          }
        }
      }
    }
    // Reached only after a lookup returned null; id still holds that view's id, so if
    // progress_imageRef is missing the message names it and not a later view.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
