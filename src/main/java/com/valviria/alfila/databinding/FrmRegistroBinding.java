/*
 * Holds typed references to the children of the frm_registro layout under a ConstraintLayout root:
 * three EditTexts, an ImageView, and a nested FrmXmenubiBinding built from the view with id
 * news_titla. Both inflate methods end in bind, which checks five ids in order. When all are
 * present, bind builds the object through the private constructor; otherwise it throws for the
 * first missing one.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmRegistroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtRclav;

  @NonNull
  public final EditText edtRrucc;

  @NonNull
  public final EditText edtRusua;

  @NonNull
  public final ImageView ivRfig1;

  /**
   * A binding object rather than a view, created in bind from the view under id news_titla.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  private FrmRegistroBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtRclav,
      @NonNull EditText edtRrucc, @NonNull EditText edtRusua, @NonNull ImageView ivRfig1,
      @NonNull FrmXmenubiBinding newsTitla) {
    this.rootView = rootView;
    this.edtRclav = edtRclav;
    this.edtRrucc = edtRrucc;
    this.edtRusua = edtRusua;
    this.ivRfig1 = ivRfig1;
    this.newsTitla = newsTitla;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so bind receives the inflated
    // root. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frm_registro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmRegistroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if edt_rclav is found but edt_rrucc is not, id is left as R.id.edt_rrucc, and
    // the last three lookups are skipped.
    missingId: {
      id = R.id.edt_rclav;
      EditText edtRclav = ViewBindings.findChildViewById(rootView, id);
      if (edtRclav == null) {
        break missingId;
      }

      id = R.id.edt_rrucc;
      EditText edtRrucc = ViewBindings.findChildViewById(rootView, id);
      if (edtRrucc == null) {
        break missingId;
      }

      id = R.id.edt_rusua;
      EditText edtRusua = ViewBindings.findChildViewById(rootView, id);
      if (edtRusua == null) {
        break missingId;
      }

      id = R.id.iv_rfig1;
      ImageView ivRfig1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRfig1 == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // Because news_titla is checked last, the nested binding is built only after the four other
      // views are confirmed present.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new FrmRegistroBinding((ConstraintLayout) rootView, edtRclav, edtRrucc, edtRusua,
          ivRfig1, binding_newsTitla);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
