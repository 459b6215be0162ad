package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a root and two cards. It has no inflate or bind method, so callers supply all three views.
 */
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

}
