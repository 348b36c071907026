/*
 * Inflates the games catalog card without attaching it, requires its title and subtitle views, and
 * binds an optional illustration that may be null. A missing required view throws a
 * NullPointerException naming its id. The root is cast to NestedScrollView only when the binding
 * is built.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialGamesCatalogCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  private NetflixTextView subtitle;

  @NonNull
  public final NetflixTextView title;

  @Nullable
  private NetflixImageView illustration;

  private InterstitialGamesCatalogCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView subtitle, @NonNull NetflixTextView title,
      @Nullable NetflixImageView illustration) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.illustration = illustration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialGamesCatalogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; with false it only supplies layout params, and the caller attaches the
    // root.
    View root = inflater.inflate(R.layout.interstitial_games_catalog_card, parent, false);
    int id;
    missingId: {
      id = R.id.games_catalog_card_subtitle;
      NetflixTextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.games_catalog_card_title;
      NetflixTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // Optional view; may be null.
      NetflixImageView illustration = ViewBindings.findChildViewById(root,
          R.id.games_illustration);

      // The cast runs only after the required lookups pass, so a missing title is reported before
      // a wrong root type fails with ClassCastException.
      return new InterstitialGamesCatalogCardBinding((NestedScrollView) root, subtitle, title,
          illustration);
    }
    // id can only name the subtitle or the title, because the illustration lookup never sets it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot(), typed as NestedScrollView.
   */
  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }
}
