/*
 * Connects each RateDialog view field to a view looked up by id in a given root view, and attaches
 * click listeners to nine of them that all forward to RateDialog.onViewClicked. The views that get
 * listeners are also kept in this object's own fields so that unbind can detach them. unbind later
 * nulls every field on the dialog and removes those listeners, and it can run only once per
 * binding.
 */
package com.dortedex.drawingdesk.ui.dialogs.ratedialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

/**
 * Holds the dialog plus the nine clickable views, because unbind must clear listeners on exactly
 * the views it set them on.
 */
public class RateDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null doubles as the marker that bindings were already
   * cleared.
   */
  private RateDialog target;

  private View star1ClickView;
  private View star2ClickView;
  private View star3ClickView;
  private View star4ClickView;
  private View star5ClickView;
  private View btnRatingClickView;
  private View btnSendClickView;
  private View tvBtnNotNowClickView;
  private View btnRatingCloseClickView;

  /**
   * Searches the dialog's decor view, so the dialog's content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public RateDialog_ViewBinding(RateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateDialog_ViewBinding(final RateDialog target, View source) {
    this.target = target;

    target.tvHey = Utils.findRequiredViewAsType(source, R.id.tvHey, "field 'tvHey'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvDD = Utils.findRequiredViewAsType(source, R.id.tvDD, "field 'tvDD'", TextView.class);
    // Reused for each view that needs both a typed field and a click listener.
    View view;
    // The view is fetched once as a plain View, then cast for the field, kept for unbind and given
    // the listener, so all four refer to the same object.
    view = Utils.findRequiredView(source, R.id.star1, "field 'star1' and method 'onViewClicked'");
    target.star1 = Utils.castView(view, R.id.star1, "field 'star1'", ImageView.class);
    star1ClickView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until a
    // runnable it posts runs. This keeps a quick double tap from calling onViewClicked twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.star1BG = Utils.findRequiredViewAsType(source, R.id.star1BG, "field 'star1BG'", RelativeLayout.class);
    // Same pattern for stars 2 to 5: each star ImageView carries its own listener, while its
    // background layout is a plain lookup.
    view = Utils.findRequiredView(source, R.id.star2, "field 'star2' and method 'onViewClicked'");
    target.star2 = Utils.castView(view, R.id.star2, "field 'star2'", ImageView.class);
    star2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.star2BG = Utils.findRequiredViewAsType(source, R.id.star2BG, "field 'star2BG'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.star3, "field 'star3' and method 'onViewClicked'");
    target.star3 = Utils.castView(view, R.id.star3, "field 'star3'", ImageView.class);
    star3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.star3BG = Utils.findRequiredViewAsType(source, R.id.star3BG, "field 'star3BG'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.star4, "field 'star4' and method 'onViewClicked'");
    target.star4 = Utils.castView(view, R.id.star4, "field 'star4'", ImageView.class);
    star4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.star4BG = Utils.findRequiredViewAsType(source, R.id.star4BG, "field 'star4BG'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.star5, "field 'star5' and method 'onViewClicked'");
    target.star5 = Utils.castView(view, R.id.star5, "field 'star5'", ImageView.class);
    star5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.star5BG = Utils.findRequiredViewAsType(source, R.id.star5BG, "field 'star5BG'", RelativeLayout.class);
    target.starContainer = Utils.findRequiredViewAsType(source, R.id.starContainer, "field 'starContainer'", LinearLayout.class);
    // The layout id btn_rating maps to the field btnRating; onViewClicked switches on the id, not
    // the field name.
    view = Utils.findRequiredView(source, R.id.btn_rating, "field 'btnRating' and method 'onViewClicked'");
    target.btnRating = Utils.castView(view, R.id.btn_rating, "field 'btnRating'", Button.class);
    btnRatingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These containers and texts get no listeners; the dialog only reads or resizes them.
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", RelativeLayout.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tvFriend, "field 'tvFriend'", TextView.class);
    target.tvMailDetails = Utils.findRequiredViewAsType(source, R.id.tvMailDetails, "field 'tvMailDetails'", TextView.class);
    target.tvMailDD = Utils.findRequiredViewAsType(source, R.id.tvMailDD, "field 'tvMailDD'", TextView.class);
    target.emailTopContainer = Utils.findRequiredViewAsType(source, R.id.emailTopContainer, "field 'emailTopContainer'", LinearLayout.class);
    target.mailImageContainerTop = Utils.findRequiredViewAsType(source, R.id.mailImageContainerTop, "field 'mailImageContainerTop'", RelativeLayout.class);
    target.mailImageContainerBottom = Utils.findRequiredViewAsType(source, R.id.mailImageContainerBottom, "field 'mailImageContainerBottom'", RelativeLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etEmailContext = Utils.findRequiredViewAsType(source, R.id.etEmailContext, "field 'etEmailContext'", EditText.class);
    // The send button forwards to the mail branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A TextView becomes clickable here only through the listener; it is held as a TextView, not a
    // Button.
    view = Utils.findRequiredView(source, R.id.tvBtnNotNow, "field 'tvBtnNotNow' and method 'onViewClicked'");
    target.tvBtnNotNow = Utils.castView(view, R.id.tvBtnNotNow, "field 'tvBtnNotNow'", TextView.class);
    tvBtnNotNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mailDetailsContainer = Utils.findRequiredViewAsType(source, R.id.mailDetailsContainer, "field 'mailDetailsContainer'", LinearLayout.class);
    // The layout id rate_emailContainer maps to the field rateEmailContainer.
    target.rateEmailContainer = Utils.findRequiredViewAsType(source, R.id.rate_emailContainer, "field 'rateEmailContainer'", LinearLayout.class);
    target.mailIcon = Utils.findRequiredViewAsType(source, R.id.mailIcon, "field 'mailIcon'", ImageView.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedbackView, "field 'feedbackView'", FrameLayout.class);
    // The close image's click reaches onViewClicked, which dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.btnRatingClose, "field 'btnRatingClose' and method 'onViewClicked'");
    target.btnRatingClose = Utils.castView(view, R.id.btnRatingClose, "field 'btnRatingClose'", ImageView.class);
    btnRatingCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining sizing containers are plain lookups that initViews resizes.
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", FrameLayout.class);
    target.containerEtEmail = Utils.findRequiredViewAsType(source, R.id.containerEtEmail, "field 'containerEtEmail'", RelativeLayout.class);
    target.containerEtEmailContext = Utils.findRequiredViewAsType(source, R.id.containerEtEmailContext, "field 'containerEtEmailContext'", RelativeLayout.class);
    target.containerbtnSend = Utils.findRequiredViewAsType(source, R.id.containerbtnSend, "field 'containerbtnSend'", RelativeLayout.class);
    target.containertvBtnNotNow = Utils.findRequiredViewAsType(source, R.id.containertvBtnNotNow, "field 'containertvBtnNotNow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDialog target = this.target;
    // The target is read and cleared first, so a second call finds null and throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so initViews, setUiWhenOpen and onViewClicked
    // must not run on it afterwards.
    target.tvHey = null;
    target.tvDetails = null;
    target.tvDD = null;
    target.star1 = null;
    target.star1BG = null;
    target.star2 = null;
    target.star2BG = null;
    target.star3 = null;
    target.star3BG = null;
    target.star4 = null;
    target.star4BG = null;
    target.star5 = null;
    target.star5BG = null;
    target.starContainer = null;
    target.btnRating = null;
    target.btnContainer = null;
    target.dialogContainer = null;
    target.tvFriend = null;
    target.tvMailDetails = null;
    target.tvMailDD = null;
    target.emailTopContainer = null;
    target.mailImageContainerTop = null;
    target.mailImageContainerBottom = null;
    target.etEmail = null;
    target.etEmailContext = null;
    target.btnSend = null;
    target.tvBtnNotNow = null;
    target.mailDetailsContainer = null;
    target.rateEmailContainer = null;
    target.mailIcon = null;
    target.feedbackView = null;
    target.btnRatingClose = null;
    target.main = null;
    target.containerEtEmail = null;
    target.containerEtEmailContext = null;
    target.containerbtnSend = null;
    target.containertvBtnNotNow = null;

    // Listeners are removed from the kept views themselves, so those views no longer reference the
    // dialog through the anonymous listeners.
    star1ClickView.setOnClickListener(null);
    star1ClickView = null;
    star2ClickView.setOnClickListener(null);
    star2ClickView = null;
    star3ClickView.setOnClickListener(null);
    star3ClickView = null;
    star4ClickView.setOnClickListener(null);
    star4ClickView = null;
    star5ClickView.setOnClickListener(null);
    star5ClickView = null;
    btnRatingClickView.setOnClickListener(null);
    btnRatingClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    tvBtnNotNowClickView.setOnClickListener(null);
    tvBtnNotNowClickView = null;
    btnRatingCloseClickView.setOnClickListener(null);
    btnRatingCloseClickView = null;
  }
}
