/*
 * Builds a SocialViewModel from the held repo and AppView whenever the requested class can hold
 * one, and throws for any other class.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo

/**
 * Creates [SocialViewModel] instances
 */
class SocialViewModelFactory(private val repo: SocialRepo, private val view: AppView) :
  ViewModelProvider.Factory {
  override fun <T : ViewModel> create(c: Class<T>): T {
    // This passes when c is SocialViewModel or one of its supertypes.
    if (c.isAssignableFrom(SocialViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      return SocialViewModel(repo, view) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
