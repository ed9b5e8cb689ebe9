/*
 * Names which of two profile attributes, gender or region, a choice applies to.
 */
package com.ql.recovery.config

enum class ChooseType {
    Gender,
    Region,
}
