/*
 * Lists the gender options, where All applies no gender restriction.
 */
package com.ql.recovery.config

enum class GenderType {
    Male,
    Female,
    All,
}
