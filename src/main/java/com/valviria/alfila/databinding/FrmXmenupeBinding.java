/*
 * Wraps the frm_xmenupe layout, whose root FrameLayout holds an EditText, an ImageView and a
 * RelativeLayout. inflate creates the views and passes the root to bind, which looks up the three
 * children by id. A missing child makes bind throw; otherwise every final field holds a found
 * view.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmXmenupeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etXwbusc;

  @NonNull
  public final ImageView ivXwqusu;

  @NonNull
  public final RelativeLayout reXwbusc;

  /**
   * Private, so no instance exists unless bind has found all three views.
   */
  private FrmXmenupeBinding(@NonNull FrameLayout rootView, @NonNull EditText etXwbusc,
      @NonNull ImageView ivXwqusu, @NonNull RelativeLayout reXwbusc) {
    this.rootView = rootView;
    this.etXwbusc = etXwbusc;
    this.ivXwqusu = ivXwqusu;
    this.reXwbusc = reXwbusc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmXmenupeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmXmenupeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only provides layout params; the
    // addView below attaches and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frm_xmenupe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmXmenupeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go et_xwbusc, then iv_xwqusu, then re_xwbusc. If iv_xwqusu is null, id still holds
    // it at the break, re_xwbusc is skipped, and the exception names iv_xwqusu.
    missingId: {
      id = R.id.et_xwbusc;
      EditText etXwbusc = ViewBindings.findChildViewById(rootView, id);
      if (etXwbusc == null) {
        break missingId;
      }

      id = R.id.iv_xwqusu;
      ImageView ivXwqusu = ViewBindings.findChildViewById(rootView, id);
      if (ivXwqusu == null) {
        break missingId;
      }

      id = R.id.re_xwbusc;
      RelativeLayout reXwbusc = ViewBindings.findChildViewById(rootView, id);
      if (reXwbusc == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all three children are found.
      return new FrmXmenupeBinding((FrameLayout) rootView, etXwbusc, ivXwqusu, reXwbusc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
