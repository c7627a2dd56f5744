/*
 * Wraps the frm_configmen layout, rooted in a ConstraintLayout, in an object holding one
 * ImageView, two TextViews and a nested FrmXmenubiBinding for news_titla. The inflate methods
 * build the view tree and pass its root to bind, which can also be called directly. bind finds
 * each child by id in a fixed order and returns a complete instance. If any child is missing, it
 * throws a NullPointerException naming that id instead.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmConfigmenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivwCgpra;

  /**
   * Holds the binding made from the news_titla view; that view's children are accessed through it.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final TextView tvwCgdba;

  @NonNull
  public final TextView tvwCgdbe;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private FrmConfigmenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivwCgpra,
      @NonNull FrmXmenubiBinding newsTitla, @NonNull TextView tvwCgdba,
      @NonNull TextView tvwCgdbe) {
    this.rootView = rootView;
    this.ivwCgpra = ivwCgpra;
    this.newsTitla = newsTitla;
    this.tvwCgdba = tvwCgdba;
    this.tvwCgdbe = tvwCgdbe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmConfigmenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmConfigmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the view returned here, and passed to bind, is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.frm_configmen, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmConfigmenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order ivw_cgpra, news_titla, tvw_cgdba, tvw_cgdbe; if news_titla is
    // missing, id stays R.id.news_titla and both TextViews are never searched.
    missingId: {
      id = R.id.ivw_cgpra;
      ImageView ivwCgpra = ViewBindings.findChildViewById(rootView, id);
      if (ivwCgpra == null) {
        break missingId;
      }

      id = R.id.news_titla;
      // Kept as a plain View because it is only passed to FrmXmenubiBinding.bind.
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.tvw_cgdba;
      TextView tvwCgdba = ViewBindings.findChildViewById(rootView, id);
      if (tvwCgdba == null) {
        break missingId;
      }

      id = R.id.tvw_cgdbe;
      TextView tvwCgdbe = ViewBindings.findChildViewById(rootView, id);
      if (tvwCgdbe == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FrmConfigmenBinding((ConstraintLayout) rootView, ivwCgpra, binding_newsTitla,
          tvwCgdba, tvwCgdbe);
    }
    // For example, "com.valviria.alfila:id/tvw_cgdbe" when tvw_cgdbe is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
