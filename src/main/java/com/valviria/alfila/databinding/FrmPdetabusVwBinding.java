/*
 * Wraps one CardView-rooted item layout, frm_pdetabus_vw, with an image and five text views,
 * giving typed references to them. inflate builds the tree from R.layout.frm_pdetabus_vw and calls
 * bind. bind finds the six children by id in order, throwing on the first one missing, and
 * otherwise constructs the binding with the root cast to CardView.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmPdetabusVwBinding implements ViewBinding {
  /**
   * Root is a CardView here, so bind requires the item layout's top element to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvDfig1;

  @NonNull
  public final TextView tvwDcoda;

  @NonNull
  public final TextView tvwDnoma;

  @NonNull
  public final TextView tvwDpeca;

  @NonNull
  public final TextView tvwDpedo;

  @NonNull
  public final TextView tvwDtexo;

  /**
   * Private; bind supplies views it has already checked against null.
   */
  private FrmPdetabusVwBinding(@NonNull CardView rootView, @NonNull ImageView imvDfig1,
      @NonNull TextView tvwDcoda, @NonNull TextView tvwDnoma, @NonNull TextView tvwDpeca,
      @NonNull TextView tvwDpedo, @NonNull TextView tvwDtexo) {
    this.rootView = rootView;
    this.imvDfig1 = imvDfig1;
    this.tvwDcoda = tvwDcoda;
    this.tvwDnoma = tvwDnoma;
    this.tvwDpeca = tvwDpeca;
    this.tvwDpedo = tvwDpedo;
    this.tvwDtexo = tvwDtexo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrmPdetabusVwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmPdetabusVwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; a true
    // attachToParent then adds the card itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.frm_pdetabus_vw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view not found; if only tvw_dpeca is absent, the first three lookups
   * succeed, id stays R.id.tvw_dpeca, and the message names it.
   */
  @NonNull
  public static FrmPdetabusVwBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imv_dfig1;
      ImageView imvDfig1 = ViewBindings.findChildViewById(rootView, id);
      if (imvDfig1 == null) {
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

      id = R.id.tvw_dtexo;
      TextView tvwDtexo = ViewBindings.findChildViewById(rootView, id);
      if (tvwDtexo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new FrmPdetabusVwBinding((CardView) rootView, imvDfig1, tvwDcoda, tvwDnoma, tvwDpeca,
          tvwDpedo, tvwDtexo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
