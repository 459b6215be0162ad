/*
 * Groups the views of a card with two text inputs under one object: a constraint-layout root, two
 * edit texts and a material card, each stored once by the constructor in a public final field,
 * with no lookup or null check of its own.
 */
package app.binding;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class DualInputCardBinding {

  public final ConstraintLayout rootView;

  public final EditText cardEntryOtpInput0;

  public final EditText cardEntryOtpInput1;

  public final MaterialCardView cardEntryMain2;

  public DualInputCardBinding(
      ConstraintLayout rootView,
      EditText cardEntryOtpInput0,
      EditText cardEntryOtpInput1,
      MaterialCardView cardEntryMain2) {
    this.rootView = rootView;
    this.cardEntryOtpInput0 = cardEntryOtpInput0;
    this.cardEntryOtpInput1 = cardEntryOtpInput1;
    this.cardEntryMain2 = cardEntryMain2;
  }

}
