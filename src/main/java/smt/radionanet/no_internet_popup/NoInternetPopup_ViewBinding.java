/*
 * Wires the popup's OK view to its field and to its click handler, and undoes that wiring on
 * unbind. The one-argument constructor looks views up in the dialog window's decor view, so it
 * must run after the content view is set.
 */
package smt.radionanet.no_internet_popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smt.radionanet.R;

public class NoInternetPopup_ViewBinding implements Unbinder {
  private NoInternetPopup target;

  private View view807;

  public NoInternetPopup_ViewBinding(NoInternetPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoInternetPopup_ViewBinding(final NoInternetPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewOKButton, "field 'textViewOKButton' and method 'onViewClicked'");
    target.textViewOKButton = Utils.castView(view, R.id.textViewOKButton, "field 'textViewOKButton'", TextView.class);
    // The view is kept so unbind can detach the listener later.
    view807 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NoInternetPopup target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOKButton = null;

    view807.setOnClickListener(null);
    view807 = null;
  }
}
