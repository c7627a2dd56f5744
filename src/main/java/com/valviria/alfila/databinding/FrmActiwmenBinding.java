/*
 * Wraps the frm_actiwmen layout, rooted in a ConstraintLayout, in an object holding five
 * EditTexts, two Spinners, one ImageView, four TextViews and a nested FrmXmenubiBinding for
 * news_titla. The two inflate methods create the view tree and hand its root to bind, and bind can
 * also be applied to a root that already exists. bind looks up all thirteen children in a fixed
 * order and wraps news_titla in its own binding along the way. The first child that cannot be
 * found ends the search with a NullPointerException naming its id, so a returned instance always
 * has every field set.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class FrmActiwmenBinding implements ViewBinding {
  /**
   * The layout root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etmWcorre;

  @NonNull
  public final EditText etmWfonno;

  @NonNull
  public final EditText etmWnombe;

  @NonNull
  public final EditText etmWrucdn;

  @NonNull
  public final EditText etuWnumep;

  @NonNull
  public final ImageView ivmWmfig1;

  /**
   * Holds the nested binding built from the news_titla view, not the view itself.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final Spinner spmWfpago;

  @NonNull
  public final Spinner spmWtdocu;

  @NonNull
  public final TextView tvmWcptxt;

  @NonNull
  public final TextView tvwWfpago;

  @NonNull
  public final TextView tvwWtdocu;

  @NonNull
  public final TextView tvwWtotap;

  /**
   * Assigns the references in the order bind passes them; adding a view means changing this
   * signature, the fields and the call in bind together.
   */
  private FrmActiwmenBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etmWcorre,
      @NonNull EditText etmWfonno, @NonNull EditText etmWnombe, @NonNull EditText etmWrucdn,
      @NonNull EditText etuWnumep, @NonNull ImageView ivmWmfig1,
      @NonNull FrmXmenubiBinding newsTitla, @NonNull Spinner spmWfpago, @NonNull Spinner spmWtdocu,
      @NonNull TextView tvmWcptxt, @NonNull TextView tvwWfpago, @NonNull TextView tvwWtdocu,
      @NonNull TextView tvwWtotap) {
    this.rootView = rootView;
    this.etmWcorre = etmWcorre;
    this.etmWfonno = etmWfonno;
    this.etmWnombe = etmWnombe;
    this.etmWrucdn = etmWrucdn;
    this.etuWnumep = etuWnumep;
    this.ivmWmfig1 = ivmWmfig1;
    this.newsTitla = newsTitla;
    this.spmWfpago = spmWfpago;
    this.spmWtdocu = spmWtdocu;
    this.tvmWcptxt = tvmWcptxt;
    this.tvwWfpago = tvwWfpago;
    this.tvwWtdocu = tvwWtdocu;
    this.tvwWtotap = tvwWtotap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmActiwmenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root receives no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmActiwmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach, because it would then return the parent instead of the layout
    // root that bind expects; a non-null parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.frm_actiwmen, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmActiwmenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break reports the first absent one; if
    // etm_wcorre through ivm_wmfig1 exist but news_titla does not, the message names news_titla
    // and the two spinners and four text views after it are never searched.
    missingId: {
      id = R.id.etm_wcorre;
      EditText etmWcorre = ViewBindings.findChildViewById(rootView, id);
      if (etmWcorre == null) {
        break missingId;
      }

      id = R.id.etm_wfonno;
      EditText etmWfonno = ViewBindings.findChildViewById(rootView, id);
      if (etmWfonno == null) {
        break missingId;
      }

      id = R.id.etm_wnombe;
      EditText etmWnombe = ViewBindings.findChildViewById(rootView, id);
      if (etmWnombe == null) {
        break missingId;
      }

      id = R.id.etm_wrucdn;
      EditText etmWrucdn = ViewBindings.findChildViewById(rootView, id);
      if (etmWrucdn == null) {
        break missingId;
      }

      id = R.id.etu_wnumep;
      EditText etuWnumep = ViewBindings.findChildViewById(rootView, id);
      if (etuWnumep == null) {
        break missingId;
      }

      id = R.id.ivm_wmfig1;
      ImageView ivmWmfig1 = ViewBindings.findChildViewById(rootView, id);
      if (ivmWmfig1 == null) {
        break missingId;
      }

      id = R.id.news_titla;
      // Looked up as a plain View because only FrmXmenubiBinding.bind consumes it.
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // This runs before the spinner and text view lookups, so any failure inside it appears ahead
      // of theirs.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.spm_wfpago;
      // The lookup returns whatever type the assignment asks for, so a view with this id that is
      // not a Spinner causes ClassCastException here rather than a null result.
      Spinner spmWfpago = ViewBindings.findChildViewById(rootView, id);
      if (spmWfpago == null) {
        break missingId;
      }

      id = R.id.spm_wtdocu;
      Spinner spmWtdocu = ViewBindings.findChildViewById(rootView, id);
      if (spmWtdocu == null) {
        break missingId;
      }

      id = R.id.tvm_wcptxt;
      TextView tvmWcptxt = ViewBindings.findChildViewById(rootView, id);
      if (tvmWcptxt == null) {
        break missingId;
      }

      id = R.id.tvw_wfpago;
      TextView tvwWfpago = ViewBindings.findChildViewById(rootView, id);
      if (tvwWfpago == null) {
        break missingId;
      }

      id = R.id.tvw_wtdocu;
      TextView tvwWtdocu = ViewBindings.findChildViewById(rootView, id);
      if (tvwWtdocu == null) {
        break missingId;
      }

      id = R.id.tvw_wtotap;
      TextView tvwWtotap = ViewBindings.findChildViewById(rootView, id);
      if (tvwWtotap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new FrmActiwmenBinding((ConstraintLayout) rootView, etmWcorre, etmWfonno, etmWnombe,
          etmWrucdn, etuWnumep, ivmWmfig1, binding_newsTitla, spmWfpago, spmWtdocu, tvmWcptxt,
          tvwWfpago, tvwWtdocu, tvwWtotap);
    }
    // For example, "com.valviria.alfila:id/spm_wtdocu" when spm_wtdocu is missing. The name comes
    // from the resources, not from the constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
