/*
 * Holds typed references to the children of the frm_pdetemen layout under a ConstraintLayout root:
 * an ImageView, a Spinner, three TextViews, and a nested FrmXmenubiBinding built from the view
 * with id news_titla. Both inflate methods end in bind, which checks six ids in order and builds
 * the object through the private constructor only when all are present. Otherwise bind throws for
 * the first id it could not find.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmPdetemenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivdEmfig1;

  /**
   * A binding object rather than a view, created in bind from the view under id news_titla.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final Spinner spdEmotiv;

  @NonNull
  public final TextView tvdEidven;

  @NonNull
  public final TextView tvwVmensa;

  @NonNull
  public final TextView tvwVnomar;

  private FrmPdetemenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivdEmfig1,
      @NonNull FrmXmenubiBinding newsTitla, @NonNull Spinner spdEmotiv,
      @NonNull TextView tvdEidven, @NonNull TextView tvwVmensa, @NonNull TextView tvwVnomar) {
    this.rootView = rootView;
    this.ivdEmfig1 = ivdEmfig1;
    this.newsTitla = newsTitla;
    this.spdEmotiv = spdEmotiv;
    this.tvdEidven = tvdEidven;
    this.tvwVmensa = tvwVmensa;
    this.tvwVnomar = tvwVnomar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmPdetemenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmPdetemenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below, so bind
    // gets the inflated root. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.frm_pdetemen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmPdetemenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if ivd_emfig1, news_titla and spd_emotiv are found but tvd_eidven is not, id is
    // left as R.id.tvd_eidven, and tvw_vmensa and tvw_vnomar are never searched.
    missingId: {
      id = R.id.ivd_emfig1;
      ImageView ivdEmfig1 = ViewBindings.findChildViewById(rootView, id);
      if (ivdEmfig1 == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // Any exception from this nested bind ends the method before spd_emotiv and the three
      // TextViews are looked up.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.spd_emotiv;
      Spinner spdEmotiv = ViewBindings.findChildViewById(rootView, id);
      if (spdEmotiv == null) {
        break missingId;
      }

      id = R.id.tvd_eidven;
      TextView tvdEidven = ViewBindings.findChildViewById(rootView, id);
      if (tvdEidven == null) {
        break missingId;
      }

      id = R.id.tvw_vmensa;
      TextView tvwVmensa = ViewBindings.findChildViewById(rootView, id);
      if (tvwVmensa == null) {
        break missingId;
      }

      id = R.id.tvw_vnomar;
      TextView tvwVnomar = ViewBindings.findChildViewById(rootView, id);
      if (tvwVnomar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here even
      // when all six children were found.
      return new FrmPdetemenBinding((ConstraintLayout) rootView, ivdEmfig1, binding_newsTitla,
          spdEmotiv, tvdEidven, tvwVmensa, tvwVnomar);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
