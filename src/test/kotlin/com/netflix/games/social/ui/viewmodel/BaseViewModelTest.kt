/*
 * Exercises BaseViewModel through a minimal subclass whose shouldDismiss counts its calls and
 * returns a fixed result. updateValidity(true) triggers the initial load, and its outcome shows in
 * the loading, valid and error flows. The event handler maps base UI events to ViewModelEvents on
 * the events LiveData. The main coroutine dispatcher and the arch task executor are both made to
 * run work at once, so every assertion can read state on the line after a call.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The social view models' common rules: the one initial load, its failure, and the base UI events. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    /**
     * result is what every initial load returns; loads counts how often the base class called
     * shouldDismiss.
     */
    private class Screen(var result: Boolean) : BaseViewModel(AppView.gameSocialFriendsList) {
        var loads = 0

        override suspend fun shouldDismiss(): Boolean {
            loads++
            return result
        }
    }

    @Before
    fun setUp() {
        // An unconfined main dispatcher runs the initial load inside updateValidity, so loads and
        // the flows can be checked on the very next line.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Runs LiveData work inline and reports every thread as main, so observeForever works from
        // the test thread and events arrive synchronously.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun tearDown() {
        // Both replacements are global, so they are undone for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
        Dispatchers.resetMain()
    }

    @Test
    fun theInitialLoadRunsOnceOnTheFirstVisibleCall() {
        val screen = Screen(result = true)
        // A call that is not visible loads nothing, and loading stays true.
        screen.updateValidity(false)
        assertEquals(0, screen.loads)
        assertTrue(screen.loadingFlow().value)

        // Two visible calls still give one load; with shouldDismiss returning true, loading ends,
        // valid stays false and no error is shown.
        screen.updateValidity(true)
        screen.updateValidity(true)
        assertEquals(1, screen.loads)
        assertFalse(screen.loadingFlow().value)
        assertFalse(screen.validFlow().value)
        assertEquals(ShowError(false), screen.errorFlow().value)
    }

    @Test
    fun aFailedInitialLoadShowsAnErrorThatLeadsBackAndKeepsLoading() {
        val screen = Screen(result = false)
        // A false result sets an error whose event navigates back, and loading remains true.
        screen.updateValidity(true)
        assertEquals(ShowError(true, event = BaseUiEvent.NavigationBack), screen.errorFlow().value)
        assertTrue(screen.loadingFlow().value)
    }

    @Test
    fun baseEventsBecomeScreenEventsAndClosingTheErrorForwardsItsEvent() {
        val screen = Screen(result = false)
        val seen = mutableListOf<ViewModelEvent>()
        screen.events().observeForever { seen += it }
        val handler = screen.registerEventHandler()

        handler.onUiEvent(BaseUiEvent.RetryConnectivity)
        handler.onUiEvent(BaseUiEvent.BackToGame)
        // The error is set directly; closing the dialog clears it and forwards the dialog's
        // NavigationBack as NavigateBack.
        screen.setError(ShowError(true, -7))
        handler.onUiEvent(BaseUiEvent.CloseErrorDialog(BaseUiEvent.NavigationBack))

        assertEquals(ShowError(false), screen.errorFlow().value)
        assertEquals(listOf(ViewModelEvent.Retry, ViewModelEvent.BackToGame, ViewModelEvent.NavigateBack), seen)
    }
}
