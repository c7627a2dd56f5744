/*
 * Wraps the frm_xmenubo layout. inflate builds the views and hands the root to bind, which finds
 * both required children by id and stores them, with the root FrameLayout, in final fields. A
 * missing child makes bind throw rather than return a partly filled object.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmXmenuboBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivXwleft;

  @NonNull
  public final RelativeLayout reCbarra;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private FrmXmenuboBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivXwleft,
      @NonNull RelativeLayout reCbarra) {
    this.rootView = rootView;
    this.ivXwleft = ivXwleft;
    this.reCbarra = reCbarra;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmXmenuboBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmXmenuboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frm_xmenubo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmXmenuboBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out with id still naming that view, so later lookups are
    // skipped. The FrameLayout cast runs only after both views are found.
    missingId: {
      id = R.id.iv_xwleft;
      ImageView ivXwleft = ViewBindings.findChildViewById(rootView, id);
      if (ivXwleft == null) {
        break missingId;
      }

      id = R.id.re_cbarra;
      RelativeLayout reCbarra = ViewBindings.findChildViewById(rootView, id);
      if (reCbarra == null) {
        break missingId;
      }

      return new FrmXmenuboBinding((FrameLayout) rootView, ivXwleft, reCbarra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
