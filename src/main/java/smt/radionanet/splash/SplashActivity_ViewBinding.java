/*
 * Connects SplashActivity's two view fields to the views with matching ids, and unbind sets them
 * back to null. The one-argument constructor searches the window's decor view, and a required view
 * that is missing or of another type makes the lookup throw.
 */
package smt.radionanet.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import smt.radionanet.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imgSplashLogo = Utils.findRequiredViewAsType(source, R.id.imgSplashLogo, "field 'imgSplashLogo'", ImageView.class);
    target.splashBackground = Utils.findRequiredViewAsType(source, R.id.splashBackground, "field 'splashBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind is rejected rather than ignored; target is cleared right after the check so
    // a repeat call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSplashLogo = null;
    target.splashBackground = null;
  }
}
