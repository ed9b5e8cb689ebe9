package com.zenvolix.lib.client.proxy

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * The host's job service that boxed apps' scheduled jobs are registered under. A job the box no
 * longer holds is done at once and not rescheduled.
 */
class ProxyJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean = false

    override fun onStopJob(params: JobParameters): Boolean = false
}
