/*
 * Records push and local notification lifecycle events through the ClLogger, and registers or
 * revokes a push device token with a backend request. notifyMessagingEvent builds one tracking
 * event per call from the event kind, the JSON data, the current clock time and the consent flag,
 * and turns any throw into a Failure. registerToken and revokeToken each run a private worker
 * under the configured timeout. Each worker first suspends until the agent provider hands back a
 * GraphQL client. It then suspends again until the request's callback resumes it with Success, or
 * with a Failure carrying the status code and message.
 */
package com.netflix.games.messaging.notifications

import android.content.Context

import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.games.Outcome
import com.netflix.games.Timeouts
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.LogSink
import com.netflix.games.logging.Logging
import com.netflix.games.messaging.api.NotificationsService
import com.netflix.games.messaging.api.TokenStorage
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentProvider
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.msg.RegisterPushDeviceTokenRequest
import com.netflix.mediaclient.service.msg.RevokePushConsentRequest
import com.netflix.mediaclient.service.msl.MslClient as MslAgent
import com.netflix.games.internal.Clock
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.tracking.JsonTrackingInfo
import com.netflix.nfgsdk.internal.tracking.ScheduledNotification

import kotlinx.coroutines.withTimeoutOrNull

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration

/**
 * The consent flag is fixed at construction and goes into every tracked event except the local
 * scheduled one. Storage defaults to DefaultTokenStorage and is passed only to registration
 * requests.
 */
internal class NotificationsServiceImpl(
  private val context: Context,
  private val agentProvider: AgentProvider,
  private val logger: ClLogger,
  override val metrics: LogSink,
  override val tag: String = "NotificationsServiceImpl",
  private val consent: Boolean,
  private val storage: TokenStorage = DefaultTokenStorage(context, metrics),
  private val timeout: Duration = Timeouts.defaultTimeout(),
) : Logging, NotificationsService {

  override fun notifyMessagingEvent(
    notificationEvent: NotificationEvent,
    jsonData: String
  ): Outcome<Unit, NotificationsService.NotifyEventError> {
    log("notifyMessagingEvent(notificationEvent=$notificationEvent, jsonData=$jsonData)")
    return try {
      val now = Clock.now()
      val trackingInfo = JsonTrackingInfo(jsonData)
      // The when is used as an expression with no else, so it covers every NotificationEvent and
      // yields exactly one event per call; DISMISSED and IGNORED are both logged as a dismissal.
      val tracked = when (notificationEvent) {

        NotificationEvent.RECEIVED ->
          PushNotificationReceived(0L, consent, now, trackingInfo)

        NotificationEvent.PRESENTED -> PushNotificationPresented(
          consent,
          now,
          trackingInfo
        )

        NotificationEvent.ACKNOWLEDGED -> PushNotificationAcknowledged(
          now,
          consent,
          trackingInfo
        )

        NotificationEvent.DISMISSED,
        NotificationEvent.IGNORED ->
          PushNotificationDismissed(now, consent, trackingInfo)

        // SCHEDULED parses jsonData a second time, as a ScheduledNotification, to read the
        // schedule time and payload; if either parse throws, the catch below returns Unexpected.
        NotificationEvent.SCHEDULED -> {
          ScheduledNotification(jsonData).let {
            LocalNotificationScheduled(it.scheduleTime(), it.payload(), now, trackingInfo)
          }
        }
      }

      logger.logEvent(tracked)
      Outcome.Success(Unit)
    } catch (e: Throwable) {
      Outcome.Failure(NotificationsService.NotifyEventError.Unexpected(e))
    }
  }

  override suspend fun registerToken(
    notificationToken: String
  ): Outcome<Unit, NotificationsService.RegisterTokenError> = withTimeoutOrNull(timeout) {
    registerMessagingToken(notificationToken)
  }.let {
    if (it == null) Outcome.Failure(NotificationsService.RegisterTokenError.Timeout) else it
  }

  override suspend fun revokeToken(
    notificationToken: String
  ): Outcome<Unit, NotificationsService.RevokeTokenError> = withTimeoutOrNull(timeout) {
    revokeMessagingToken(notificationToken)
  }.let {
    if (it == null) Outcome.Failure(NotificationsService.RevokeTokenError.Timeout) else it
  }

  private suspend fun registerMessagingToken(
    notificationToken: String
  ): Outcome<Unit, NotificationsService.RegisterTokenError> {
    log("registerMessagingToken(notificationToken=$notificationToken)")
    // If the agent reports onFailed, awaitMslAgent throws a RuntimeException, which is returned
    // here as Unexpected rather than propagated.
    val mslAgent = try {
      awaitMslAgent()
    } catch (e: Throwable) {
      return Outcome.Failure(NotificationsService.RegisterTokenError.Unexpected(e))
    }
    // The coroutine stays suspended until one of the two callbacks resumes it; execute() only
    // starts the request.
    return suspendCancellableCoroutine { continuation ->
      RegisterPushDeviceTokenRequest(
        notificationToken,
        context,
        mslAgent,
        storage,
        object : RegisterPushDeviceTokenRequest.Callback {
          override fun onRegisterPushDeviceTokenSuccessful() {
            log("onRegisterPushDeviceTokenSuccessful")
            continuation.resume(
              Outcome.Success(Unit)
            )
          }

          override fun onRegisterPushDeviceTokenFailure(status: Status) {
            log("onRegisterPushDeviceTokenFailure $status")
            continuation.resume(
              Outcome.Failure(
                NotificationsService.RegisterTokenError.Failure(
                  status.getStatusCode().getValue(),
                  status.getMessage()
                )
              )
            )
          }
        }
      ).execute()
    }
  }

  private suspend fun revokeMessagingToken(
    notificationToken: String
  ): Outcome<Unit, NotificationsService.RevokeTokenError> {
    log("revokeMessagingToken(notificationToken=$notificationToken)")
    val mslAgent = try {
      awaitMslAgent()
    } catch (e: Throwable) {
      return Outcome.Failure(NotificationsService.RevokeTokenError.Unexpected(e))
    }
    // Mirrors registration, but the revoke request receives neither the context nor the token
    // storage.
    return suspendCancellableCoroutine { continuation ->
      RevokePushConsentRequest(notificationToken, mslAgent, object : RevokePushConsentRequest.Callback {
        override fun onRevokePushConsentFailure(status: Status) {
          log("onRevokePushConsentFailure $status")
          continuation.resume(
            Outcome.Failure(
              NotificationsService.RevokeTokenError.Failure(
                status.getStatusCode().getValue(),
                status.getMessage()
              )
            )
          )
        }
        override fun onRevokePushConsentSuccessful() {
          log("onRevokePushConsentSuccessful")
          continuation.resume(Outcome.Success(Unit))
        }
      }).execute()
    }
  }

  // Waits for the MSL agent to become ready and hands back its GraphQL client.
  private suspend fun awaitMslAgent(): GraphQLClient = suspendCancellableCoroutine {
    // Only the GraphQL client of the ready agent is returned, and the workers pass that client to
    // the requests.
    agentProvider.requestAgent(MslAgent::class.java, object : AgentReadyListener<MslAgent> {
      override fun onReady(agent: MslAgent) = it.resume(agent.graphQlClient)
      override fun onFailed() = it.resumeWithException(RuntimeException("MslAgent failed to initialize."))
    })
  }

  /**
   * Declares an empty companion object, which gives NotificationsServiceImpl.Companion a receiver
   * for extensions.
   */
  companion object
}
