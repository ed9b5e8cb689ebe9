/*
 * Gives the three states of a match response: accepted, rejected, or still waiting.
 */
package com.ql.recovery.config

enum class MatchStatus {
    Accept,
    Reject,
    Wait,
}
