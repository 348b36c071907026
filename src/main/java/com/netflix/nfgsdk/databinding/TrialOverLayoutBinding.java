/*
 * Inflates the trial-over layout without attaching it and requires five children: content, header,
 * logo, primary button and sub-header. Only primaryButton is public, and the other four are kept
 * private. A missing view ends the labeled block and throws a NullPointerException naming the id
 * held at that moment, and callers attach getRoot() themselves.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class TrialOverLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  private ConstraintLayout content;

  @NonNull
  private NetflixTextView header;

  @NonNull
  private NetflixImageView logo;

  @NonNull
  public final NetflixTextButton primaryButton;

  @NonNull
  private NetflixTextView subHeader;

  private TrialOverLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout content, @NonNull NetflixTextView header,
      @NonNull NetflixImageView logo, @NonNull NetflixTextButton primaryButton,
      @NonNull NetflixTextView subHeader) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.logo = logo;
    this.primaryButton = primaryButton;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialOverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With false, a non-null parent only supplies layout params; with null, none are applied.
    View root = inflater.inflate(R.layout.trial_over_layout, parent, false);
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the missing view; for
      // example, if logo is absent, the message names R.id.logo.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      NetflixTextView header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      NetflixImageView logo = ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.primary_button;
      NetflixTextButton primaryButton = ViewBindings.findChildViewById(root, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The last required lookup; once it passes, the block returns and the throw below is
      // skipped.
      id = R.id.sub_header;
      NetflixTextView subHeader = ViewBindings.findChildViewById(root, id);
      if (subHeader == null) {
        break missingId;
      }

      // The cast runs after all required lookups, so a root of the wrong type fails with
      // ClassCastException only once every child has been found.
      return new TrialOverLayoutBinding((NestedScrollView) root, content, header, logo,
          primaryButton, subHeader);
    }
    // Reached only by a break; getResourceName turns the failing id into a readable name for the
    // message.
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
