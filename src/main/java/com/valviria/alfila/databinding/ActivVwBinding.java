/*
 * Wraps the activ_vw layout, whose root is a CardView, in an object that holds four ImageView and
 * four TextView references. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root view to bind. Both routes end in bind, which looks up each
 * child by id and builds the instance only once all eight are found. A missing child stops the
 * lookup with a NullPointerException that names its id, so a returned binding never has a null
 * field.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivVwBinding implements ViewBinding {
  /**
   * Root of the inflated or bound layout, handed out by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivmIm41;

  @NonNull
  public final ImageView ivmIm42;

  @NonNull
  public final ImageView ivmIm43;

  @NonNull
  public final ImageView ivmIm44;

  @NonNull
  public final TextView tvwMfhor;

  @NonNull
  public final TextView tvwMidpe;

  @NonNull
  public final TextView tvwMtext;

  @NonNull
  public final TextView tvwMubic;

  /**
   * Stores the views without checking them; bind only calls this after every lookup has returned a
   * non-null view.
   */
  private ActivVwBinding(@NonNull CardView rootView, @NonNull ImageView ivmIm41,
      @NonNull ImageView ivmIm42, @NonNull ImageView ivmIm43, @NonNull ImageView ivmIm44,
      @NonNull TextView tvwMfhor, @NonNull TextView tvwMidpe, @NonNull TextView tvwMtext,
      @NonNull TextView tvwMubic) {
    this.rootView = rootView;
    this.ivmIm41 = ivmIm41;
    this.ivmIm42 = ivmIm42;
    this.ivmIm43 = ivmIm43;
    this.ivmIm44 = ivmIm44;
    this.tvwMfhor = tvwMfhor;
    this.tvwMidpe = tvwMidpe;
    this.tvwMtext = tvwMtext;
    this.tvwMubic = tvwMubic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivVwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent supplies layout parameters and the result is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivVwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching it would return the parent and
    // bind would search the wrong view; a non-null parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.activ_vw, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivVwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found; if
    // ivm_im41 exists but ivm_im42 does not, id ends as R.id.ivm_im42 and the last six ids are
    // never searched.
    missingId: {
      id = R.id.ivm_im41;
      ImageView ivmIm41 = ViewBindings.findChildViewById(rootView, id);
      if (ivmIm41 == null) {
        break missingId;
      }

      id = R.id.ivm_im42;
      ImageView ivmIm42 = ViewBindings.findChildViewById(rootView, id);
      if (ivmIm42 == null) {
        break missingId;
      }

      id = R.id.ivm_im43;
      ImageView ivmIm43 = ViewBindings.findChildViewById(rootView, id);
      if (ivmIm43 == null) {
        break missingId;
      }

      id = R.id.ivm_im44;
      ImageView ivmIm44 = ViewBindings.findChildViewById(rootView, id);
      if (ivmIm44 == null) {
        break missingId;
      }

      id = R.id.tvw_mfhor;
      TextView tvwMfhor = ViewBindings.findChildViewById(rootView, id);
      if (tvwMfhor == null) {
        break missingId;
      }

      id = R.id.tvw_midpe;
      TextView tvwMidpe = ViewBindings.findChildViewById(rootView, id);
      if (tvwMidpe == null) {
        break missingId;
      }

      id = R.id.tvw_mtext;
      TextView tvwMtext = ViewBindings.findChildViewById(rootView, id);
      if (tvwMtext == null) {
        break missingId;
      }

      id = R.id.tvw_mubic;
      TextView tvwMubic = ViewBindings.findChildViewById(rootView, id);
      if (tvwMubic == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // CardView and throws ClassCastException otherwise.
      return new ActivVwBinding((CardView) rootView, ivmIm41, ivmIm42, ivmIm43, ivmIm44, tvwMfhor,
          tvwMidpe, tvwMtext, tvwMubic);
    }
    // For example, "com.valviria.alfila:id/ivm_im41" when ivm_im41 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
