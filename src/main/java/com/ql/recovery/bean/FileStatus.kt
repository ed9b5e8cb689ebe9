package com.ql.recovery.bean

/**
 * The step a file scan reports through FCallback.
 */
enum class FileStatus {
    SCAN
}
