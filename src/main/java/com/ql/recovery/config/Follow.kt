/*
 * Tells the two sides of a follow relation apart: following and followers.
 */
package com.ql.recovery.config

enum class Follow {
    Following,
    Follower,
}
