package com.zenvolix.lib.abs

/** A system service of the server process, started by SystemServiceManager in two passes. */
interface ISystemService {
    fun systemReady()
    fun systemStarted()
}
