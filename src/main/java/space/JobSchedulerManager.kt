package space

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobWorkItem

/** The boxed apps' scheduled jobs, kept per user and package and keyed by job id. */
object JobSchedulerManager {
    private val jobs = HashMap<String, LinkedHashMap<Int, JobInfo>>()
    private val works = HashMap<String, MutableList<JobWorkItem>>()

    private fun key(userId: Int, packageName: String?) = "$userId/$packageName"

    private fun jobsOf(userId: Int, packageName: String?) = jobs.getOrPut(key(userId, packageName)) { LinkedHashMap() }

    fun schedule(jobInfo: JobInfo, userId: Int): Int = synchronized(jobs) {
        // A job scheduled again under the same id replaces the earlier one, as on the system.
        jobsOf(userId, jobInfo.service.packageName)[jobInfo.id] = jobInfo
        JobScheduler.RESULT_SUCCESS
    }

    fun enqueue(jobInfo: JobInfo, work: JobWorkItem, userId: Int): Int = synchronized(jobs) {
        works.getOrPut("${key(userId, jobInfo.service.packageName)}/${jobInfo.id}") { ArrayList() }.add(work)
        schedule(jobInfo, userId)
    }

    fun cancel(jobId: Int, packageName: String?, userId: Int) = synchronized(jobs) {
        jobsOf(userId, packageName).remove(jobId)
        works.remove("${key(userId, packageName)}/$jobId")
        Unit
    }

    fun cancelAll(userId: Int, packageName: String?) = synchronized(jobs) {
        jobsOf(userId, packageName).keys.toList().forEach { cancel(it, packageName, userId) }
    }

    fun getAllPendingJobs(userId: Int, packageName: String?): List<JobInfo> =
        synchronized(jobs) { ArrayList(jobsOf(userId, packageName).values) }

    fun getPendingJob(jobId: Int, packageName: String?, userId: Int): JobInfo? =
        synchronized(jobs) { jobsOf(userId, packageName)[jobId] }
}
