/*
 * Holds the root, the edit text and the material card of a single-input card, set once by the
 * constructor; nothing here looks views up or checks them for null.
 */
package app.binding;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class InputCardBinding {

  public final ConstraintLayout rootView;

  public final EditText inputText;

  public final MaterialCardView inputTextCard;

  public InputCardBinding(
      ConstraintLayout rootView,
      EditText inputText,
      MaterialCardView inputTextCard) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.inputTextCard = inputTextCard;
  }

}
