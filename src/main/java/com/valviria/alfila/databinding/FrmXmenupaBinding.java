/*
 * Wraps the frm_xmenupa layout, with three ImageViews, a RelativeLayout and a TextView under a
 * root FrameLayout. Both inflate overloads end in bind, which locates each child by id, fails fast
 * on the first one missing, and otherwise returns an object whose final fields all hold non-null
 * views.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmXmenupaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivXwbusc;

  @NonNull
  public final ImageView ivXwleft;

  @NonNull
  public final ImageView ivXwsube;

  @NonNull
  public final RelativeLayout reCbarra;

  @NonNull
  public final TextView tvXwtitu;

  /**
   * Only bind calls this, once all five views are known to be present.
   */
  private FrmXmenupaBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivXwbusc,
      @NonNull ImageView ivXwleft, @NonNull ImageView ivXwsube,
      @NonNull RelativeLayout reCbarra, @NonNull TextView tvXwtitu) {
    this.rootView = rootView;
    this.ivXwbusc = ivXwbusc;
    this.ivXwleft = ivXwleft;
    this.ivXwsube = ivXwsube;
    this.reCbarra = reCbarra;
    this.tvXwtitu = tvXwtitu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmXmenupaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmXmenupaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; parent only shapes its layout params.
    // Attaching is left to addView, which fails if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.frm_xmenupa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmXmenupaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step records id before searching, so when a view is null the break keeps that id for
    // the message. With iv_xwsube missing, re_cbarra and tv_xwtitu are never looked up, and the
    // exception reports iv_xwsube.
    missingId: {
      id = R.id.iv_xwbusc;
      ImageView ivXwbusc = ViewBindings.findChildViewById(rootView, id);
      if (ivXwbusc == null) {
        break missingId;
      }

      id = R.id.iv_xwleft;
      ImageView ivXwleft = ViewBindings.findChildViewById(rootView, id);
      if (ivXwleft == null) {
        break missingId;
      }

      id = R.id.iv_xwsube;
      ImageView ivXwsube = ViewBindings.findChildViewById(rootView, id);
      if (ivXwsube == null) {
        break missingId;
      }

      id = R.id.re_cbarra;
      RelativeLayout reCbarra = ViewBindings.findChildViewById(rootView, id);
      if (reCbarra == null) {
        break missingId;
      }

      id = R.id.tv_xwtitu;
      TextView tvXwtitu = ViewBindings.findChildViewById(rootView, id);
      if (tvXwtitu == null) {
        break missingId;
      }

      // The cast to FrameLayout is only reached once all lookups succeed.
      return new FrmXmenupaBinding((FrameLayout) rootView, ivXwbusc, ivXwleft, ivXwsube, reCbarra,
          tvXwtitu);
    }
    // Converts the failing integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
