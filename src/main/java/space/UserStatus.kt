package space

/** Whether a box user can be used. */
enum class UserStatus {
    ENABLE, DISABLE
}
