/*
 * Inflates the interstitial pager card without attaching it and binds six required children: the
 * pager, the tab layout, and the back, close, done and primary buttons, all exposed as public
 * fields. Lookups run in order inside a labeled block, and the first missing view ends the block
 * and throws a NullPointerException naming its id, so no binding is ever returned with null
 * fields. The root must be a CardView. getRoot() and getCardView() return the same object, which
 * the caller attaches to its own parent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class InterstitialViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NetflixTextButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final NetflixTextButton doneButton;

  @NonNull
  public final ViewPager2 interstitialPager;

  @NonNull
  public final TabLayout interstitialTabLayout;

  @NonNull
  public final NetflixTextButton primaryButton;

  private InterstitialViewpagerLayoutBinding(@NonNull CardView rootView,
      @NonNull NetflixTextButton backButton, @NonNull ImageButton closeButton,
      @NonNull NetflixTextButton doneButton, @NonNull ViewPager2 interstitialPager,
      @NonNull TabLayout interstitialTabLayout, @NonNull NetflixTextButton primaryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.interstitialPager = interstitialPager;
    this.interstitialTabLayout = interstitialTabLayout;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With false, parent only supplies layout params, and nothing is added to it.
    View root = inflater.inflate(R.layout.interstitial_viewpager_layout, parent, false);
    int id;
    missingId: {
      id = R.id.back_button;
      NetflixTextButton backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camelCase, so the layout must declare exactly
      // closeButton; a mismatch surfaces as the exception below.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      NetflixTextButton doneButton = ViewBindings.findChildViewById(root, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.interstitial_pager;
      ViewPager2 interstitialPager = ViewBindings.findChildViewById(root, id);
      if (interstitialPager == null) {
        break missingId;
      }

      id = R.id.interstitial_tab_layout;
      TabLayout interstitialTabLayout = ViewBindings.findChildViewById(root, id);
      if (interstitialTabLayout == null) {
        break missingId;
      }

      // The final required check; if the primary button is missing, id names primary_button in the
      // message.
      id = R.id.primary_button;
      NetflixTextButton primaryButton = ViewBindings.findChildViewById(root, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a CardView gives
      // ClassCastException rather than the missing-id message.
      return new InterstitialViewpagerLayoutBinding((CardView) root, backButton, closeButton,
          doneButton, interstitialPager, interstitialTabLayout, primaryButton);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot(), typed as CardView so callers need no cast.
   */
  @NonNull
  public CardView getCardView() {
    return rootView;
  }
}
