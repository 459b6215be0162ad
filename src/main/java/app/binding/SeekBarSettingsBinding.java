/*
 * Binds an already inflated preference panel of seek bars, their text views and the containers
 * around them to named fields. bind walks 23 child lookups in a fixed nested order under the given
 * root, keeps 21 of those views plus the root, and throws naming the first view that is missing.
 * The constructor only stores references, except that the slider in
 * prefs_main_panel_row_2_slider_container is stored under two field names. Nothing is inflated
 * here; the caller supplies the inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovex.create.design.logo.maker.R;

public final class SeekBarSettingsBinding {

  /**
   * The view passed to bind, cast to RelativeLayout; that cast fails if the bound layout has a
   * different root type.
   */
  public final RelativeLayout rootView;

  public final ImageView prefIconLeft;

  public final ImageView prefIconRight;

  public final ConstraintLayout prefMainPanel;

  /**
   * A RecyclerView placed between two ConstraintLayout fields; this class sets no adapter or
   * layout manager on it or on the other recycler.
   */
  public final RecyclerView prefMainPanelButtonRecycler;

  public final ConstraintLayout prefMainPanelButtonRow;

  public final RecyclerView prefMainPanelButtonRowRecycler;

  public final ConstraintLayout prefMainPanelRow;

  /**
   * Typed as a seek bar even though the id names a list container; the cast in bind requires that
   * view to be an AppCompatSeekBar or a subclass of it.
   */
  public final AppCompatSeekBar prefsMainPanelListContainer;

  /**
   * Looked up right after the seek bar above it; this class writes no text into it and sets no
   * listener linking the two, as with the other count text views.
   */
  public final TextView prefsMainPanelListContainerCount;

  /**
   * Rows 0, 1 and 2 are each looked up before the views they hold, but every lookup is made
   * against rootView rather than against the row.
   */
  public final ConstraintLayout prefsMainPanelRow0;

  public final AppCompatSeekBar prefsMainPanelRow0Slider;

  public final TextView prefsMainPanelRow0SliderCount;

  public final ConstraintLayout prefsMainPanelRow1;

  public final AppCompatSeekBar prefsMainPanelRow1Slider;

  public final TextView prefsMainPanelRow1SliderCount;

  public final ConstraintLayout prefsMainPanelRow2;

  public final ConstraintLayout prefsMainPanelRow2SliderContainer;

  /**
   * Same object as seekBarFour; a listener or progress value set through either field acts on the
   * one view.
   */
  public final AppCompatSeekBar prefsMainPanelRow2SliderContainerSlider;

  /** The fourth slider (the size slider) under the name the size-step buttons use. */
  public final AppCompatSeekBar seekBarFour;

  /**
   * Looked up by a raw integer id instead of an R.id constant; the lookup and the failure message
   * treat it like any other id.
   */
  public final ConstraintLayout prefsMainPanelRow2CounterContainer;

  /**
   * Named like a counter but typed and cast as a seek bar, so the layout must hold an
   * AppCompatSeekBar under this id.
   */
  public final AppCompatSeekBar prefsMainPanelRow2SliderContainerSliderCounter;

  public final TextView prefsMainPanelRow2SliderContainerSliderText;

  /**
   * Stores every argument without checks; being public, it can be called outside bind with null or
   * mismatched views.
   */
  public SeekBarSettingsBinding(
      RelativeLayout rootView,
      ImageView prefIconLeft,
      ImageView prefIconRight,
      ConstraintLayout prefMainPanel,
      RecyclerView prefMainPanelButtonRecycler,
      ConstraintLayout prefMainPanelButtonRow,
      RecyclerView prefMainPanelButtonRowRecycler,
      ConstraintLayout prefMainPanelRow,
      AppCompatSeekBar prefsMainPanelListContainer,
      TextView prefsMainPanelListContainerCount,
      ConstraintLayout prefsMainPanelRow0,
      AppCompatSeekBar prefsMainPanelRow0Slider,
      TextView prefsMainPanelRow0SliderCount,
      ConstraintLayout prefsMainPanelRow1,
      AppCompatSeekBar prefsMainPanelRow1Slider,
      TextView prefsMainPanelRow1SliderCount,
      ConstraintLayout prefsMainPanelRow2,
      ConstraintLayout prefsMainPanelRow2SliderContainer,
      AppCompatSeekBar prefsMainPanelRow2SliderContainerSlider,
      ConstraintLayout prefsMainPanelRow2CounterContainer,
      AppCompatSeekBar prefsMainPanelRow2SliderContainerSliderCounter,
      TextView prefsMainPanelRow2SliderContainerSliderText) {
    this.rootView = rootView;
    this.prefIconLeft = prefIconLeft;
    this.prefIconRight = prefIconRight;
    this.prefMainPanel = prefMainPanel;
    this.prefMainPanelButtonRecycler = prefMainPanelButtonRecycler;
    this.prefMainPanelButtonRow = prefMainPanelButtonRow;
    this.prefMainPanelButtonRowRecycler = prefMainPanelButtonRowRecycler;
    this.prefMainPanelRow = prefMainPanelRow;
    this.prefsMainPanelListContainer = prefsMainPanelListContainer;
    this.prefsMainPanelListContainerCount = prefsMainPanelListContainerCount;
    this.prefsMainPanelRow0 = prefsMainPanelRow0;
    this.prefsMainPanelRow0Slider = prefsMainPanelRow0Slider;
    this.prefsMainPanelRow0SliderCount = prefsMainPanelRow0SliderCount;
    this.prefsMainPanelRow1 = prefsMainPanelRow1;
    this.prefsMainPanelRow1Slider = prefsMainPanelRow1Slider;
    this.prefsMainPanelRow1SliderCount = prefsMainPanelRow1SliderCount;
    this.prefsMainPanelRow2 = prefsMainPanelRow2;
    this.prefsMainPanelRow2SliderContainer = prefsMainPanelRow2SliderContainer;
    this.prefsMainPanelRow2SliderContainerSlider = prefsMainPanelRow2SliderContainerSlider;
    // Second reference to the slider passed in the parameter above, not a separate view; there is
    // no constructor parameter of its own for seekBarFour.
    this.seekBarFour = prefsMainPanelRow2SliderContainerSlider;
    this.prefsMainPanelRow2CounterContainer = prefsMainPanelRow2CounterContainer;
    this.prefsMainPanelRow2SliderContainerSliderCounter = prefsMainPanelRow2SliderContainerSliderCounter;
    this.prefsMainPanelRow2SliderContainerSliderText = prefsMainPanelRow2SliderContainerSliderText;
  }

  /**
   * Precondition: rootView is already inflated and is a RelativeLayout. A missing child throws
   * NullPointerException, while a child or root of the wrong type throws ClassCastException from
   * its cast.
   */
  public static SeekBarSettingsBinding bind(View rootView) {
    // Holds the id of the current lookup, so the failure path can name the view that was missing.
    int id;
    id = R.id.prefIconLeft;
    ImageView prefIconLeft = (ImageView) ViewBinder.findChildView(id, rootView);
    if (prefIconLeft != null) {
      id = R.id.prefIconRight;
      ImageView prefIconRight = (ImageView) ViewBinder.findChildView(id, rootView);
      if (prefIconRight != null) {
        id = R.id.pref_main_panel;
        ConstraintLayout prefMainPanel = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
        if (prefMainPanel != null) {
          id = R.id.pref_main_panel_button_recycler;
          RecyclerView prefMainPanelButtonRecycler = (RecyclerView) ViewBinder.findChildView(id, rootView);
          if (prefMainPanelButtonRecycler != null) {
            id = R.id.pref_main_panel_button_row;
            ConstraintLayout prefMainPanelButtonRow = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
            if (prefMainPanelButtonRow != null) {
              id = R.id.pref_main_panel_button_row_recycler;
              RecyclerView prefMainPanelButtonRowRecycler = (RecyclerView) ViewBinder.findChildView(id, rootView);
              if (prefMainPanelButtonRowRecycler != null) {
                id = R.id.pref_main_panel_row;
                ConstraintLayout prefMainPanelRow = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
                if (prefMainPanelRow != null) {
                  id = R.id.prefs_main_panel_list_container;
                  AppCompatSeekBar prefsMainPanelListContainer = (AppCompatSeekBar) ViewBinder.findChildView(id, rootView);
                  if (prefsMainPanelListContainer != null) {
                    id = R.id.prefs_main_panel_list_container_count;
                    TextView prefsMainPanelListContainerCount = (TextView) ViewBinder.findChildView(id, rootView);
                    if (prefsMainPanelListContainerCount != null) {
                      id = R.id.prefs_main_panel_row_0;
                      ConstraintLayout prefsMainPanelRow0 = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
                      if (prefsMainPanelRow0 != null) {
                        id = R.id.prefs_main_panel_row_0_slider;
                        AppCompatSeekBar prefsMainPanelRow0Slider = (AppCompatSeekBar) ViewBinder.findChildView(id, rootView);
                        if (prefsMainPanelRow0Slider != null) {
                          id = R.id.prefs_main_panel_row_0_slider_count;
                          TextView prefsMainPanelRow0SliderCount = (TextView) ViewBinder.findChildView(id, rootView);
                          if (prefsMainPanelRow0SliderCount != null) {
                            id = R.id.prefs_main_panel_row_1;
                            ConstraintLayout prefsMainPanelRow1 = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
                            if (prefsMainPanelRow1 != null) {
                              id = R.id.prefs_main_panel_row_1_slider;
                              AppCompatSeekBar prefsMainPanelRow1Slider = (AppCompatSeekBar) ViewBinder.findChildView(id, rootView);
                              if (prefsMainPanelRow1Slider != null) {
                                id = R.id.prefs_main_panel_row_1_slider_count;
                                TextView prefsMainPanelRow1SliderCount = (TextView) ViewBinder.findChildView(id, rootView);
                                if (prefsMainPanelRow1SliderCount != null) {
                                  id = R.id.prefs_main_panel_row_2;
                                  ConstraintLayout prefsMainPanelRow2 = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
                                  if (prefsMainPanelRow2 != null) {
                                    // Required views that are checked but not kept in the binding.
                                    id = 2131363535;
                                    // The cast applies to the lookup result before the null test:
                                    // null passes it, a view of another type throws
                                    // ClassCastException, and a found view is dropped once the
                                    // test succeeds.
                                    if ((AppCompatSeekBar) ViewBinder.findChildView(id, rootView) != null) {
                                      id = 2131363536;
                                      // As with the one above, only this view's presence and type
                                      // matter; neither of these two raw-id views reaches the
                                      // constructor.
                                      if ((TextView) ViewBinder.findChildView(id, rootView) != null) {
                                        id = R.id.prefs_main_panel_row_2_slider_container;
                                        ConstraintLayout prefsMainPanelRow2SliderContainer = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
                                        if (prefsMainPanelRow2SliderContainer != null) {
                                          id = R.id.prefs_main_panel_row_2_slider_container_slider;
                                          // This slider is the one later stored twice, as
                                          // prefsMainPanelRow2SliderContainerSlider and as
                                          // seekBarFour.
                                          AppCompatSeekBar prefsMainPanelRow2SliderContainerSlider = (AppCompatSeekBar) ViewBinder.findChildView(id, rootView);
                                          if (prefsMainPanelRow2SliderContainerSlider != null) {
                                            // Unlike the two raw ids above, this view is kept and
                                            // becomes prefsMainPanelRow2CounterContainer.
                                            id = 2131363539;
                                            ConstraintLayout prefsMainPanelRow2CounterContainer = (ConstraintLayout) ViewBinder.findChildView(id, rootView);
                                            if (prefsMainPanelRow2CounterContainer != null) {
                                              id = R.id.prefs_main_panel_row_2_slider_container_slider_counter;
                                              AppCompatSeekBar prefsMainPanelRow2SliderContainerSliderCounter = (AppCompatSeekBar) ViewBinder.findChildView(id, rootView);
                                              if (prefsMainPanelRow2SliderContainerSliderCounter != null) {
                                                id = R.id.prefs_main_panel_row_2_slider_container_slider_text;
                                                TextView prefsMainPanelRow2SliderContainerSliderText = (TextView) ViewBinder.findChildView(id, rootView);
                                                if (prefsMainPanelRow2SliderContainerSliderText != null) {
                                                  // Arguments follow the constructor's parameter order
                                                  // exactly; with 22 parameters of repeating types,
                                                  // swapping two ConstraintLayout or seek bar
                                                  // arguments would still compile and bind the wrong
                                                  // views.
                                                  return new SeekBarSettingsBinding((RelativeLayout) rootView, prefIconLeft, prefIconRight,
                                                      prefMainPanel, prefMainPanelButtonRecycler, prefMainPanelButtonRow, prefMainPanelButtonRowRecycler,
                                                      prefMainPanelRow, prefsMainPanelListContainer, prefsMainPanelListContainerCount,
                                                      prefsMainPanelRow0, prefsMainPanelRow0Slider, prefsMainPanelRow0SliderCount, prefsMainPanelRow1,
                                                      prefsMainPanelRow1Slider, prefsMainPanelRow1SliderCount, prefsMainPanelRow2,
                                                      prefsMainPanelRow2SliderContainer, prefsMainPanelRow2SliderContainerSlider,
                                                      prefsMainPanelRow2CounterContainer,
                                                      prefsMainPanelRow2SliderContainerSliderCounter, prefsMainPanelRow2SliderContainerSliderText);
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
    // Reached on the first null lookup, with id naming that view. Example: if
    // prefs_main_panel_row_1_slider is missing, lookups stop there and the message carries its
    // resource name, not that of row_1_slider_count. getResourceName throws
    // Resources.NotFoundException for an id with no resource name, which would then replace the
    // NullPointerException.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
