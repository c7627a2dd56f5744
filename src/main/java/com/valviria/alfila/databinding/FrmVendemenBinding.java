/*
 * Binds layout frm_vendemen: an EditText, an ImageView, a RelativeLayout, a Spinner, three
 * TextViews and an included header bound by FrmXmenubeBinding, all under a ConstraintLayout root.
 * Construction runs from inflate to bind to the private constructor, so every instance has all
 * eight child references set. bind checks the ids in a fixed order and throws NullPointerException
 * naming the first absent one; the nested FrmXmenubeBinding applies the same rule to its five ids
 * inside news_titla.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmVendemenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etvVclave;

  @NonNull
  public final ImageView ivVmfig1;

  /**
   * Header binding built from the news_titla view, so its five fields point into that subtree.
   */
  @NonNull
  public final FrmXmenubeBinding newsTitla;

  @NonNull
  public final RelativeLayout relVmusu;

  @NonNull
  public final Spinner spnVvende;

  @NonNull
  public final TextView tvwVidven;

  @NonNull
  public final TextView tvwVmensa;

  @NonNull
  public final TextView tvwVmensb;

  private FrmVendemenBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etvVclave,
      @NonNull ImageView ivVmfig1, @NonNull FrmXmenubeBinding newsTitla,
      @NonNull RelativeLayout relVmusu, @NonNull Spinner spnVvende, @NonNull TextView tvwVidven,
      @NonNull TextView tvwVmensa, @NonNull TextView tvwVmensb) {
    this.rootView = rootView;
    this.etvVclave = etvVclave;
    this.ivVmfig1 = ivVmfig1;
    this.newsTitla = newsTitla;
    this.relVmusu = relVmusu;
    this.spnVvende = spnVvende;
    this.tvwVidven = tvwVidven;
    this.tvwVmensa = tvwVmensa;
    this.tvwVmensb = tvwVmensb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmVendemenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, else parent.addView throws NullPointerException
   * after inflation has already happened.
   */
  @NonNull
  public static FrmVendemenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_vendemen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmVendemenBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block with id set to it, skipping construction;
    // the block cannot end normally, because its last statement returns.
    missingId: {
      id = R.id.etv_vclave;
      EditText etvVclave = ViewBindings.findChildViewById(rootView, id);
      if (etvVclave == null) {
        break missingId;
      }

      id = R.id.iv_vmfig1;
      ImageView ivVmfig1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVmfig1 == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // A missing header child, e.g. iv_xwqusu, throws from inside FrmXmenubeBinding.bind and
      // names that id, before rel_vmusu and the rest are looked up.
      FrmXmenubeBinding binding_newsTitla = FrmXmenubeBinding.bind(newsTitla);

      id = R.id.rel_vmusu;
      RelativeLayout relVmusu = ViewBindings.findChildViewById(rootView, id);
      if (relVmusu == null) {
        break missingId;
      }

      id = R.id.spn_vvende;
      Spinner spnVvende = ViewBindings.findChildViewById(rootView, id);
      if (spnVvende == null) {
        break missingId;
      }

      id = R.id.tvw_vidven;
      TextView tvwVidven = ViewBindings.findChildViewById(rootView, id);
      if (tvwVidven == null) {
        break missingId;
      }

      id = R.id.tvw_vmensa;
      TextView tvwVmensa = ViewBindings.findChildViewById(rootView, id);
      if (tvwVmensa == null) {
        break missingId;
      }

      id = R.id.tvw_vmensb;
      TextView tvwVmensb = ViewBindings.findChildViewById(rootView, id);
      if (tvwVmensb == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups succeed; a different
      // root type raises ClassCastException instead of the NullPointerException below.
      return new FrmVendemenBinding((ConstraintLayout) rootView, etvVclave, ivVmfig1,
          binding_newsTitla, relVmusu, spnVvende, tvwVidven, tvwVmensa, tvwVmensb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
