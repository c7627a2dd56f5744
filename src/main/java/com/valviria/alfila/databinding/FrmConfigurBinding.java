/*
 * Holds direct references to the views of the frm_configur layout so callers can reach them
 * without doing their own id lookups. Either inflate method builds the view tree from
 * R.layout.frm_configur and passes its root to bind. bind can also be called on a tree that is
 * already inflated. bind finds each required child by id, wraps the included news_titla view in a
 * FrmXmenubiBinding, and builds the object through the private constructor. Every field is final
 * and set once, so a binding reflects the views present when bind ran. If any required view is
 * absent, bind throws rather than return a partial binding.
 */
package com.valviria.alfila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviria.alfila.R;

/**
 * Implementing ViewBinding lets generic code get the layout root through getRoot, while code for
 * this screen reads the public fields directly.
 */
public final class FrmConfigurBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it receives to ConstraintLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivwCgqra;

  @NonNull
  public final ImageView ivwCgqre;

  /**
   * Not a view but the binding of an included layout, made by bind from the view with id
   * news_titla; that layout's own views are reached through this object's fields.
   */
  @NonNull
  public final FrmXmenubiBinding newsTitla;

  @NonNull
  public final RelativeLayout relCgpra;

  @NonNull
  public final RelativeLayout relCgpre;

  @NonNull
  public final RelativeLayout relCgpri;

  @NonNull
  public final RelativeLayout relCgreg;

  @NonNull
  public final RelativeLayout relCgsec;

  @NonNull
  public final Switch swtCmues;

  @NonNull
  public final Switch swtCrues;

  @NonNull
  public final Switch swtCsues;

  @NonNull
  public final TextView tvwCgdba;

  @NonNull
  public final TextView tvwCgdbaa;

  @NonNull
  public final TextView tvwCgdbe;

  @NonNull
  public final TextView tvwCgdbea;

  @NonNull
  public final TextView tvwCmues;

  @NonNull
  public final TextView tvwCmuesa;

  @NonNull
  public final TextView tvwCrues;

  @NonNull
  public final TextView tvwCruesa;

  @NonNull
  public final TextView tvwCsues;

  @NonNull
  public final TextView tvwCsuesa;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before calling it.
   */
  private FrmConfigurBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivwCgqra,
      @NonNull ImageView ivwCgqre, @NonNull FrmXmenubiBinding newsTitla,
      @NonNull RelativeLayout relCgpra, @NonNull RelativeLayout relCgpre,
      @NonNull RelativeLayout relCgpri, @NonNull RelativeLayout relCgreg,
      @NonNull RelativeLayout relCgsec, @NonNull Switch swtCmues, @NonNull Switch swtCrues,
      @NonNull Switch swtCsues, @NonNull TextView tvwCgdba, @NonNull TextView tvwCgdbaa,
      @NonNull TextView tvwCgdbe, @NonNull TextView tvwCgdbea, @NonNull TextView tvwCmues,
      @NonNull TextView tvwCmuesa, @NonNull TextView tvwCrues, @NonNull TextView tvwCruesa,
      @NonNull TextView tvwCsues, @NonNull TextView tvwCsuesa) {
    this.rootView = rootView;
    this.ivwCgqra = ivwCgqra;
    this.ivwCgqre = ivwCgqre;
    this.newsTitla = newsTitla;
    this.relCgpra = relCgpra;
    this.relCgpre = relCgpre;
    this.relCgpri = relCgpri;
    this.relCgreg = relCgreg;
    this.relCgsec = relCgsec;
    this.swtCmues = swtCmues;
    this.swtCrues = swtCrues;
    this.swtCsues = swtCsues;
    this.tvwCgdba = tvwCgdba;
    this.tvwCgdbaa = tvwCgdbaa;
    this.tvwCgdbe = tvwCgdbe;
    this.tvwCgdbea = tvwCgdbea;
    this.tvwCmues = tvwCmues;
    this.tvwCmuesa = tvwCmuesa;
    this.tvwCrues = tvwCrues;
    this.tvwCruesa = tvwCruesa;
    this.tvwCsues = tvwCsues;
    this.tvwCsuesa = tvwCsuesa;
  }

  /**
   * Returns the same view that was handed to bind, not a copy or a fresh inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent: the root then takes no layout parameters
   * from a parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FrmConfigurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FrmConfigurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets parent supply the root's layout parameters, and
    // adding it by hand below keeps the returned root the layout itself rather than parent.
    View root = inflater.inflate(R.layout.frm_configur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order and stops at the first one not found. For example, if
   * ivw_cgqra and ivw_cgqre are found but news_titla is not, id is left at R.id.news_titla, the
   * later lookups never run, and the exception names that id.
   */
  @NonNull
  public static FrmConfigurBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivw_cgqra;
      ImageView ivwCgqra = ViewBindings.findChildViewById(rootView, id);
      if (ivwCgqra == null) {
        break missingId;
      }

      id = R.id.ivw_cgqre;
      ImageView ivwCgqre = ViewBindings.findChildViewById(rootView, id);
      if (ivwCgqre == null) {
        break missingId;
      }

      id = R.id.news_titla;
      View newsTitla = ViewBindings.findChildViewById(rootView, id);
      if (newsTitla == null) {
        break missingId;
      }
      // The nested bind runs only once the include has been found, and it throws the same way if
      // the included layout lacks one of its own required views.
      FrmXmenubiBinding binding_newsTitla = FrmXmenubiBinding.bind(newsTitla);

      id = R.id.rel_cgpra;
      RelativeLayout relCgpra = ViewBindings.findChildViewById(rootView, id);
      if (relCgpra == null) {
        break missingId;
      }

      id = R.id.rel_cgpre;
      RelativeLayout relCgpre = ViewBindings.findChildViewById(rootView, id);
      if (relCgpre == null) {
        break missingId;
      }

      id = R.id.rel_cgpri;
      RelativeLayout relCgpri = ViewBindings.findChildViewById(rootView, id);
      if (relCgpri == null) {
        break missingId;
      }

      id = R.id.rel_cgreg;
      RelativeLayout relCgreg = ViewBindings.findChildViewById(rootView, id);
      if (relCgreg == null) {
        break missingId;
      }

      id = R.id.rel_cgsec;
      RelativeLayout relCgsec = ViewBindings.findChildViewById(rootView, id);
      if (relCgsec == null) {
        break missingId;
      }

      id = R.id.swt_cmues;
      Switch swtCmues = ViewBindings.findChildViewById(rootView, id);
      if (swtCmues == null) {
        break missingId;
      }

      id = R.id.swt_crues;
      Switch swtCrues = ViewBindings.findChildViewById(rootView, id);
      if (swtCrues == null) {
        break missingId;
      }

      id = R.id.swt_csues;
      Switch swtCsues = ViewBindings.findChildViewById(rootView, id);
      if (swtCsues == null) {
        break missingId;
      }

      id = R.id.tvw_cgdba;
      TextView tvwCgdba = ViewBindings.findChildViewById(rootView, id);
      if (tvwCgdba == null) {
        break missingId;
      }

      id = R.id.tvw_cgdbaa;
      TextView tvwCgdbaa = ViewBindings.findChildViewById(rootView, id);
      if (tvwCgdbaa == null) {
        break missingId;
      }

      id = R.id.tvw_cgdbe;
      TextView tvwCgdbe = ViewBindings.findChildViewById(rootView, id);
      if (tvwCgdbe == null) {
        break missingId;
      }

      id = R.id.tvw_cgdbea;
      TextView tvwCgdbea = ViewBindings.findChildViewById(rootView, id);
      if (tvwCgdbea == null) {
        break missingId;
      }

      id = R.id.tvw_cmues;
      TextView tvwCmues = ViewBindings.findChildViewById(rootView, id);
      if (tvwCmues == null) {
        break missingId;
      }

      id = R.id.tvw_cmuesa;
      TextView tvwCmuesa = ViewBindings.findChildViewById(rootView, id);
      if (tvwCmuesa == null) {
        break missingId;
      }

      id = R.id.tvw_crues;
      TextView tvwCrues = ViewBindings.findChildViewById(rootView, id);
      if (tvwCrues == null) {
        break missingId;
      }

      id = R.id.tvw_cruesa;
      TextView tvwCruesa = ViewBindings.findChildViewById(rootView, id);
      if (tvwCruesa == null) {
        break missingId;
      }

      id = R.id.tvw_csues;
      TextView tvwCsues = ViewBindings.findChildViewById(rootView, id);
      if (tvwCsues == null) {
        break missingId;
      }

      id = R.id.tvw_csuesa;
      TextView tvwCsuesa = ViewBindings.findChildViewById(rootView, id);
      if (tvwCsuesa == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FrmConfigurBinding((ConstraintLayout) rootView, ivwCgqra, ivwCgqre,
          binding_newsTitla, relCgpra, relCgpre, relCgpri, relCgreg, relCgsec, swtCmues, swtCrues,
          swtCsues, tvwCgdba, tvwCgdbaa, tvwCgdbe, tvwCgdbea, tvwCmues, tvwCmuesa, tvwCrues,
          tvwCruesa, tvwCsues, tvwCsuesa);
    }
    // Converts the numeric id held at the break into its resource name, so the message identifies
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
