/*
 * Binds StationListActivity's close button and station container by id, and routes close-button
 * clicks to onViewClicked. The button view is also kept in view7f09005a, so unbind can detach its
 * listener as well as null the activity's fields. The one-argument constructor searches the
 * window's decor view.
 */
package smt.radionanet.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smt.radionanet.R;

public class StationListActivity_ViewBinding implements Unbinder {
  private StationListActivity target;

  private View view7f09005a;

  public StationListActivity_ViewBinding(StationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StationListActivity_ViewBinding(final StationListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    view7f09005a = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutStation = Utils.findRequiredViewAsType(source, R.id.layoutStation, "field 'layoutStation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.layoutStation = null;

    // The listener captures the activity, so clearing it stops the button from keeping a reference
    // to the activity after unbind.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
