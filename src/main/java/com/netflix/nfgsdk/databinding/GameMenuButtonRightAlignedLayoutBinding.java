/*
 * Inflates the right-aligned game menu button layout into the supplied parent, then binds its
 * layout container, message header and profile icon, all found by searching that parent. Because
 * inflation attaches to parent, parent itself is stored as the root, and the caller must not add
 * it again. Each required lookup records its id before searching, so the first one that comes back
 * null is named in the thrown NullPointerException.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class GameMenuButtonRightAlignedLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  private LinearLayout gameMenuButtonLayout;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final ImageView profileIconImageView;

  private GameMenuButtonRightAlignedLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout gameMenuButtonLayout, @NonNull TextView messageHeader,
      @NonNull ImageView profileIconImageView) {
    this.rootView = rootView;
    this.gameMenuButtonLayout = gameMenuButtonLayout;
    this.messageHeader = messageHeader;
    this.profileIconImageView = profileIconImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuButtonRightAlignedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null root, this two-argument inflate attaches the new views to parent
    // immediately.
    inflater.inflate(R.layout.game_menu_button_right_aligned_layout, parent);
    int id;
    missingId: {
      id = R.id.game_menu_button_layout;
      LinearLayout gameMenuButtonLayout = ViewBindings.findChildViewById(parent, id);
      if (gameMenuButtonLayout == null) {
        break missingId;
      }

      id = R.id.message_header;
      TextView messageHeader = ViewBindings.findChildViewById(parent, id);
      if (messageHeader == null) {
        break missingId;
      }

      // The last required lookup; if it fails, id still equals R.id.profile_icon_image_view when
      // the throw runs.
      id = R.id.profile_icon_image_view;
      ImageView profileIconImageView = ViewBindings.findChildViewById(parent, id);
      if (profileIconImageView == null) {
        break missingId;
      }

      // The container is kept private, and callers reach only the header and icon fields.
      return new GameMenuButtonRightAlignedLayoutBinding(parent, gameMenuButtonLayout,
          messageHeader, profileIconImageView);
    }
    // Only a break from one of the three checks reaches this line, so id always names a required
    // view.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
