/*
 * Gives typed access to the views of the frm_configur_db layout: nine check boxes, two text
 * fields, an image, a container, a text view and an included header. The inflate methods inflate
 * R.layout.frm_configur_db and hand the root to bind. bind resolves each id in turn and wraps the
 * news_titla include in the same FrmXmenubiBinding type that FrmConfigurBinding uses. It then
 * passes everything to the private constructor. The binding only holds references: it reads and
 * sets no checked states or texts, so any values shown come from the layout or from its callers.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

/**
 * Callers read or change the views through the public final fields; getRoot gives the view to
 * place on screen.
 */
public final class FrmConfigurDbBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkCarti;

  @NonNull
  public final CheckBox chkCfpag;

  @NonNull
  public final CheckBox chkCmoti;

  @NonNull
  public final CheckBox chkCobsa;

  @NonNull
  public final CheckBox chkCprec;

  @NonNull
  public final CheckBox chkCtpdo;

  @NonNull
  public final CheckBox chkCtppe;

  @NonNull
  public final CheckBox chkCubic;

  @NonNull
  public final CheckBox chkCvend;

  @NonNull
  public final EditText edtCserv;

  @NonNull
  public final EditText edtCterm;

  @NonNull
  public final ImageView ivCfig1;

  /**
   * Binding for the included header rather than a plain view, so header views are reached as
   * newsTitla's fields.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final RelativeLayout relCconf;

  @NonNull
  public final TextView tvwCmens;

  /**
   * Only bind calls this, and only after confirming that each argument is non-null.
   */
  private FrmConfigurDbBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkCarti,
      @NonNull CheckBox chkCfpag, @NonNull CheckBox chkCmoti, @NonNull CheckBox chkCobsa,
      @NonNull CheckBox chkCprec, @NonNull CheckBox chkCtpdo, @NonNull CheckBox chkCtppe,
      @NonNull CheckBox chkCubic, @NonNull CheckBox chkCvend, @NonNull EditText edtCserv,
      @NonNull EditText edtCterm, @NonNull ImageView ivCfig1, @NonNull FrmXmenubiBinding newsTitla,
      @NonNull RelativeLayout relCconf, @NonNull TextView tvwCmens) {
    this.rootView = rootView;
    this.chkCarti = chkCarti;
    this.chkCfpag = chkCfpag;
    this.chkCmoti = chkCmoti;
    this.chkCobsa = chkCobsa;
    this.chkCprec = chkCprec;
    this.chkCtpdo = chkCtpdo;
    this.chkCtppe = chkCtppe;
    this.chkCubic = chkCubic;
    this.chkCvend = chkCvend;
    this.edtCserv = edtCserv;
    this.edtCterm = edtCterm;
    this.ivCfig1 = ivCfig1;
    this.newsTitla = newsTitla;
    this.relCconf = relCconf;
    this.tvwCmens = tvwCmens;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static FrmConfigurDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmConfigurDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the returned root is this layout's own
    // ConstraintLayout; it is attached by hand only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frm_configur_db, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in declaration order, and the first null result ends the block with id still
   * holding that view's id. For example, if all nine check boxes exist but edt_cserv does not, id
   * stays R.id.edt_cserv and the exception names it.
   */
  @NonNull
  public static FrmConfigurDbBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chk_carti;
      CheckBox chkCarti = ViewBindings.findChildViewById(rootView, id);
      if (chkCarti == null) {
        break missingId;
      }

      id = R.id.chk_cfpag;
      CheckBox chkCfpag = ViewBindings.findChildViewById(rootView, id);
      if (chkCfpag == null) {
        break missingId;
      }

      id = R.id.chk_cmoti;
      CheckBox chkCmoti = ViewBindings.findChildViewById(rootView, id);
      if (chkCmoti == null) {
        break missingId;
      }

      id = R.id.chk_cobsa;
      CheckBox chkCobsa = ViewBindings.findChildViewById(rootView, id);
      if (chkCobsa == null) {
        break missingId;
      }

      id = R.id.chk_cprec;
      CheckBox chkCprec = ViewBindings.findChildViewById(rootView, id);
      if (chkCprec == null) {
        break missingId;
      }

      id = R.id.chk_ctpdo;
      CheckBox chkCtpdo = ViewBindings.findChildViewById(rootView, id);
      if (chkCtpdo == null) {
        break missingId;
      }

      id = R.id.chk_ctppe;
      CheckBox chkCtppe = ViewBindings.findChildViewById(rootView, id);
      if (chkCtppe == null) {
        break missingId;
      }

      id = R.id.chk_cubic;
      CheckBox chkCubic = ViewBindings.findChildViewById(rootView, id);
      if (chkCubic == null) {
        break missingId;
      }

      id = R.id.chk_cvend;
      CheckBox chkCvend = ViewBindings.findChildViewById(rootView, id);
      if (chkCvend == null) {
        break missingId;
      }

      id = R.id.edt_cserv;
      EditText edtCserv = ViewBindings.findChildViewById(rootView, id);
      if (edtCserv == null) {
        break missingId;
      }

      id = R.id.edt_cterm;
      EditText edtCterm = ViewBindings.findChildViewById(rootView, id);
      if (edtCterm == null) {
        break missingId;
      }

      id = R.id.iv_cfig1;
      ImageView ivCfig1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCfig1 == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // Delegates to the header's own bind, which can throw for views missing inside the include.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.rel_cconf;
      RelativeLayout relCconf = ViewBindings.findChildViewById(rootView, id);
      if (relCconf == null) {
        break missingId;
      }

      id = R.id.tvw_cmens;
      TextView tvwCmens = ViewBindings.findChildViewById(rootView, id);
      if (tvwCmens == null) {
        break missingId;
      }

      // Only reached with all fifteen views found; the ConstraintLayout cast fails with
      // ClassCastException if the layout root has a different type.
      return new FrmConfigurDbBinding((ConstraintLayout) rootView, chkCarti, chkCfpag, chkCmoti,
          chkCobsa, chkCprec, chkCtpdo, chkCtppe, chkCubic, chkCvend, edtCserv, edtCterm, ivCfig1,
          binding_newsTitla, relCconf, tvwCmens);
    }
    // The message carries the resource name, not the raw integer, of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
