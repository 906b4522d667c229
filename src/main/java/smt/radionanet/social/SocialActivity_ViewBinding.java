/*
 * Connects SocialActivity's fields to the views in its layout and sends clicks on the eight
 * tappable views to onViewClicked. The constructor looks up each id under the source view and
 * fails with a message naming the field when a view is missing or of the wrong type. For each
 * clickable view it also keeps a reference and sets a debouncing listener. unbind undoes all of
 * this once: it nulls the activity's fields, removes the listeners and drops the kept views, and a
 * second call throws IllegalStateException.
 */
package smt.radionanet.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smt.radionanet.R;

public class SocialActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also uses it to tell whether bindings were already cleared.
   */
  private SocialActivity target;

  /**
   * Only views with click listeners are kept, so unbind can detach them.
   */
  private View btnCloseView;
  private View cardFacebookView;
  private View cardInstaView;
  private View cardTwitterView;
  private View cardYouTubeView;
  private View cardWhatsappView;
  private View cardEmailView;
  private View cardShareView;

  public SocialActivity_ViewBinding(SocialActivity target) {
    // The window's decor view is the search root, so this form works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public SocialActivity_ViewBinding(final SocialActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when no view has this id.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the field's description
    // if it is not.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so one tap
    // does not start an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler need only the combined lookup and type check.
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    target.textFacebook = Utils.findRequiredViewAsType(source, R.id.textFacebook, "field 'textFacebook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardFacebook, "field 'cardFacebook' and method 'onViewClicked'");
    target.cardFacebook = Utils.castView(view, R.id.cardFacebook, "field 'cardFacebook'", CardView.class);
    cardFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textInsta = Utils.findRequiredViewAsType(source, R.id.textInsta, "field 'textInsta'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardInsta, "field 'cardInsta' and method 'onViewClicked'");
    target.cardInsta = Utils.castView(view, R.id.cardInsta, "field 'cardInsta'", CardView.class);
    cardInstaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textTwitter = Utils.findRequiredViewAsType(source, R.id.textTwitter, "field 'textTwitter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardTwitter, "field 'cardTwitter' and method 'onViewClicked'");
    target.cardTwitter = Utils.castView(view, R.id.cardTwitter, "field 'cardTwitter'", CardView.class);
    cardTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textYouTube = Utils.findRequiredViewAsType(source, R.id.textYouTube, "field 'textYouTube'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardYouTube, "field 'cardYouTube' and method 'onViewClicked'");
    target.cardYouTube = Utils.castView(view, R.id.cardYouTube, "field 'cardYouTube'", CardView.class);
    cardYouTubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textWhatsapp = Utils.findRequiredViewAsType(source, R.id.textWhatsapp, "field 'textWhatsapp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardWhatsapp, "field 'cardWhatsapp' and method 'onViewClicked'");
    target.cardWhatsapp = Utils.castView(view, R.id.cardWhatsapp, "field 'cardWhatsapp'", CardView.class);
    cardWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardEmail, "field 'cardEmail' and method 'onViewClicked'");
    target.cardEmail = Utils.castView(view, R.id.cardEmail, "field 'cardEmail'", CardView.class);
    cardEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardShare, "field 'cardShare' and method 'onViewClicked'");
    target.cardShare = Utils.castView(view, R.id.cardShare, "field 'cardShare'", CardView.class);
    cardShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textshare = Utils.findRequiredViewAsType(source, R.id.textshare, "field 'textshare'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the cleanup, so any later call throws at the check above.
    this.target = null;

    target.btnClose = null;
    target.textViewDesc = null;
    target.textFacebook = null;
    target.cardFacebook = null;
    target.textInsta = null;
    target.cardInsta = null;
    target.textTwitter = null;
    target.cardTwitter = null;
    target.textYouTube = null;
    target.cardYouTube = null;
    target.textWhatsapp = null;
    target.cardWhatsapp = null;
    target.textEmail = null;
    target.cardEmail = null;
    target.wholeLayout = null;
    target.imageView = null;
    target.cardShare = null;
    target.textshare = null;

    // Removing the listeners means the views no longer hold callbacks that reference the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    cardFacebookView.setOnClickListener(null);
    cardFacebookView = null;
    cardInstaView.setOnClickListener(null);
    cardInstaView = null;
    cardTwitterView.setOnClickListener(null);
    cardTwitterView = null;
    cardYouTubeView.setOnClickListener(null);
    cardYouTubeView = null;
    cardWhatsappView.setOnClickListener(null);
    cardWhatsappView = null;
    cardEmailView.setOnClickListener(null);
    cardEmailView = null;
    cardShareView.setOnClickListener(null);
    cardShareView = null;
  }
}
