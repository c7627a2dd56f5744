/*
 * Binds layout frm_xmenubi: two ImageViews, a RelativeLayout and a TextView under a FrameLayout
 * root, with no iv_xwqusu field, unlike FrmXmenubaBinding and FrmXmenubeBinding.
 * FrmUbicacinBinding passes its news_titla view to bind, and inflate passes a newly inflated root.
 * bind checks the four ids in order and throws NullPointerException naming the first absent one.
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

public final class FrmXmenubiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivXwguar;

  @NonNull
  public final ImageView ivXwleft;

  @NonNull
  public final RelativeLayout reCbarra;

  @NonNull
  public final TextView tvXwtitu;

  private FrmXmenubiBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivXwguar,
      @NonNull ImageView ivXwleft, @NonNull RelativeLayout reCbarra, @NonNull TextView tvXwtitu) {
    this.rootView = rootView;
    this.ivXwguar = ivXwguar;
    this.ivXwleft = ivXwleft;
    this.reCbarra = reCbarra;
    this.tvXwtitu = tvXwtitu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmXmenubiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException from addView, after
   * inflation.
   */
  @NonNull
  public static FrmXmenubiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_xmenubi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmXmenubiBinding bind(@NonNull View rootView) {
    int id;
    // A layout that still has iv_xwqusu binds fine, as that id is never looked up here; only the
    // four listed ids are required.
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

      // Construction happens only after all four lookups succeed, so no instance ever has a null
      // field.
      return new FrmXmenubiBinding((FrameLayout) rootView, ivXwguar, ivXwleft, reCbarra, tvXwtitu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
