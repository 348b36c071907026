/*
 * Inflates the achievement notification layout directly into the given parent, then finds four
 * required children inside that parent and keeps them, with the parent itself becoming the binding
 * root. Because the views are attached during inflate, parent must be non-null and the caller adds
 * nothing afterwards. A missing child stops the lookup chain and throws a NullPointerException
 * naming its id, so no binding with null fields is returned.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementNotificationsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  private ConstraintLayout achievementsContainer;

  @NonNull
  public final NetflixTextView body;

  @NonNull
  public final NetflixTextView title;

  @NonNull
  private NetflixImageView trophyIcon;

  private AchievementNotificationsBinding(@NonNull View rootView,
      @NonNull ConstraintLayout achievementsContainer, @NonNull NetflixTextView body,
      @NonNull NetflixTextView title, @NonNull NetflixImageView trophyIcon) {
    this.rootView = rootView;
    this.achievementsContainer = achievementsContainer;
    this.body = body;
    this.title = title;
    this.trophyIcon = trophyIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent because parent is non-null; its
    // return value is ignored since the lookups go through parent.
    inflater.inflate(R.layout.achievement_notifications, parent);
    int id;
    missingId: {
      id = R.id.achievements_container;
      // This searches parent's whole subtree, so a view with this id that was already in parent
      // before the call may be the one found.
      ConstraintLayout achievementsContainer = ViewBindings.findChildViewById(parent, id);
      if (achievementsContainer == null) {
        break missingId;
      }

      id = R.id.body;
      NetflixTextView body = ViewBindings.findChildViewById(parent, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.title;
      NetflixTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trophy_icon;
      NetflixImageView trophyIcon = ViewBindings.findChildViewById(parent, id);
      if (trophyIcon == null) {
        break missingId;
      }

      // parent, not a separately inflated root, is stored as rootView, so getRoot() returns the
      // caller's own container.
      return new AchievementNotificationsBinding(parent, achievementsContainer, body, title,
          trophyIcon);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
