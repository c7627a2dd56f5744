/*
 * Holds typed references to the children of the frm_pdetalle_vw layout, whose root is a CardView
 * holding four ImageViews, a RelativeLayout and eight TextViews. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing view tree to bind. Both inflate paths
 * end in bind, which looks up each child by id and hands them all to the private constructor. An
 * instance is built only when all thirteen children are found, so every public field is non-null
 * once the object exists, and being final the fields keep pointing at those same views.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmPdetalleVwBinding implements ViewBinding {
  /**
   * Root of the bound layout. It is typed as CardView because bind casts the view it receives to
   * that class, and getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvDdele;

  @NonNull
  public final ImageView imvDedit;

  @NonNull
  public final ImageView imvDfig2;

  @NonNull
  public final ImageView imvDmoti;

  @NonNull
  public final RelativeLayout rlwDfica;

  @NonNull
  public final TextView tvwDacto;

  @NonNull
  public final TextView tvwDcant;

  @NonNull
  public final TextView tvwDcoda;

  @NonNull
  public final TextView tvwDnoma;

  @NonNull
  public final TextView tvwDpeca;

  @NonNull
  public final TextView tvwDpedo;

  @NonNull
  public final TextView tvwDtexe;

  @NonNull
  public final TextView tvwDtexo;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FrmPdetalleVwBinding(@NonNull CardView rootView, @NonNull ImageView imvDdele,
      @NonNull ImageView imvDedit, @NonNull ImageView imvDfig2, @NonNull ImageView imvDmoti,
      @NonNull RelativeLayout rlwDfica, @NonNull TextView tvwDacto, @NonNull TextView tvwDcant,
      @NonNull TextView tvwDcoda, @NonNull TextView tvwDnoma, @NonNull TextView tvwDpeca,
      @NonNull TextView tvwDpedo, @NonNull TextView tvwDtexe, @NonNull TextView tvwDtexo) {
    this.rootView = rootView;
    this.imvDdele = imvDdele;
    this.imvDedit = imvDedit;
    this.imvDfig2 = imvDfig2;
    this.imvDmoti = imvDmoti;
    this.rlwDfica = rlwDfica;
    this.tvwDacto = tvwDacto;
    this.tvwDcant = tvwDcant;
    this.tvwDcoda = tvwDcoda;
    this.tvwDnoma = tvwDnoma;
    this.tvwDpeca = tvwDpeca;
    this.tvwDpedo = tvwDpedo;
    this.tvwDtexe = tvwDtexe;
    this.tvwDtexo = tvwDtexo;
  }

  /**
   * Overrides the ViewBinding method with the narrower CardView return type, so callers need no
   * cast to use CardView methods.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left unattached;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FrmPdetalleVwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmPdetalleVwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false. The parent is passed only so the inflater can build layout
    // params for the root; attaching is done by the explicit addView below, so that bind receives
    // the inflated root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.frm_pdetalle_vw, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent this throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmPdetalleVwBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in a fixed order, and the first missing view stops the search. For example,
    // if imv_ddele and imv_dedit are found but imv_dfig2 is not, the break at the third check
    // leaves id equal to R.id.imv_dfig2, and the remaining ten views are never searched.
    missingId: {
      id = R.id.imv_ddele;
      ImageView imvDdele = ViewBindings.findChildViewById(rootView, id);
      if (imvDdele == null) {
        break missingId;
      }

      id = R.id.imv_dedit;
      ImageView imvDedit = ViewBindings.findChildViewById(rootView, id);
      if (imvDedit == null) {
        break missingId;
      }

      id = R.id.imv_dfig2;
      ImageView imvDfig2 = ViewBindings.findChildViewById(rootView, id);
      if (imvDfig2 == null) {
        break missingId;
      }

      id = R.id.imv_dmoti;
      ImageView imvDmoti = ViewBindings.findChildViewById(rootView, id);
      if (imvDmoti == null) {
        break missingId;
      }

      id = R.id.rlw_dfica;
      RelativeLayout rlwDfica = ViewBindings.findChildViewById(rootView, id);
      if (rlwDfica == null) {
        break missingId;
      }

      id = R.id.tvw_dacto;
      TextView tvwDacto = ViewBindings.findChildViewById(rootView, id);
      if (tvwDacto == null) {
        break missingId;
      }

      id = R.id.tvw_dcant;
      TextView tvwDcant = ViewBindings.findChildViewById(rootView, id);
      if (tvwDcant == null) {
        break missingId;
      }

      id = R.id.tvw_dcoda;
      TextView tvwDcoda = ViewBindings.findChildViewById(rootView, id);
      if (tvwDcoda == null) {
        break missingId;
      }

      id = R.id.tvw_dnoma;
      TextView tvwDnoma = ViewBindings.findChildViewById(rootView, id);
      if (tvwDnoma == null) {
        break missingId;
      }

      id = R.id.tvw_dpeca;
      TextView tvwDpeca = ViewBindings.findChildViewById(rootView, id);
      if (tvwDpeca == null) {
        break missingId;
      }

      id = R.id.tvw_dpedo;
      TextView tvwDpedo = ViewBindings.findChildViewById(rootView, id);
      if (tvwDpedo == null) {
        break missingId;
      }

      id = R.id.tvw_dtexe;
      TextView tvwDtexe = ViewBindings.findChildViewById(rootView, id);
      if (tvwDtexe == null) {
        break missingId;
      }

      id = R.id.tvw_dtexo;
      TextView tvwDtexo = ViewBindings.findChildViewById(rootView, id);
      if (tvwDtexo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the given root to be a
      // CardView; any other view type throws ClassCastException here even though every child was
      // found.
      return new FrmPdetalleVwBinding((CardView) rootView, imvDdele, imvDedit, imvDfig2, imvDmoti,
          rlwDfica, tvwDacto, tvwDcant, tvwDcoda, tvwDnoma, tvwDpeca, tvwDpedo, tvwDtexe, tvwDtexo);
    }
    // Converts the numeric id left by the break into its resource name, so the message names the
    // missing view, such as imv_dfig2 in the case above, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required child as a NullPointerException, so a partly filled
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
