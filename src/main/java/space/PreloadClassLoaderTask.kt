/*
 * Reads the class loader provider value from ServiceStubGenerator and logs it along with the
 * milliseconds that read took.
 */
package space

object PreloadClassLoaderTask : (AsyncContext<*>) -> Unit {
  override fun invoke(asyncContext: AsyncContext<*>) {
    val startTime = System.currentTimeMillis()
    ServiceStubGenerator.classLoaderProvider.value.apply {
      val endTime = System.currentTimeMillis() - startTime
      LogUtils.debug("ServiceStubGenerate", "preload: $this, ${endTime}ms")
    }
  }
}
