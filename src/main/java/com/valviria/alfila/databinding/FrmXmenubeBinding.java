/*
 * Binds layout frm_xmenube: three ImageViews, a RelativeLayout and a TextView under a FrameLayout
 * root. FrmVendemenBinding calls bind on its news_titla view, and inflate calls it on a freshly
 * inflated one; either way the five ids are checked in order, and the first absent one is reported
 * through NullPointerException. The object holds no state beyond these final references.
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

public final class FrmXmenubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivXwguar;

  @NonNull
  public final ImageView ivXwleft;

  @NonNull
  public final ImageView ivXwqusu;

  @NonNull
  public final RelativeLayout reCbarra;

  @NonNull
  public final TextView tvXwtitu;

  private FrmXmenubeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivXwguar,
      @NonNull ImageView ivXwleft, @NonNull ImageView ivXwqusu, @NonNull RelativeLayout reCbarra,
      @NonNull TextView tvXwtitu) {
    this.rootView = rootView;
    this.ivXwguar = ivXwguar;
    this.ivXwleft = ivXwleft;
    this.ivXwqusu = ivXwqusu;
    this.reCbarra = reCbarra;
    this.tvXwtitu = tvXwtitu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without layout params from its XML, so adding it to a container
   * later needs params supplied there.
   */
  @NonNull
  public static FrmXmenubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmXmenubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_xmenube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the children of rootView, so when this is called on an included view, the ids
   * must sit inside that view, not beside it.
   */
  @NonNull
  public static FrmXmenubeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_xwguar;
      ImageView ivXwguar = ViewBindings.findChildViewById(rootView, id);
      if (ivXwguar == null) {
        break missingId;
      }

      id = R.id.iv_xwleft;
      ImageView ivXwleft = ViewBindings.findChildViewById(rootView, id);
      if (ivXwleft == null) {
        break missingId;
      }

      id = R.id.iv_xwqusu;
      ImageView ivXwqusu = ViewBindings.findChildViewById(rootView, id);
      if (ivXwqusu == null) {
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

      return new FrmXmenubeBinding((FrameLayout) rootView, ivXwguar, ivXwleft, ivXwqusu, reCbarra,
          tvXwtitu);
    }
    // The resource name comes from the resources of rootView, giving a readable id in the message
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
