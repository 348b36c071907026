package com.netflix.nfgsdk.internal.graphql.data.type

/*
 * The field types of the inputs EntryCount (score, entries, leaderboard), Reader (rewindValue,
 * fetchDirection) and TotalCoresInput (procFile, collector, collectors, proxy). No adapter writes
 * those inputs and no file names a field or value of these types, so each is an input with no
 * field. TotalCoresInput's reader is Reader ("getReader", its toString name).
 */
class getScore
class LeaderboardInfo
class rewind
class FetchDirectionCompanion
class readProcFile
class CpuFrequencyMetricsCollector
class createInterfaceProxy
