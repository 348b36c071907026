package com.netflix.mediaclient.service.nrts.api

/** The parameters that name one instance of a topic: a JSON object or a single value. */
interface TopicParameters
