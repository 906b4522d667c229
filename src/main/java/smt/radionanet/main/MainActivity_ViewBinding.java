/*
 * Connects MainActivity's annotated fields to the layout's views and sends clicks on the four
 * buttons to onViewClicked through debouncing listeners. It keeps each clicked view so that unbind
 * can remove the listeners. unbind works only once.
 */
package smt.radionanet.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smt.radionanet.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnPlayPauseView;
  private View btnRecordView;
  private View btnOptionView;
  private View btnSocialView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.imgStationLogo = Utils.findRequiredViewAsType(source, R.id.imgStationLogo, "field 'imgStationLogo'", ImageView.class);
    target.txtStationTitle = Utils.findRequiredViewAsType(source, R.id.txtStationTitle, "field 'txtStationTitle'", TextView.class);
    // findRequiredView fails when the layout lacks the id. The message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.btnPlayPause, "field 'btnPlayPause' and method 'onViewClicked'");
    target.btnPlayPause = Utils.castView(view, R.id.btnPlayPause, "field 'btnPlayPause'", TextView.class);
    btnPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", TextView.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnOption and btnSocial have no fields on the activity; they are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.btnOption, "method 'onViewClicked'");
    btnOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSocial, "method 'onViewClicked'");
    btnSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStationLogo = null;
    target.txtStationTitle = null;
    target.btnPlayPause = null;
    target.btnRecord = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous classes.
    btnPlayPauseView.setOnClickListener(null);
    btnPlayPauseView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnOptionView.setOnClickListener(null);
    btnOptionView = null;
    btnSocialView.setOnClickListener(null);
    btnSocialView = null;
  }
}
