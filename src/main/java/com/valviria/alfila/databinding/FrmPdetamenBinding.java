/*
 * Holds typed references to the children of the frm_pdetamen layout under a ConstraintLayout root.
 * The children are two EditTexts, an ImageView, a Spinner, five TextViews, and a nested
 * FrmXmenubiBinding built from the view with id news_titla. Both inflate methods lead to bind,
 * which checks ten ids in a fixed order and either builds the object through the private
 * constructor or throws for the first missing id. The nested binding is created while bind runs,
 * so an instance of this class always comes with a ready binding for its sub-layout.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmPdetamenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDmobs;

  @NonNull
  public final EditText etDmqan;

  @NonNull
  public final ImageView ivDmfg1;

  /**
   * Not a view but a second binding object, built in bind from the view found under id news_titla.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final Spinner spdDobse;

  @NonNull
  public final TextView tvDbtex;

  @NonNull
  public final TextView tvDmart;

  @NonNull
  public final TextView tvDmnom;

  @NonNull
  public final TextView tvDmped;

  @NonNull
  public final TextView tvDotxt;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private FrmPdetamenBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDmobs,
      @NonNull EditText etDmqan, @NonNull ImageView ivDmfg1, @NonNull FrmXmenubiBinding newsTitla,
      @NonNull Spinner spdDobse, @NonNull TextView tvDbtex, @NonNull TextView tvDmart,
      @NonNull TextView tvDmnom, @NonNull TextView tvDmped, @NonNull TextView tvDotxt) {
    this.rootView = rootView;
    this.etDmobs = etDmobs;
    this.etDmqan = etDmqan;
    this.ivDmfg1 = ivDmfg1;
    this.newsTitla = newsTitla;
    this.spdDobse = spdDobse;
    this.tvDbtex = tvDbtex;
    this.tvDmart = tvDmart;
    this.tvDmnom = tvDmnom;
    this.tvDmped = tvDmped;
    this.tvDotxt = tvDotxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmPdetamenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmPdetamenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through the explicit addView below rather than through the inflater, so bind
    // receives the inflated root, not the parent. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frm_pdetamen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmPdetamenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if et_dmobs, et_dmqan and iv_dmfg1 are found but news_titla is not, id is left
    // as R.id.news_titla, and neither the nested binding nor the last six views are looked at.
    missingId: {
      id = R.id.et_dmobs;
      EditText etDmobs = ViewBindings.findChildViewById(rootView, id);
      if (etDmobs == null) {
        break missingId;
      }

      id = R.id.et_dmqan;
      EditText etDmqan = ViewBindings.findChildViewById(rootView, id);
      if (etDmqan == null) {
        break missingId;
      }

      id = R.id.iv_dmfg1;
      ImageView ivDmfg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDmfg1 == null) {
        break missingId;
      }

      id = R.id.news_titla;
      // Looked up as a plain View because here only its presence matters; typed access to its
      // contents comes from the FrmXmenubiBinding built next.
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so any exception thrown inside that bind leaves this
      // method before spd_dobse and the TextViews are searched.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.spd_dobse;
      Spinner spdDobse = ViewBindings.findChildViewById(rootView, id);
      if (spdDobse == null) {
        break missingId;
      }

      id = R.id.tv_dbtex;
      TextView tvDbtex = ViewBindings.findChildViewById(rootView, id);
      if (tvDbtex == null) {
        break missingId;
      }

      id = R.id.tv_dmart;
      TextView tvDmart = ViewBindings.findChildViewById(rootView, id);
      if (tvDmart == null) {
        break missingId;
      }

      id = R.id.tv_dmnom;
      TextView tvDmnom = ViewBindings.findChildViewById(rootView, id);
      if (tvDmnom == null) {
        break missingId;
      }

      id = R.id.tv_dmped;
      TextView tvDmped = ViewBindings.findChildViewById(rootView, id);
      if (tvDmped == null) {
        break missingId;
      }

      id = R.id.tv_dotxt;
      TextView tvDotxt = ViewBindings.findChildViewById(rootView, id);
      if (tvDotxt == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all ten children exist.
      return new FrmPdetamenBinding((ConstraintLayout) rootView, etDmobs, etDmqan, ivDmfg1,
          binding_newsTitla, spdDobse, tvDbtex, tvDmart, tvDmnom, tvDmped, tvDotxt);
    }
    // Resolves the id of the first missing view to its resource name, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
