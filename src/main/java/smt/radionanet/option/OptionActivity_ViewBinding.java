/*
 * Connects OptionActivity's annotated fields to views in its layout and routes taps on the four
 * buttons to its single onViewClicked(View) method. The tapped view is passed along so the
 * activity can switch on its id. Each button view is kept in a field so unbind can detach its
 * listener, while the three plain views are only cast and assigned. All lookups are required, so a
 * layout lacking any of these ids fails at bind time rather than later.
 */
package smt.radionanet.option;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smt.radionanet.R;

public class OptionActivity_ViewBinding implements Unbinder {
  private OptionActivity target;

  private View view7f08005b;

  private View view7f08005c;

  private View view7f080060;

  private View view7f080062;

  public OptionActivity_ViewBinding(OptionActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OptionActivity_ViewBinding(final OptionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseBottom, "field 'btnCloseBottom' and method 'onViewClicked'");
    target.btnCloseBottom = Utils.castView(view, R.id.btnCloseBottom, "field 'btnCloseBottom'", ImageView.class);
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stationLayout = Utils.findRequiredViewAsType(source, R.id.stationLayout, "field 'stationLayout'", RelativeLayout.class);
    target.bannerSliderPager = Utils.findRequiredViewAsType(source, R.id.bannerSliderPager, "field 'bannerSliderPager'", ViewPager.class);
    target.layoutStation = Utils.findRequiredViewAsType(source, R.id.layoutStation, "field 'layoutStation'", LinearLayout.class);
    // btnBluetooth and btnMap have no fields in the activity; they are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.btnBluetooth, "method 'onViewClicked'");
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "method 'onViewClicked'");
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OptionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnCloseBottom = null;
    target.stationLayout = null;
    target.bannerSliderPager = null;
    target.layoutStation = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}
