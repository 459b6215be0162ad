package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obvovex.create.design.logo.maker.R;
import com.obvovex.create.design.logo.maker.utils.customViews.GradientTextView;

/**
 * The views of the explore tab (ExploreLogosFragment, R.layout.fragment_explore_logos): the action
 * bar with back, search and drawer buttons, the search box with its results, and the templates /
 * logos pages with their two tab headers. The constructor takes them in the order
 * ExploreLogosViewFactory looks them up.
 */
public final class CategoryBinding {

  public final ConstraintLayout rootView;

  /** The search box (searchInput). */
  public final AppCompatEditText etSearchCat;
  public final AppCompatEditText searchInput;

  public final MaterialCardView mcvBack;
  /** The "logos" tab header. */
  public final MaterialCardView tabLogos;
  public final MaterialCardView mcvNavDrawer;
  public final MaterialCardView mcvSearch;
  /** The "templates" tab header. */
  public final MaterialCardView tabTemplates;

  /** Shown when a search matches no category. */
  public final TextView tvNoResult;
  /** The search results (searchResultsLayout), shown while searching. */
  public final ConstraintLayout searchCategoriesMain;
  /** The three-column grid of matching categories. */
  public final RecyclerView recyclerView;
  /** The two tab headers (tabsLayout), hidden while searching. */
  public final ConstraintLayout tabLayout;

  public final MaterialTextView tvLogos;
  public final GradientTextView tvLogosGradient;
  public final MaterialTextView tvTemplates;
  public final GradientTextView tvTemplatesGradient;
  /** Underline of the logos header. */
  public final View viewLogos;
  public final ViewPager2 viewPager;
  /** Underline of the templates header. */
  public final View viewTemplates;

  public CategoryBinding(
      ConstraintLayout rootView,
      AppCompatEditText searchInput,
      MaterialCardView mcvBack,
      MaterialCardView mcvLogos,
      MaterialCardView mcvNavDrawer,
      MaterialCardView mcvSearch,
      MaterialCardView mcvTemplates,
      TextView tvNoResult,
      ConstraintLayout searchResultsLayout,
      RecyclerView searchRecyclerView,
      ConstraintLayout tabsLayout,
      MaterialTextView tvLogos,
      GradientTextView tvLogosGradient,
      MaterialTextView tvTemplates,
      GradientTextView tvTemplatesGradient,
      View viewLogos,
      ViewPager2 viewPager,
      View viewTemplates) {
    this.rootView = rootView;
    this.etSearchCat = searchInput;
    this.searchInput = searchInput;
    this.mcvBack = mcvBack;
    this.tabLogos = mcvLogos;
    this.mcvNavDrawer = mcvNavDrawer;
    this.mcvSearch = mcvSearch;
    this.tabTemplates = mcvTemplates;
    this.tvNoResult = tvNoResult;
    this.searchCategoriesMain = searchResultsLayout;
    this.recyclerView = searchRecyclerView;
    this.tabLayout = tabsLayout;
    this.tvLogos = tvLogos;
    this.tvLogosGradient = tvLogosGradient;
    this.tvTemplates = tvTemplates;
    this.tvTemplatesGradient = tvTemplatesGradient;
    this.viewLogos = viewLogos;
    this.viewPager = viewPager;
    this.viewTemplates = viewTemplates;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates R.layout.fragment_explore_logos with no parent and binds its views. */
  public static CategoryBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_explore_logos, null, false);
    return new CategoryBinding(
        (ConstraintLayout) root,
        find(root, R.id.searchInput),
        find(root, R.id.mcvBack),
        find(root, R.id.mcvLogos),
        find(root, R.id.mcvNavDrawer),
        find(root, R.id.mcvSearch),
        find(root, R.id.mcvTemplates),
        find(root, R.id.tvNoResult),
        find(root, R.id.searchResultsLayout),
        find(root, R.id.searchRecyclerView),
        find(root, R.id.tabsLayout),
        find(root, R.id.tvLogos),
        find(root, R.id.tvLogosGradient),
        find(root, R.id.tvTemplates),
        find(root, R.id.tvTemplatesGradient),
        find(root, R.id.viewLogos),
        find(root, R.id.viewPagerExplore),
        find(root, R.id.viewTemplates));
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    View view = ViewBinder.findChildView(id, root);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
