/*
 * Inflates the account-found layout without attaching it, finds each required child by id, and
 * wraps them in one holder whose public fields expose the header, sub-header and two buttons. The
 * root must be a NestedScrollView, and it is stored both as rootView and as scrollView. Lookups
 * run in a fixed order inside a labeled block, and the first null breaks out to throw a
 * NullPointerException naming that id. A caller therefore gets either a complete binding or an
 * exception, never a partly filled one, and must attach getRoot() to a parent itself.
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

public final class AccountFoundLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  private NestedScrollView scrollView;

  @NonNull
  private ConstraintLayout content;

  @NonNull
  public final NetflixTextView header;

  @NonNull
  private NetflixImageView logo;

  @NonNull
  public final NetflixTextButton primaryButton;

  @NonNull
  public final NetflixTextButton signOut;

  @NonNull
  public final NetflixTextView subHeader;

  private AccountFoundLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout content,
      @NonNull NetflixTextView header, @NonNull NetflixImageView logo,
      @NonNull NetflixTextButton primaryButton, @NonNull NetflixTextButton signOut,
      @NonNull NetflixTextView subHeader) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.content = content;
    this.header = header;
    this.logo = logo;
    this.primaryButton = primaryButton;
    this.signOut = signOut;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false means parent only supplies layout params and the caller must add the returned
    // root itself; when parent is null, no params are applied.
    View root = inflater.inflate(R.layout.account_found_layout, parent, false);
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      NestedScrollView scrollView = (NestedScrollView) root;

      // Each step sets id before its lookup so that, after a break, id still holds the missing
      // one; for example, if header is absent, id equals R.id.header when the throw below runs.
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

      id = R.id.signOut;
      NetflixTextButton signOut = ViewBindings.findChildViewById(root, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sub_header;
      NetflixTextView subHeader = ViewBindings.findChildViewById(root, id);
      if (subHeader == null) {
        break missingId;
      }

      return new AccountFoundLayoutBinding((NestedScrollView) root, scrollView, content, header,
          logo, primaryButton, signOut, subHeader);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot(), typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }
}
