/*
 * Wraps a layout whose root view is itself the title, so the static diff stores the one view as
 * both rootView and title.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** Binding for achievement_card_list_title: a sublist title of the achievements screen, one text view. */
public final class diff implements ViewBinding {
  @NonNull
  private final NetflixTextView rootView;

  @NonNull
  public final NetflixTextView title;

  private diff(@NonNull NetflixTextView rootView, @NonNull NetflixTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public NetflixTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static diff diff(@NonNull View rootView) {
    // The explicit check makes a null argument fail with the message rootView, even from callers
    // that ignore @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a NetflixTextView.
    NetflixTextView title = (NetflixTextView) rootView;
    return new diff(title, title);
  }
}
