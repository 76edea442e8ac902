/*
 * Connects a NewOnBoardActivity to the views of its layout. The constructor looks up each id under
 * a root view, casts the result to the declared widget type and stores it in the matching field of
 * the activity. Five of those views also get a click listener, and every one of them forwards to
 * the activity's single onViewClicked method, so that method must tell the buttons apart by the
 * clicked view. Between construction and unbind, the instance holds the activity and those five
 * clickable views; unbind clears everything and may run only once.
 */
package com.dortedex.drawingdesk.ui.onboardview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.rd.PageIndicatorView;

/**
 * The caller keeps this Unbinder until teardown, because only this object holds the clickable
 * views whose listeners unbind must remove.
 */
public class NewOnBoardActivity_ViewBinding implements Unbinder
{
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private NewOnBoardActivity target;
  
  /**
   * The untyped View of each clickable id is kept apart from the activity's typed field, so unbind
   * can still detach its listener after the activity fields have been nulled.
   */
  private View btnNextView;
  
  private View imCloseView;
  
  private View btnRestoreView;
  
  private View containerProceedBasicView;
  
  private View containerPrivacyPolicyView;
  
  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set; otherwise the first required lookup fails and the constructor throws.
   */
  public NewOnBoardActivity_ViewBinding (NewOnBoardActivity target)
  {
    this (target, target.getWindow ()
                        .getDecorView ());
  }
  
