/*
 * Inflates the fragment_create_ai_logo layout with no parent, requires seven child views by id
 * through BindingLookupKt.requireView, and keeps only the save and pro cards plus the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.obvovex.create.design.logo.maker.R;

public final class TwoCardBinding {

  public final ConstraintLayout rootView;

  public final MaterialCardView firstCard;

  public final MaterialCardView secondCard;

  public TwoCardBinding(
      ConstraintLayout rootView,
      MaterialCardView firstCard,
      MaterialCardView secondCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }

  // dispatch: the create-AI-logo page (fragment_create_ai_logo) inflated as its fragment does.
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TwoCardBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_create_ai_logo, null, false);
    // The results of these requireView calls are discarded; they serve only as checks, made in the
    // order written.
    BindingLookupKt.requireView(view, R.id.backBtnLay);
    BindingLookupKt.requireView(view, R.id.crownAnimation);
    BindingLookupKt.requireView(view, R.id.imageViewLogo);
    // saveBtn is passed first and proBtn second to the constructor, so they become firstCard and
    // secondCard respectively.
    MaterialCardView saveBtn = BindingLookupKt.requireView(view, R.id.saveBtn);
    MaterialCardView proBtn = BindingLookupKt.requireView(view, R.id.proBtn);
    BindingLookupKt.requireView(view, R.id.titleImage);
    BindingLookupKt.requireView(view, R.id.tvLogoTitle);
    // The inflated root is cast to ConstraintLayout, so the layout's root must be one; getRoot
    // returns this same object.
    return new TwoCardBinding((ConstraintLayout) view, saveBtn, proBtn);
  }

}
