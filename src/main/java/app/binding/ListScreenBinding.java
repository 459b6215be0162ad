/*
 * Inflates the frag_custom2 layout and maps its views onto fields whose names differ from their
 * layout ids. inflate runs thirteen lookups in a fixed nested order and returns a binding only if
 * every one finds a view. The first null ends the chain, and the method throws with that view's
 * resource name. Two of the views found are only checked, and the root is stored twice, as
 * rootView and as summaryPanel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.obvovex.create.design.logo.maker.R;

public final class ListScreenBinding {

  public final ConstraintLayout rootView;

  public final ConstraintLayout centerPanel;

  public final TextView centerTitle;

  public final LinearLayout centerInputRow;

  public final LinearLayout centerActionRow;

  public final RecyclerView leftList;

  public final RecyclerView centerList;

  public final FrameLayout leftTriplet;

  public final FrameLayout centerTriplet;

  public final FrameLayout rightTriplet;

  public final ConstraintLayout summaryPanel;

  public final MaterialCardView summaryCard;

  public final MaterialTextView summaryText;

  public ListScreenBinding(
      ConstraintLayout rootView,
      ConstraintLayout centerPanel,
      TextView centerTitle,
      LinearLayout centerInputRow,
      LinearLayout centerActionRow,
      RecyclerView leftList,
      RecyclerView centerList,
      FrameLayout leftTriplet,
      FrameLayout centerTriplet,
      FrameLayout rightTriplet,
      ConstraintLayout summaryPanel,
      MaterialCardView summaryCard,
      MaterialTextView summaryText) {
    this.rootView = rootView;
    this.centerPanel = centerPanel;
    this.centerTitle = centerTitle;
    this.centerInputRow = centerInputRow;
    this.centerActionRow = centerActionRow;
    this.leftList = leftList;
    this.centerList = centerList;
    this.leftTriplet = leftTriplet;
    this.centerTriplet = centerTriplet;
    this.rightTriplet = rightTriplet;
    this.summaryPanel = summaryPanel;
    this.summaryCard = summaryCard;
    this.summaryText = summaryText;
  }

  /**
   * Takes no parent: the layout is inflated detached with null as parent, so the root's own layout
   * attributes get no parent to build layout params from, and whoever attaches it supplies them.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.frag_custom2, null, false);
    // id is overwritten before each lookup, so on failure it holds the id of the first missing
    // view, not the last one in the list.
    int id;
    // Some views are only checked for presence and not kept in the binding.
    id = R.id.container2;
    LinearLayout container2 = (LinearLayout) ViewBinder.findChildView(id, root);
    if (container2 != null) {
      id = R.id.main_panel;
      ConstraintLayout mainPanel = (ConstraintLayout) ViewBinder.findChildView(id, root);
      if (mainPanel != null) {
        id = R.id.main_panel_title;
        TextView mainPanelTitle = (TextView) ViewBinder.findChildView(id, root);
        if (mainPanelTitle != null) {
          id = R.id.main_panel_row;
          LinearLayout mainPanelRow = (LinearLayout) ViewBinder.findChildView(id, root);
          if (mainPanelRow != null) {
            id = R.id.main_panel_button_row;
            LinearLayout mainPanelButtonRow = (LinearLayout) ViewBinder.findChildView(id, root);
            if (mainPanelButtonRow != null) {
              id = R.id.main_panel_input_recycler;
              RecyclerView mainPanelInputRecycler = (RecyclerView) ViewBinder.findChildView(id, root);
              if (mainPanelInputRecycler != null) {
                id = R.id.main_panel_button_recycler;
                // Found and type-checked by the cast but dropped afterwards; none of the
                // constructor's parameters receives it.
                ConstraintLayout mainPanelButtonRecycler = (ConstraintLayout) ViewBinder.findChildView(id, root);
                if (mainPanelButtonRecycler != null) {
                  id = R.id.main_panel_button_keyboard;
                  // This keyboard recycler becomes centerList, while main_panel_input_recycler
                  // above becomes leftList, so fields and layout ids must be matched through the
                  // constructor call rather than by name.
                  RecyclerView mainPanelButtonKeyboard = (RecyclerView) ViewBinder.findChildView(id, root);
                  if (mainPanelButtonKeyboard != null) {
                    id = R.id.triplet_array_0;
                    FrameLayout tripletArray0 = (FrameLayout) ViewBinder.findChildView(id, root);
                    if (tripletArray0 != null) {
                      id = R.id.triplet_array_1;
                      FrameLayout tripletArray1 = (FrameLayout) ViewBinder.findChildView(id, root);
                      if (tripletArray1 != null) {
                        id = R.id.triplet_array_2;
                        FrameLayout tripletArray2 = (FrameLayout) ViewBinder.findChildView(id, root);
                        if (tripletArray2 != null) {
                          // The root is cast here, before the last two lookups, so a root that is
                          // not a ConstraintLayout fails with ClassCastException even when the
                          // collapsible views are missing.
                          ConstraintLayout rootView = (ConstraintLayout) root;
                          id = R.id.collapsible_card_main;
                          MaterialCardView collapsibleCardMain = (MaterialCardView) ViewBinder.findChildView(id, root);
                          if (collapsibleCardMain != null) {
                            id = R.id.collapsible_text_status;
                            MaterialTextView collapsibleTextStatus = (MaterialTextView) ViewBinder.findChildView(id, root);
                            if (collapsibleTextStatus != null) {
                              // Arguments are positional: rootView fills both the first and the
                              // eleventh parameter, so summaryPanel and rootView are the same
                              // object, and triplet_array_0 to triplet_array_2 fill leftTriplet,
                              // centerTriplet and rightTriplet in that order.
                              return new ListScreenBinding(rootView, mainPanel, mainPanelTitle, mainPanelRow, mainPanelButtonRow, mainPanelInputRecycler, mainPanelButtonKeyboard, tripletArray0, tripletArray1, tripletArray2,
                                  rootView, collapsibleCardMain, collapsibleTextStatus);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if triplet_array_1 is absent, id was last set to R.id.triplet_array_1, and the
    // message ends with its full resource name.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
