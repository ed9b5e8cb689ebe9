package space

/** Argument positions of IActivityTaskManager.startActivity. */
object ArgIndex {
    const val INTENT = 3
    const val RESOLVED_TYPE = 4
    const val RESULT_TO = 5
    const val RESULT_WHO = 6
    const val REQUEST_CODE = 7
    const val START_FLAGS = 8
    const val OPTIONS = 10
}
