/*
 * Checks two parts of the UI layer's lifecycle plumbing. VisibilityCounterViewModel instances act
 * as a count of open screens reported through UiVisibilityManager. Creating one makes the UI
 * visible, and clearing the last one reports hidden only after 500 ms, a delay that a newly
 * created instance cancels. SingleLiveEvent delivers each value once, to the first registered
 * observer, even while a second observer is active.
 */
package com.netflix.mediaclient.ui

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VisibilityCounterViewModelTest {

    @Test
    fun theUiIsVisibleWhileAScreenIsOpenAndHiddenHalfASecondAfterTheLastCloses() {
        val seen = mutableListOf<Boolean>()
        val listener = object : UiVisibilityManager.UiVisibilityListener {
            override fun onNetflixUiVisibilityChange(uiVisible: Boolean) { seen += uiVisible }
        }
        // The listener is removed in finally because UiVisibilityManager is shared across tests.
        UiVisibilityManager.registerUiVisibilityChangeListener(listener)
        try {
            val first = ViewModelStore()
            // Getting the view model from a fresh store creates it, and clearing the store calls
            // its onCleared.
            ViewModelProvider(first, ViewModelProvider.NewInstanceFactory())[VisibilityCounterViewModel::class.java]
            first.clear()
            // a screen that opens within the half second keeps the UI visible
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val second = ViewModelStore()
            ViewModelProvider(second, ViewModelProvider.NewInstanceFactory())[VisibilityCounterViewModel::class.java]
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            // Only a single true is seen: the second screen opened 200 ms into the 500 ms delay,
            // so hidden was never reported.
            assertEquals(listOf(true), seen)

            second.clear()
            // At 499 ms after the last clear nothing has changed yet; the 500th ms reports hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
            assertEquals(listOf(true), seen)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            assertEquals(listOf(true, false), seen)
        } finally {
            UiVisibilityManager.removeUiVisibilityChangeListener(listener)
        }
    }

    @Test
    fun aSingleLiveEventIsDeliveredOnceToTheObserverThatIsActive() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // RESUMED makes the observers active, so each value set below is dispatched at once.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()
        event.observe(owner) { first += it }
        event.value = "open"
        // a later observer does not get the event again, a new value goes to one observer only
        event.observe(owner) { second += it }
        event.value = "close"
        assertEquals(listOf("open", "close"), first)
        // second got nothing, neither the earlier open nor the later close.
        assertEquals(emptyList<String?>(), second)
    }
}
