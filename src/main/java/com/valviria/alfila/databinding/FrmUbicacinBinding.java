/*
 * Binds layout frm_ubicacin: an EditText, an ImageView, two Spinners, two TextViews and an
 * included header bound by FrmXmenubiBinding, under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up the seven ids in a fixed order and stops at the first
 * absent one with a NullPointerException carrying its resource name. The nested FrmXmenubiBinding
 * repeats the same check for its own four ids within the news_titla subtree.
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

public final class FrmUbicacinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etuUnumep;

  @NonNull
  public final ImageView ivUfig1;

  /**
   * Header binding whose ImageView, RelativeLayout and TextView fields come from the news_titla
   * view, not from this root.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final Spinner spnUtipre;

  @NonNull
  public final Spinner spnUubica;

  @NonNull
  public final TextView tvwUmsgtp;

  @NonNull
  public final TextView tvwUmsgub;

  private FrmUbicacinBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etuUnumep,
      @NonNull ImageView ivUfig1, @NonNull FrmXmenubiBinding newsTitla, @NonNull Spinner spnUtipre,
      @NonNull Spinner spnUubica, @NonNull TextView tvwUmsgtp, @NonNull TextView tvwUmsgub) {
    this.rootView = rootView;
    this.etuUnumep = etuUnumep;
    this.ivUfig1 = ivUfig1;
    this.newsTitla = newsTitla;
    this.spnUtipre = spnUtipre;
    this.spnUubica = spnUubica;
    this.tvwUmsgtp = tvwUmsgtp;
    this.tvwUmsgub = tvwUmsgub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root keeps no layout params from its XML, so whoever adds it
   * later must supply them.
   */
  @NonNull
  public static FrmUbicacinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrmUbicacinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frm_ubicacin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id the exception names: with both spinners absent,
   * spn_utipre is reported and spn_uubica is never checked.
   */
  @NonNull
  public static FrmUbicacinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etu_unumep;
      EditText etuUnumep = ViewBindings.findChildViewById(rootView, id);
      if (etuUnumep == null) {
        break missingId;
      }

      id = R.id.iv_ufig1;
      ImageView ivUfig1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUfig1 == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // If news_titla holds no iv_xwguar, this call throws naming iv_xwguar, before spn_utipre is
      // looked up.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.spn_utipre;
      Spinner spnUtipre = ViewBindings.findChildViewById(rootView, id);
      if (spnUtipre == null) {
        break missingId;
      }

      id = R.id.spn_uubica;
      Spinner spnUubica = ViewBindings.findChildViewById(rootView, id);
      if (spnUubica == null) {
        break missingId;
      }

      id = R.id.tvw_umsgtp;
      TextView tvwUmsgtp = ViewBindings.findChildViewById(rootView, id);
      if (tvwUmsgtp == null) {
        break missingId;
      }

      id = R.id.tvw_umsgub;
      TextView tvwUmsgub = ViewBindings.findChildViewById(rootView, id);
      if (tvwUmsgub == null) {
        break missingId;
      }

      return new FrmUbicacinBinding((ConstraintLayout) rootView, etuUnumep, ivUfig1,
          binding_newsTitla, spnUtipre, spnUubica, tvwUmsgtp, tvwUmsgub);
    }
    // This is reached only by a break, so id is the first missing view; the same id may exist
    // elsewhere, but only the subtree of rootView counts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
