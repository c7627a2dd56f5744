/*
 * Binds layout frm_xmenuba: three ImageViews, a RelativeLayout and a TextView under a FrameLayout
 * root. inflate hands the new view to bind, which finds the five ids in order and either builds
 * the object or throws NullPointerException naming the first one it cannot find. The field set and
 * ids match FrmXmenubeBinding; only the layout inflated differs.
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

public final class FrmXmenubaBinding implements ViewBinding {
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

  private FrmXmenubaBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivXwguar,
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

  @NonNull
  public static FrmXmenubaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This inflates with attach false and adds to parent itself when asked, so bind always receives
   * the layout's own root rather than the parent.
   */
  @NonNull
  public static FrmXmenubaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_xmenuba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmXmenubaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; e.g. if iv_xwleft is absent, ivXwguar was found, and the
    // message names iv_xwleft without checking iv_xwqusu, re_cbarra or tv_xwtitu.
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

      // The FrameLayout cast fails with ClassCastException when bind is handed a view of another
      // type that still contains all five ids.
      return new FrmXmenubaBinding((FrameLayout) rootView, ivXwguar, ivXwleft, ivXwqusu, reCbarra,
          tvXwtitu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
