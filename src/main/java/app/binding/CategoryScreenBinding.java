/*
 * Binds the home screen's views once, at inflation. inflate builds the layout with no parent, and
 * the private constructor fills every field by id through find, so any instance has all its fields
 * set or was never built. The lookups run in field order, and the first id that is absent throws a
 * NullPointerException naming that resource, which stops construction. The fields are public and
 * final, so callers read the views directly, and getRoot returns the same root as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvovex.create.design.logo.maker.R;
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView;

/**
 * The views of the home screen (CategoryScreen, R.layout.activity_category_screen): the tab host,
 * the bottom tab bar, the drawer overlay, the exit overlay, the no-internet bar and the banner slot.
 */
public final class CategoryScreenBinding {

  public final ConstraintLayout rootView;

  /**
   * Bound from the id nav_host_fragment_category, not from a name matching the field.
   */
  public final FragmentContainerView navHostFragment;

  /** The top bar's left image: on the home look it opens the drawer. */
  public final ShapeableImageView backImg;

  public final MaterialCardView mcvGetPro;

  // Bottom tab bar: one clickable tile per tab, each an icon, a plain label and a gradient label.
  public final LinearLayout tabCreations;
  /**
   * The four tab tiles repeat one pattern: a container, an icon, a plain label and a gradient
   * label, each with its own id.
   */
  public final ShapeableImageView ivCreations;
  public final TextView tvCreations;
  public final GradientTextView tvCreationsGrad;

  public final LinearLayout tabAiLogos;
  public final ShapeableImageView ivAiLogos;
  public final TextView tvAiLogos;
  public final GradientTextView tvAiLogosGrad;

  public final LinearLayout tabExplore;
  public final ShapeableImageView ivExplore;
  public final TextView tvExplore;
  public final GradientTextView tvExploreGrad;

  public final LinearLayout tabMyWork;
  public final ShapeableImageView ivMyWork;
  public final TextView tvMyWork;
  public final GradientTextView tvMyWorkGrad;

  // Bottom banner slot (parent and inner holder, as the banner loaders take them).
  public final LinearLayout bannerContainer;
  /**
   * Looked up from the root like every other field, not from inside bannerContainer.
   */
  public final LinearLayout bannerContainerInner;

  // No-internet bar.
  public final ConstraintLayout noInternetLayout;
  /**
   * Looked up from the root, not from noInternetLayout.
   */
  public final MaterialCardView mcvConnect;
  public final ImageView ivCloseNoInternet;

  // Drawer overlay (CategoryScreen.rootLayout).
  public final ConstraintLayout drawerLayout;
  /**
   * The drawer's controls are looked up from the root, not from drawerLayout.
   */
  public final ImageView ivCloseDrawer;
  public final TextView tvLanguage;
  public final TextView tvRateUs;
  public final TextView tvShareApp;
  public final TextView tvMoreApps;
  public final TextView tvPrivacy;
  public final TextView tvTerms;
  public final TextView tvProSupport;
  public final MaterialCardView mcvDrawerPro;

  // Exit overlay.
  public final ConstraintLayout exitDialogLayout;
  /**
   * The exit overlay's buttons are also looked up from the root.
   */
  public final MaterialCardView mcvStay;
  public final MaterialCardView mcvExit;

  /**
   * Private, so inflate is the only way to get an instance. Each find takes T from the type of the
   * field it is assigned to.
   */
  private CategoryScreenBinding(View root) {
    // Cast first, so a layout whose root is not a ConstraintLayout fails with ClassCastException
    // before any lookup runs.
    this.rootView = (ConstraintLayout) root;
    this.navHostFragment = find(root, R.id.nav_host_fragment_category);
    // The id is snake_case (back_img), unlike most ids in this layout. Renaming it in the layout
    // breaks this lookup.
    this.backImg = find(root, R.id.back_img);
    this.mcvGetPro = find(root, R.id.mcvGetPro);
    this.tabCreations = find(root, R.id.tabCreations);
    this.ivCreations = find(root, R.id.ivCreations);
    this.tvCreations = find(root, R.id.tvCreations);
    this.tvCreationsGrad = find(root, R.id.tvCreationsGrad);
    this.tabAiLogos = find(root, R.id.tabAiLogos);
    this.ivAiLogos = find(root, R.id.ivAiLogos);
    this.tvAiLogos = find(root, R.id.tvAiLogos);
    this.tvAiLogosGrad = find(root, R.id.tvAiLogosGrad);
    this.tabExplore = find(root, R.id.tabExplore);
    this.ivExplore = find(root, R.id.ivExplore);
    this.tvExplore = find(root, R.id.tvExplore);
    this.tvExploreGrad = find(root, R.id.tvExploreGrad);
    this.tabMyWork = find(root, R.id.tabMyWork);
    this.ivMyWork = find(root, R.id.ivMyWork);
    this.tvMyWork = find(root, R.id.tvMyWork);
    this.tvMyWorkGrad = find(root, R.id.tvMyWorkGrad);
    this.bannerContainer = find(root, R.id.bannerContainer);
    this.bannerContainerInner = find(root, R.id.bannerContainerInner);
    this.noInternetLayout = find(root, R.id.noInternetLayout);
    this.mcvConnect = find(root, R.id.mcvConnect);
    this.ivCloseNoInternet = find(root, R.id.ivCloseNoInternet);
    // Declared as a ConstraintLayout, so changing that view's class in the layout breaks this
    // assignment.
    this.drawerLayout = find(root, R.id.drawerLayout);
    this.ivCloseDrawer = find(root, R.id.ivCloseDrawer);
    this.tvLanguage = find(root, R.id.tvLanguage);
    this.tvRateUs = find(root, R.id.tvRateUs);
    this.tvShareApp = find(root, R.id.tvShareApp);
    this.tvMoreApps = find(root, R.id.tvMoreApps);
    this.tvPrivacy = find(root, R.id.tvPrivacy);
    this.tvTerms = find(root, R.id.tvTerms);
    this.tvProSupport = find(root, R.id.tvProSupport);
    this.mcvDrawerPro = find(root, R.id.mcvDrawerPro);
    this.exitDialogLayout = find(root, R.id.exitDialogLayout);
    this.mcvStay = find(root, R.id.mcvStay);
    this.mcvExit = find(root, R.id.mcvExit);
  }

  /**
   * Returns the same object that the constructor cast from the inflated view.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates with no parent; the caller sets the root as its content view. */
  public static CategoryScreenBinding inflate(LayoutInflater inflater) {
    // Because the parent is null, the root's layout params are not resolved against any container.
    return new CategoryScreenBinding(inflater.inflate(R.layout.activity_category_screen, null, false));
  }

  /**
   * The cast below cannot be checked under erasure, so the warning is silenced here.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    // A null result means no view with this id exists under root.
    View view = ViewBinder.findChildView(id, root);
    if (view == null) {
      // getResourceName turns the id into its resource name for the message. An id unknown to the
      // resources throws Resources.NotFoundException instead.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // The cast is only checked when the result is stored in a typed field, so a wrong view class
    // fails in the constructor.
    return (T) view;
  }
}
