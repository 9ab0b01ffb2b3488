/*
 * Connects LargePictureActivity's pvPicture field to the PhotoView in its layout and clears it
 * again on unbind.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.imagepreview.PhotoView;

public class LargePictureActivity_ViewBinding implements Unbinder {
  private LargePictureActivity target;

  public LargePictureActivity_ViewBinding(LargePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargePictureActivity_ViewBinding(LargePictureActivity target, View source) {
    this.target = target;

    target.pvPicture = Utils.findRequiredViewAsType(source, R.id.pv_picture, "field 'pvPicture'", PhotoView.class);
  }

  @Override
  public void unbind() {
    LargePictureActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPicture = null;
  }
}
