/*
 * Binds layout frm_vendemen_sp, whose root is itself a single TextView, so there are no children
 * to look up.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valviria.alfila.R;

public final class FrmVendemenSpBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root: bind passes one view for both, so text1 == getRoot().
   */
  @NonNull
  public final TextView text1;

  private FrmVendemenSpBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmVendemenSpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, attachment is done by hand, and true with a null parent throws from
   * addView.
   */
  @NonNull
  public static FrmVendemenSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_vendemen_sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmVendemenSpBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with message rootView instead of failing on
    // the cast; a root that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new FrmVendemenSpBinding((TextView) rootView, text1);
  }
}
