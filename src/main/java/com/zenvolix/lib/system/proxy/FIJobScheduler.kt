package com.zenvolix.lib.system.proxy

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import java.lang.reflect.Method
import space.BaseMethodHook
import space.HookedService
import space.JobSchedulerManager
import space.ParcelSliceHelper
import space.ResultHandler

@HookedService("android.app.job.IJobScheduler")
class FIJobScheduler : FIManager() {

    @ProxyMethod("schedule")
    class Schedule : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            // On U and later the JobInfo sits in args[1]; earlier releases pass it in args[0]. The
            // same one-slot shift applies to every hook in this class.
            val jobInfo = if (BuildCompat.isU()) { args[1] as JobInfo } else { args[0] as JobInfo }
            return JobSchedulerManager.schedule(jobInfo, userSpace.userId)
        }
    }

    @ProxyMethod("enqueue")
    class Enqueue : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            val jobInfo: JobInfo
            val jobWorkItem: JobWorkItem?
            if (BuildCompat.isU()) {
                jobInfo = args[1] as JobInfo
                jobWorkItem = args[2] as JobWorkItem?
            } else {
                jobInfo = args[0] as JobInfo
                jobWorkItem = args[1] as JobWorkItem?
            }
            // A missing work item returns -1 without reaching JobSchedulerManager.
            val workItem = jobWorkItem ?: return -1
            return JobSchedulerManager.enqueue(jobInfo, workItem, userSpace.userId)
        }
    }

    @ProxyMethod("cancel")
    class Cancel : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            val jobId = if (BuildCompat.isU()) { args[1] as Int } else { args[0] as Int }
            return JobSchedulerManager.cancel(jobId, userSpace.packageName, userSpace.userId)
        }
    }

    @ProxyMethod("cancelAll")
    class CancelAll : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            JobSchedulerManager.cancelAll(userSpace.userId, userSpace.packageName)
            // The real service is never called, and 0 is reported whatever the outcome.
            return 0
        }
    }

    @ProxyMethod("getAllPendingJobs")
    class GetAllPendingJobs : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            val allPendingJobs = JobSchedulerManager.getAllPendingJobs(userSpace.userId, userSpace.packageName)
            // Before Q the plain list is returned. From Q on, the result is returned as a parcel
            // slice instead.
            if (!BuildCompat.isQ()) {
                return allPendingJobs
            }
            var newList = ParcelSliceHelper.factory()._new(allPendingJobs)
            // If the slice cannot be built straight from the list, an empty one is filled item by
            // item. It is then marked as the last slice, so nothing further is expected after
            // these jobs.
            if (newList == null) {
                newList = ParcelSliceHelper.factory()._new()
                allPendingJobs.forEach {
                    ParcelSliceHelper.wrap(newList).append(it)
                }
                ParcelSliceHelper.wrap(newList).setLastSlice(true)
            }
            return newList
        }
    }

    @ProxyMethod("getPendingJob")
    class GetPendingJob : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            val jobId = if (BuildCompat.isU()) { args[1] as Int } else { args[0] as Int }
            return JobSchedulerManager.getPendingJob(jobId, userSpace.packageName, userSpace.userId)
        }
    }
}
