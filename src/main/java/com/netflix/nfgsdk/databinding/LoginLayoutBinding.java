/*
 * Inflates the login layout without attaching it, finds the login_form view and wraps it with
 * CompositeMetricsCollectorBuilder.putMetric, then finds the status group and status message. All
 * three are required, and the first miss breaks out and throws a NullPointerException naming its
 * id. The root is cast to FrameLayout when the binding is built.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CompositeMetricsCollectorBuilder loginForm;

  @NonNull
  public final LinearLayout loginStatusGroup;

  @NonNull
  public final NetflixTextView loginStatusMessage;

  private LoginLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CompositeMetricsCollectorBuilder loginForm,
      @NonNull LinearLayout loginStatusGroup, @NonNull NetflixTextView loginStatusMessage) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.loginStatusGroup = loginStatusGroup;
    this.loginStatusMessage = loginStatusMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    int id;
    missingId: {
      id = R.id.login_form;
      // Looked up as a plain View because it is passed to putMetric rather than stored directly.
      View loginForm = ViewBindings.findChildViewById(root, id);
      if (loginForm == null) {
        break missingId;
      }
      // Runs only after the null check above, so putMetric never receives null here.
      CompositeMetricsCollectorBuilder loginFormBinding = CompositeMetricsCollectorBuilder.putMetric(loginForm);

      id = R.id.login_status_group;
      LinearLayout loginStatusGroup = ViewBindings.findChildViewById(root, id);
      if (loginStatusGroup == null) {
        break missingId;
      }

      id = R.id.login_status_message;
      NetflixTextView loginStatusMessage = ViewBindings.findChildViewById(root, id);
      if (loginStatusMessage == null) {
        break missingId;
      }

      // The wrapped login form, not the raw view, is stored in loginForm.
      return new LoginLayoutBinding((FrameLayout) root, loginFormBinding, loginStatusGroup,
          loginStatusMessage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot(), typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootFrameLayout() {
    return rootView;
  }
}
