package space

/** Turns a logged value of type T into its text. */
fun interface ValueFormatter<T> {
    fun format(value: T): String
}
