/*
 * Holds typed references to the root CardView and three child views of layout frm_reporta_vw, so
 * callers reach them without their own id lookups. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and builds the object only when all three exist; otherwise it
 * throws NullPointerException naming the first absent id.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

public final class FrmReportaVwBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout rlwDfica;

  @NonNull
  public final TextView tvrAnama;

  @NonNull
  public final TextView tvrAqant;

  private FrmReportaVwBinding(@NonNull CardView rootView, @NonNull RelativeLayout rlwDfica,
      @NonNull TextView tvrAnama, @NonNull TextView tvrAqant) {
    this.rootView = rootView;
    this.rlwDfica = rlwDfica;
    this.tvrAnama = tvrAnama;
    this.tvrAqant = tvrAqant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent leaves the root without layout params from its XML, and nothing
   * is attached.
   */
  @NonNull
  public static FrmReportaVwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so layout params get generated; attaching is done by hand
   * afterwards. With attachToParent true and a null parent, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FrmReportaVwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_reporta_vw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrmReportaVwBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves exactly the one to report; e.g. if
    // tvr_anama is absent, rlw_dfica was found, and the message names tvr_anama without checking
    // tvr_aqant.
    missingId: {
      id = R.id.rlw_dfica;
      RelativeLayout rlwDfica = ViewBindings.findChildViewById(rootView, id);
      if (rlwDfica == null) {
        break missingId;
      }

      id = R.id.tvr_anama;
      TextView tvrAnama = ViewBindings.findChildViewById(rootView, id);
      if (tvrAnama == null) {
        break missingId;
      }

      id = R.id.tvr_aqant;
      TextView tvrAqant = ViewBindings.findChildViewById(rootView, id);
      if (tvrAqant == null) {
        break missingId;
      }

      return new FrmReportaVwBinding((CardView) rootView, rlwDfica, tvrAnama, tvrAqant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
