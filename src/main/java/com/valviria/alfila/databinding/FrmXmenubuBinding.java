/*
 * Wraps the frm_xmenubu layout, which holds three ImageViews, a RelativeLayout and a TextView
 * under a root FrameLayout. inflate builds the views and calls bind, which finds each child by id
 * and stores it in a final field. One missing child makes bind throw, so a returned object always
 * has all five fields set.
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

public final class FrmXmenubuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivXwcale;

  @NonNull
  public final ImageView ivXwleft;

  @NonNull
  public final ImageView ivXwpdfa;

  @NonNull
  public final RelativeLayout reCbarra;

  @NonNull
  public final TextView tvXwtitu;

  /**
   * Private, so instances only come from bind after all five lookups have succeeded.
   */
  private FrmXmenubuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivXwcale,
      @NonNull ImageView ivXwleft, @NonNull ImageView ivXwpdfa,
      @NonNull RelativeLayout reCbarra, @NonNull TextView tvXwtitu) {
    this.rootView = rootView;
    this.ivXwcale = ivXwcale;
    this.ivXwleft = ivXwleft;
    this.ivXwpdfa = ivXwpdfa;
    this.reCbarra = reCbarra;
    this.tvXwtitu = tvXwtitu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmXmenubuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmXmenubuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // root. The explicit addView then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frm_xmenubu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmXmenubuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order iv_xwcale, iv_xwleft, iv_xwpdfa, re_cbarra, tv_xwtitu. If iv_xwpdfa
    // is absent, for example, the break leaves id at that view, the last two are never searched,
    // and the exception names iv_xwpdfa.
    missingId: {
      id = R.id.iv_xwcale;
      ImageView ivXwcale = ViewBindings.findChildViewById(rootView, id);
      if (ivXwcale == null) {
        break missingId;
      }

      id = R.id.iv_xwleft;
      ImageView ivXwleft = ViewBindings.findChildViewById(rootView, id);
      if (ivXwleft == null) {
        break missingId;
      }

      id = R.id.iv_xwpdfa;
      ImageView ivXwpdfa = ViewBindings.findChildViewById(rootView, id);
      if (ivXwpdfa == null) {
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

      // Casting rootView to FrameLayout happens only here, after every child has been found.
      return new FrmXmenubuBinding((FrameLayout) rootView, ivXwcale, ivXwleft, ivXwpdfa, reCbarra,
          tvXwtitu);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
