package space

import java.io.File

/** Writes the class names (one a line) over the file, e.g. the "Classes" list of the stub dex. */
class OverwriteClassesTask(private val file: File, private val classNames: List<String>) : (AsyncContext<*>) -> Unit {
    override fun invoke(context: AsyncContext<*>) {
        file.parentFile?.mkdirs()
        file.writeText(classNames.joinToString("\n"))
    }
}
