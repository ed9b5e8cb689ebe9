package space

/** The shared InstanceFactory. */
object InstanceCreator : InstanceFactory()
