/*
 * Inflates the achievements screen layout without attaching it and binds its children in two
 * groups: required views, which throw when missing, and optional views, which are stored as null.
 * The required lookups (count, trophy, back button, body, centered logo) go through the labeled
 * block and the id variable, while the optional lookups pass their ids directly and never break.
 * When the two list-title views are present, each is wrapped by diff.diff. The root must be a
 * NestedScrollView and is kept both as rootView and as scrollView. Callers must null-check every
 * @Nullable field, because whether it is set depends on what the inflated layout contains.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView achievementCount;

  @NonNull
  private NetflixImageView achievementCountTrophy;

  /**
   * Null when the inflated layout has no all_achievements_recycler_view, so check it before use.
   */
  @Nullable
  public final EpoxyRecyclerView allAchievementsRecyclerView;

  @NonNull
  public final NetflixImageView backButton;

  @NonNull
  private NetflixTextView body;

  @NonNull
  private NetflixImageView centeredLogo;

  /**
   * Built from the list_title_locked view by diff.diff, or null when that view is absent.
   */
  @Nullable
  public final diff listTitleLocked;

  @Nullable
  public final diff listTitleUnlocked;

  @Nullable
  public final EpoxyRecyclerView lockedAchievementsRecyclerView;

  @Nullable
  public final LinearLayout offlineGroup;

  @NonNull
  private NestedScrollView scrollView;

  @Nullable
  public final FrameLayout sublistTitlesContainer;

  @Nullable
  public final EpoxyRecyclerView unlockedAchievementsRecyclerView;

  private AchievementsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView achievementCount,
      @NonNull NetflixImageView achievementCountTrophy,
      @Nullable EpoxyRecyclerView allAchievementsRecyclerView,
      @NonNull NetflixImageView backButton, @NonNull NetflixTextView body,
      @NonNull NetflixImageView centeredLogo, @Nullable diff listTitleLocked,
      @Nullable diff listTitleUnlocked,
      @Nullable EpoxyRecyclerView lockedAchievementsRecyclerView,
      @Nullable LinearLayout offlineGroup, @NonNull NestedScrollView scrollView,
      @Nullable FrameLayout sublistTitlesContainer,
      @Nullable EpoxyRecyclerView unlockedAchievementsRecyclerView) {
    this.rootView = rootView;
    this.achievementCount = achievementCount;
    this.achievementCountTrophy = achievementCountTrophy;
    this.allAchievementsRecyclerView = allAchievementsRecyclerView;
    this.backButton = backButton;
    this.body = body;
    this.centeredLogo = centeredLogo;
    this.listTitleLocked = listTitleLocked;
    this.listTitleUnlocked = listTitleUnlocked;
    this.lockedAchievementsRecyclerView = lockedAchievementsRecyclerView;
    this.offlineGroup = offlineGroup;
    this.scrollView = scrollView;
    this.sublistTitlesContainer = sublistTitlesContainer;
    this.unlockedAchievementsRecyclerView = unlockedAchievementsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With false, parent only supplies layout params and the caller attaches getRoot() itself.
    View root = inflater.inflate(R.layout.achievements_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.achievement_count;
      NetflixTextView achievementCount = ViewBindings.findChildViewById(root, id);
      if (achievementCount == null) {
        break missingId;
      }

      id = R.id.achievement_count_trophy;
      NetflixImageView achievementCountTrophy = ViewBindings.findChildViewById(root, id);
      if (achievementCountTrophy == null) {
        break missingId;
      }

      // Optional view; may be null.
      EpoxyRecyclerView allAchievementsRecyclerView = ViewBindings.findChildViewById(root,
          R.id.all_achievements_recycler_view);

      // Required lookups resume here. The optional lookup above did not touch id, so a failure
      // here still reports back_button.
      id = R.id.back_button;
      NetflixImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      NetflixTextView body = ViewBindings.findChildViewById(root, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.centered_logo;
      NetflixImageView centeredLogo = ViewBindings.findChildViewById(root, id);
      if (centeredLogo == null) {
        break missingId;
      }

      // The remaining child views are optional and may be null.
      View listTitleLocked = ViewBindings.findChildViewById(root, R.id.list_title_locked);
      // diff.diff is called only on a non-null view; when no view is found, the field stays null
      // instead of throwing, unlike the required checks.
      diff listTitleLockedBinding;
      if (listTitleLocked != null) {
        listTitleLockedBinding = diff.diff(listTitleLocked);
      } else {
        listTitleLockedBinding = null;
      }

      View listTitleUnlocked = ViewBindings.findChildViewById(root, R.id.list_title_unlocked);
      diff listTitleUnlockedBinding;
      if (listTitleUnlocked != null) {
        listTitleUnlockedBinding = diff.diff(listTitleUnlocked);
      } else {
        listTitleUnlockedBinding = null;
      }

      EpoxyRecyclerView lockedAchievementsRecyclerView = ViewBindings.findChildViewById(root,
          R.id.locked_achievements_recycler_view);

      LinearLayout offlineGroup = ViewBindings.findChildViewById(root, R.id.offline_group);

      // The cast runs only after every required check passes, so a missing required view is
      // reported before a wrong root type could fail with ClassCastException; scrollView is the
      // same object as rootView.
      NestedScrollView scrollView = (NestedScrollView) root;

      FrameLayout sublistTitlesContainer = ViewBindings.findChildViewById(root,
          R.id.sublist_titles_container);

      EpoxyRecyclerView unlockedAchievementsRecyclerView = ViewBindings.findChildViewById(root,
          R.id.unlocked_achievements_recycler_view);

      // The optional arguments may be null here, and nothing after this point checks them.
      return new AchievementsFragmentBinding((NestedScrollView) root, achievementCount,
          achievementCountTrophy, allAchievementsRecyclerView, backButton, body, centeredLogo,
          listTitleLockedBinding, listTitleUnlockedBinding, lockedAchievementsRecyclerView,
          offlineGroup, scrollView, sublistTitlesContainer, unlockedAchievementsRecyclerView);
    }
    // Reached only by a break from one of the five required checks, so id never names an optional
    // view.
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