  /**
   * Every lookup here is required: a missing id or a view of another class throws an exception
   * whose message includes the quoted field description. Any fields assigned before the failing
   * lookup stay set on the activity.
   */
  public NewOnBoardActivity_ViewBinding (final NewOnBoardActivity target, View source)
  {
    this.target = target;
    
    // Scratch variable reused for the five views that need both a typed field and a click
    // listener.
    View view;
    target.mainView = Utils.findRequiredViewAsType (source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.view1 = Utils.findRequiredViewAsType (source, R.id.view1, "field 'view1'", FrameLayout.class);
    target.view2 = Utils.findRequiredViewAsType (source, R.id.view2, "field 'view2'", FrameLayout.class);
    target.view3 = Utils.findRequiredViewAsType (source, R.id.view3, "field 'view3'", FrameLayout.class);
    target.view4 = Utils.findRequiredViewAsType (source, R.id.view4, "field 'view4'", FrameLayout.class);
    target.imDot1 = Utils.findRequiredViewAsType (source, R.id.imDot1, "field 'imDot1'", ImageView.class);
    target.imDot2 = Utils.findRequiredViewAsType (source, R.id.imDot2, "field 'imDot2'", ImageView.class);
    target.imDot3 = Utils.findRequiredViewAsType (source, R.id.imDot3, "field 'imDot3'", ImageView.class);
    target.imDot4 = Utils.findRequiredViewAsType (source, R.id.imDot4, "field 'imDot4'", ImageView.class);
    target.dotsContainer = Utils.findRequiredViewAsType (source, R.id.dotsContainer, "field 'dotsContainer'", RelativeLayout.class);
    // For clickable views, lookup and cast are done in two steps. findRequiredView returns the
    // plain View that receives the listener, and castView then checks that it is a CardView before
    // storing it on the activity.
    view = Utils.findRequiredView (source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView (view, R.id.btnNext, "field 'btnNext'", CardView.class);
    // Kept here because unbind nulls target.btnNext before it removes listeners.
    btnNextView = view;
    // DebouncingOnClickListener passes clicks on to doClick but filters rapid repeats, so a quick
    // double tap is not delivered to the activity twice.
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View clickedView)
      {
        // Passes the clicked view itself. The same handler also serves imClose, btnRestore,
        // containerProceedBasic and containerPrivacyPolicy, so it must branch on the view's id.
        target.onViewClicked (clickedView);
      }
    });
    target.fadeBG1 = Utils.findRequiredViewAsType (source, R.id.fadeBG1, "field 'fadeBG1'", ImageView.class);
    target.fadeBG2 = Utils.findRequiredViewAsType (source, R.id.fadeBG2, "field 'fadeBG2'", ImageView.class);
    target.fadeBG3 = Utils.findRequiredViewAsType (source, R.id.fadeBG3, "field 'fadeBG3'", ImageView.class);
    target.fadeBG4 = Utils.findRequiredViewAsType (source, R.id.fadeBG4, "field 'fadeBG4'", ImageView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType (source, R.id.indicatorContainer, "field 'indicatorContainer'", RelativeLayout.class);
    target.textContainer = Utils.findRequiredViewAsType (source, R.id.textContainer, "field 'textContainer'", RelativeLayout.class);
    target.btnContainer = Utils.findRequiredViewAsType (source, R.id.btnContainer, "field 'btnContainer'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType (source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.imTopProductivity = Utils.findRequiredViewAsType (source, R.id.imTopProductivity, "field 'imTopProductivity'", ImageView.class);
    target.infoContainer = Utils.findRequiredViewAsType (source, R.id.infoContainer, "field 'infoContainer'", RelativeLayout.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType (source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    // Snake-case resource ids such as background_one_1 map onto camel-case fields such as
    // backgroundOne1. Each of the six numbered groups binds two ImageViews and one ScrollView.
    target.backgroundOne1 = Utils.findRequiredViewAsType (source, R.id.background_one_1, "field 'backgroundOne1'", ImageView.class);
    target.backgroundTwo1 = Utils.findRequiredViewAsType (source, R.id.background_two_1, "field 'backgroundTwo1'", ImageView.class);
    target.imageLineContainer1 = Utils.findRequiredViewAsType (source, R.id.imageLineContainer1, "field 'imageLineContainer1'", ScrollView.class);
    target.backgroundOne2 = Utils.findRequiredViewAsType (source, R.id.background_one_2, "field 'backgroundOne2'", ImageView.class);
    target.backgroundTwo2 = Utils.findRequiredViewAsType (source, R.id.background_two_2, "field 'backgroundTwo2'", ImageView.class);
    target.imageLineContainer2 = Utils.findRequiredViewAsType (source, R.id.imageLineContainer2, "field 'imageLineContainer2'", ScrollView.class);
    target.backgroundOne3 = Utils.findRequiredViewAsType (source, R.id.background_one_3, "field 'backgroundOne3'", ImageView.class);
    target.backgroundTwo3 = Utils.findRequiredViewAsType (source, R.id.background_two_3, "field 'backgroundTwo3'", ImageView.class);
    target.imageLineContainer3 = Utils.findRequiredViewAsType (source, R.id.imageLineContainer3, "field 'imageLineContainer3'", ScrollView.class);
    target.backgroundOne4 = Utils.findRequiredViewAsType (source, R.id.background_one_4, "field 'backgroundOne4'", ImageView.class);
    target.backgroundTwo4 = Utils.findRequiredViewAsType (source, R.id.background_two_4, "field 'backgroundTwo4'", ImageView.class);
    target.imageLineContainer4 = Utils.findRequiredViewAsType (source, R.id.imageLineContainer4, "field 'imageLineContainer4'", ScrollView.class);
    target.backgroundOne5 = Utils.findRequiredViewAsType (source, R.id.background_one_5, "field 'backgroundOne5'", ImageView.class);
    target.backgroundTwo5 = Utils.findRequiredViewAsType (source, R.id.background_two_5, "field 'backgroundTwo5'", ImageView.class);
    target.imageLineContainer5 = Utils.findRequiredViewAsType (source, R.id.imageLineContainer5, "field 'imageLineContainer5'", ScrollView.class);
    target.backgroundOne6 = Utils.findRequiredViewAsType (source, R.id.background_one_6, "field 'backgroundOne6'", ImageView.class);
    target.backgroundTwo6 = Utils.findRequiredViewAsType (source, R.id.background_two_6, "field 'backgroundTwo6'", ImageView.class);
    target.imageLineContainer6 = Utils.findRequiredViewAsType (source, R.id.imageLineContainer6, "field 'imageLineContainer6'", ScrollView.class);
    // imageLinesContainerChild and imageLinesContainer are bound separately from the six numbered
    // ScrollViews, as a LinearLayout and a FrameLayout.
    target.imageLinesContainerChild = Utils.findRequiredViewAsType (source, R.id.imageLinesContainerChild, "field 'imageLinesContainerChild'", LinearLayout.class);
    target.imageLinesContainer = Utils.findRequiredViewAsType (source, R.id.imageLinesContainer, "field 'imageLinesContainer'", FrameLayout.class);
    // Same two-step lookup as btnNext, but the cast is to ImageView; imClose shares the
    // onViewClicked handler.
    view = Utils.findRequiredView (source, R.id.imClose, "field 'imClose' and method 'onViewClicked'");
    target.imClose = Utils.castView (view, R.id.imClose, "field 'imClose'", ImageView.class);
    imCloseView = view;
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View clickedView)
      {
        target.onViewClicked (clickedView);
      }
    });
    // Like btnNext, btnRestore must be a CardView in the layout or the cast throws.
    view = Utils.findRequiredView (source, R.id.btnRestore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView (view, R.id.btnRestore, "field 'btnRestore'", CardView.class);
    btnRestoreView = view;
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View clickedView)
      {
        target.onViewClicked (clickedView);
      }
    });
    target.onBoardGradient = Utils.findRequiredViewAsType (source, R.id.onBoardGradient, "field 'onBoardGradient'", ImageView.class);
    target.lastViewGradientContainer = Utils.findRequiredViewAsType (source, R.id.lastViewGradientContainer, "field 'lastViewGradientContainer'", LinearLayout.class);
    target.tvLastTab = Utils.findRequiredViewAsType (source, R.id.tvLastTab, "field 'tvLastTab'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType (source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.fadeBG5 = Utils.findRequiredViewAsType (source, R.id.fadeBG5, "field 'fadeBG5'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType (source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.mainContainer = Utils.findRequiredViewAsType (source, R.id.mainContainer, "field 'mainContainer'", FrameLayout.class);
    target.tvLastTabProceedWithBasic = Utils.findRequiredViewAsType (source, R.id.tvLastTabProceedWithBasic, "field 'tvLastTabProceedWithBasic'", TextView.class);
    // The listener is attached to this RelativeLayout container itself, so the container's whole
    // area receives the click.
    view = Utils.findRequiredView (source, R.id.containerProceedBasic, "field 'containerProceedBasic' and method 'onViewClicked'");
    target.containerProceedBasic = Utils.castView (view, R.id.containerProceedBasic, "field 'containerProceedBasic'", RelativeLayout.class);
    containerProceedBasicView = view;
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View clickedView)
      {
        target.onViewClicked (clickedView);
      }
    });
    target.nameContainer = Utils.findRequiredViewAsType (source, R.id.nameContainer, "field 'nameContainer'", RelativeLayout.class);
    // The field and id names differ here: the activity's progressBar field is filled from
    // R.id.loadingProgress, so renaming either side must keep this mapping intact.
    target.progressBar = Utils.findRequiredViewAsType (source, R.id.loadingProgress, "field 'progressBar'", ProgressBar.class);
    target.loadingContainer = Utils.findRequiredViewAsType (source, R.id.loadingContainer, "field 'loadingContainer'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType (source, R.id.loadingView, "field 'loadingView'", FrameLayout.class);
    // The last of the five clickable views; its raw View goes to containerPrivacyPolicyView for
    // unbind.
    view = Utils.findRequiredView (source, R.id.containerPrivacyPolicy, "field 'containerPrivacyPolicy' and method 'onViewClicked'");
    target.containerPrivacyPolicy = Utils.castView (view, R.id.containerPrivacyPolicy, "field 'containerPrivacyPolicy'", RelativeLayout.class);
    containerPrivacyPolicyView = view;
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View clickedView)
      {
        target.onViewClicked (clickedView);
      }
    });
    // Bound after containerPrivacyPolicy; the order of lookups only matters for which fields are
    // already set if a later lookup throws.
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType (source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
  }
  
  /**
   * Releases the activity's view fields and click listeners so the activity no longer references
   * the layout through this binding.
   */
  @Override
  public void unbind ()
  {
    NewOnBoardActivity target = this.target;
    // A second call to unbind fails fast with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException ("Bindings already cleared.");
    // Cleared first, so this object stops referencing the activity as soon as unbind starts.
    this.target = null;

    // Nulling each view field stops the activity from holding the view hierarchy after unbind.
    // Activity code that reads these fields afterwards gets null, so any later use must check for
    // it.
    target.mainView = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.imDot1 = null;
    target.imDot2 = null;
    target.imDot3 = null;
    target.imDot4 = null;
    target.dotsContainer = null;
    target.btnNext = null;
    target.fadeBG1 = null;
    target.fadeBG2 = null;
    target.fadeBG3 = null;
    target.fadeBG4 = null;
    target.indicatorContainer = null;
    target.textContainer = null;
    target.btnContainer = null;
    target.bottomContainer = null;
    target.imTopProductivity = null;
    target.infoContainer = null;
    target.pageIndicatorView = null;
    target.backgroundOne1 = null;
    target.backgroundTwo1 = null;
    target.imageLineContainer1 = null;
    target.backgroundOne2 = null;
    target.backgroundTwo2 = null;
    target.imageLineContainer2 = null;
    target.backgroundOne3 = null;
    target.backgroundTwo3 = null;
    target.imageLineContainer3 = null;
    target.backgroundOne4 = null;
    target.backgroundTwo4 = null;
    target.imageLineContainer4 = null;
    target.backgroundOne5 = null;
    target.backgroundTwo5 = null;
    target.imageLineContainer5 = null;
    target.backgroundOne6 = null;
    target.backgroundTwo6 = null;
    target.imageLineContainer6 = null;
    target.imageLinesContainerChild = null;
    target.imageLinesContainer = null;
    target.imClose = null;
    target.btnRestore = null;
    target.onBoardGradient = null;
    target.lastViewGradientContainer = null;
    target.tvLastTab = null;
    target.tvDescription = null;
    target.fadeBG5 = null;
    target.tvNext = null;
    target.mainContainer = null;
    target.tvLastTabProceedWithBasic = null;
    target.containerProceedBasic = null;
    target.nameContainer = null;
    target.progressBar = null;
    target.loadingContainer = null;
    target.loadingView = null;
    target.containerPrivacyPolicy = null;
    target.tvPrivacyPolicy = null;

    // Each anonymous listener captures the activity as target. A view left with its listener would
    // keep the activity reachable and could still call onViewClicked after unbind.
    btnNextView.setOnClickListener (null);
    // Nulled right after its listener is removed, so no view stays referenced once its pair of
    // lines has run.
    btnNextView = null;
    imCloseView.setOnClickListener (null);
    imCloseView = null;
    btnRestoreView.setOnClickListener (null);
    btnRestoreView = null;
    containerProceedBasicView.setOnClickListener (null);
    containerProceedBasicView = null;
    // After this line the binding holds no activity and no views; only the construction of a new
    // binding can attach them again.
    containerPrivacyPolicyView.setOnClickListener (null);
    containerPrivacyPolicyView = null;
  }
}
