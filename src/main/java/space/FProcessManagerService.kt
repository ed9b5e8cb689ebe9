/*
 * Tracks and starts the client processes that host apps inside this sandbox, keyed by user and app
 * id. startProcess resolves the app and picks a free client slot through allocateProcessIndex,
 * which asks each running client process's provider "_check_". It then stores a ProcessRecord in
 * ProcessRecordStore, both in the flat record list and in a per-key process map, and initProcess
 * asks the slot's provider "_init_" for the client's activity-thread binder. Changes to records
 * are serialized on lock, while the monitors map has its own lock and is told about starts and
 * deaths. systemStarted runs a background task that preloads apps and slots, then sets
 * preloadDone, which startProcess reads.
 */
package space

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.system.proxy.RuleManager
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.ApplicationThreadNativeStatic
import com.zenvolix.mirror.android.app.IApplicationThreadOreoStubStatic
import top.niunaijun.blackreflection.BlackReflection
import java.io.File

class FProcessManagerService : IFProcessManagerService.ProcessManagerStub(), ISystemService {

    companion object {

        private const val TAG = "FProcessManager"

        /**
         * Process-map keys are userId * 100000 + appId % 100000, so user 2 with app id 10057 gives
         * 210057; stopPackage, onProcessDied and the lookups all rebuild keys the same way.
         */
        private const val PER_USER_RANGE = 100000

        private const val ACTION_START_FOREGROUND = "sc.ACTION_START_FOREGROUND"

        /**
         * Cached handle, reused only while its binder still answers a ping; otherwise getService
         * resolves it again.
         */
        var instance: IFProcessManagerService? = null

        @JvmStatic
        fun getService(): IFProcessManagerService? {
            if (instance != null && instance!!.asBinder().pingBinder()) {
                return instance
            }
            // In the server process a new local service is built; elsewhere the binder registered
            // as "process_manager" is used, as a local interface if in-process or wrapped in a
            // Proxy otherwise, and a missing binder leaves null so get() throws.
            instance = if (FCore.isServer()) {
                FProcessManagerService()
            } else {
                val iBinder = FCore.get().getService("process_manager")
                if (iBinder == null) null
                else iBinder.queryLocalInterface("com.zenvolix.lib.system.server.IFProcessManagerService") as? IFProcessManagerService
                    ?: IFProcessManagerService.ProcessManagerStub.Proxy(iBinder)
            }
            return instance
        }

        /** The process service of this process (the other names it is reached under hand on here). */
        @JvmStatic
        fun get(): IFProcessManagerService = getService()!!

        @JvmStatic
        fun getService2(): IFProcessManagerService = get()

        /**
         * Makes ten passes, listing running processes afresh each time and killing every one whose
         * name maps to a client slot index, so processes that appear during an earlier pass are
         * reached by a later one.
         */
        fun killClientProcesses() {
            repeat(10) {
                val manager = FCore.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (process in manager.runningAppProcesses.orEmpty()) {
                    val name = process.processName
                    if (FManifest.getClientProcessIndex(name) != -1) {
                        Process.killProcess(process.pid)
                    }
                }
            }
        }

        /**
         * A slot counts as taken only when its process answers "_check_" with "_init_" true; slots
         * with no process, no answer or false count as free. If slots 0 and 1 report initialized
         * this returns 2, and it returns -1 once all of 0 through 49 are taken.
         */
        fun allocateProcessIndex(): Int {
            val manager = FCore.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = manager.runningAppProcesses.orEmpty()
            val existIndex = processes.mapNotNullTo(hashSetOf()) {
                val i = FManifest.getClientProcessIndex(it.processName)
                if (i == -1) {
                    return@mapNotNullTo null
                }
                val uri = FManifest.getProxyAuthorities(i)
                val call = ProviderCaller.callProvider(uri, "_check_", null) ?: return@mapNotNullTo null
                val init = call.getBoolean("_init_", false)
                return@mapNotNullTo if (init) i else null
            }
            // first client slot whose process is not yet initialized
            for (i in 0..<50) {
                if (!existIndex.contains(i)) {
                    return i
                }
            }
            return -1
        }

        /**
         * Linear scan of running processes; -1 when no name matches or the lookup throws.
         */
        fun getPidByName(context: Context, processName: String): Int {
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (process in manager.runningAppProcesses.orEmpty()) {
                    if (process.processName == processName) {
                        return process.pid
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return -1
        }

        /** The binder an "_init_" answer hands back under the key, or null without an answer. */
        private fun getBinder(bundle: Bundle?, key: String): IBinder? = bundle?.getBinder(key)

        /**
         * Returns an empty string when no running process has the pid; unlike getPidByName, a
         * lookup failure is not caught here.
         */
        fun getProcessNameByPid(context: Context, pid: Int): String {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (process in manager.runningAppProcesses.orEmpty()) {
                if (process.pid == pid) {
                    return process.processName
                }
            }
            return ""
        }
    }


    /** The process service as the services list and the notification and data services name it. */
    object ProcessHelper {
        @JvmStatic
        fun getInstance(): ISystemService = get() as ISystemService

        @JvmStatic
        fun getService2(): IFProcessManagerService = get()
    }

    /**
     * Serializes changes to ProcessRecordStore in the start, stop, kill, attach and death paths;
     * the getters below read the store without it.
     */
    private val lock = Any()

    /**
     * Monitor per registered binder, guarded by synchronizing on the map itself rather than on
     * lock.
     */
    private val monitors = HashMap<IBinder, ProcessMonitor>()

    /**
     * A pid of -1 asks for a new slot; any other value is taken as the slot index already held by
     * the caller, as attachCallingProcess passes it. Returns null for an unknown or blocked app
     * and throws when no slot is free.
     */
    override fun startProcess(packageName: String?, processName: String, userId: Int, pid: Int, callingPid: Int): ProcessRecord? {
        val am = ClientHolder.userManager
        val info = ClientHolder.PackageManagerHolder.get()
            .getApplicationInfo(packageName, 0, userId)
        if (info == null) {
            return null
        }
        val appId = ClientHolder.PackageManagerHolder.get().getAppId(packageName)
        // For user 1 and app id 10023 the key is 100000 + 10023 = 110023.
        val fuid = userId * PER_USER_RANGE + appId % PER_USER_RANGE
        LogUtils.debug(
            TAG,
            "startProcessLocked packageName: $packageName, processName: $processName, userId: $userId, fuid: $fuid  === ${ServiceStubGenerator.classLoader.hashCode()}"
        )
        if (RuleManager.isBlackProcess(userId, packageName, processName)) {
            return null
        }

        FCore.context.sendBroadcast(Intent(ACTION_START_FOREGROUND))


        synchronized(lock) {
            val map = ProcessRecordStore.loadProcessMap(fuid) ?: HashMap()
            val processRecord = map[processName]
            var fpid = pid
            // When allocating, an existing record for this process name is waited on until
            // initProcess opens its initLock, and is reused if it got an activity thread;
            // otherwise a new slot replaces it.
            if (pid == -1) {
                // 已经存在了
                if (processRecord != null) {
                    processRecord.initLock.block()
                    if (processRecord.fActivityThread != null) {
                        return processRecord
                    }
                }
                fpid = allocateProcessIndex()
                LogUtils.debug(TAG, "init fUid = $fuid, fPid = $fpid")
            }
            if (fpid == -1) {
                throw RuntimeException("No processes available")
            }

            // Once preloading finished, the slot after the one just taken is warmed up in the
            // background so a later start finds it ready.
            if (preloadDone) {
                val uri = FManifest.getProxyAuthorities(fpid + 1)
                AsyncRunner.doAsync(this) {
                    ProviderCaller.callProvider(uri, "_pre_init_", null)
                }
            }


            // The record's own fuid is the bare app id, not the per-user key; callingFUid takes
            // the caller's app id when the caller has a record, else this app's id.
            val newRecord = ProcessRecord(info, processName).apply {
                this.uid = Process.myUid()
                this.fpid = fpid
                this.fuid = ClientHolder.PackageManagerHolder.get().getAppId(packageName)
                callingFUid = findRecordByPid(callingPid)?.fuid?.rem(PER_USER_RANGE)
                    ?: ClientHolder.PackageManagerHolder.get().getAppId(packageName)
                this.userId = userId
            }
            map[processName] = newRecord

            // Both stores are written before init; a failed init drops the map entry and the
            // stored record again.
            ProcessRecordStore.saveRecord(newRecord)
            ProcessRecordStore.saveProcessMap(map, fuid)

            val startTime = System.currentTimeMillis()
            val flag = initProcess(newRecord)
            if (!flag) {
                map.remove(processName)
                ProcessRecordStore.removeRecord(newRecord)
            } else {
                // The real pid is found from the process name tied to the slot index.
                val name = FManifest.getProcessName(newRecord.fpid)
                newRecord.pid = getPidByName(FCore.context, name)
            }

            // This and the monitor notices run whether or not init succeeded, and the new record
            // is returned either way.
            ActivityManagerHolder.ActivityService.get()
                .onPackageStarted(packageName!!)
            synchronized(monitors) {
                for (monitor in monitors.values) {
                    runCatching {
                        monitor.notifyProcessStarted(
                            newRecord.userId,
                            newRecord.packageName,
                            newRecord.processName
                        )
                    }
                }
            }
            LogUtils.debug(
                TAG,
                "startProcessLocked: $packageName:$processName ${System.currentTimeMillis() - startTime}ms"
            )
            return newRecord
        }
    }

    /**
     * Matches records by app id alone, so every user's processes of the package are killed; the
     * record list is copied because entries are removed while the original is iterated.
     */
    override fun stopPackage(packageName: String?) {
        synchronized(lock) {

            val records = ProcessRecordStore.getRecords()

            val newList = ArrayList(records)
            val userManager = ClientHolder.userManager
            val uid = ClientHolder.PackageManagerHolder.get().getAppId(packageName)
            for (record in records) {
                if (uid != record.fuid % PER_USER_RANGE) {
                    continue
                }
                // Drops the per-user process map, rebuilding its key from the record's user and
                // app id.
                ProcessRecordStore.removeProcessMap(record.userId * PER_USER_RANGE + record.fuid % PER_USER_RANGE)
                newList.remove(record)
                record.kill()
            }

            ProcessRecordStore.saveRecords(newList)
        }
    }

    /**
     * Kills recorded processes outside the lock first, then sweeps client processes again under
     * the lock before clearing both stores.
     */
    override fun killAll() {
        val records = ProcessRecordStore.getRecords()
        val iterator = records.iterator()
        while (iterator.hasNext()) {
            val processRecord = iterator.next()
            processRecord.kill()
        }
        killClientProcesses()
        synchronized(lock) {
            killClientProcesses()
            ProcessRecordStore.clearRecords()
            ProcessRecordStore.processStore.clearAll()
        }
    }

    /**
     * Adds one entry per binder, as a local interface if in-process or a proxy otherwise, and a
     * DeathWatcher removes it when the monitor's process dies.
     */
    override fun registerMonitor(binder: IBinder?) {
        if (binder == null) {
            return
        }
        synchronized(monitors) {
            if (!monitors.containsKey(binder)) {
                monitors[binder] = binder.queryLocalInterface("com.zenvolix.lib.system.server.IProcessMonitor") as? ProcessMonitor
                    ?: ProcessMonitor.ProcessMonitorStub.ProcessMonitorProxy(binder)
                binder.linkToDeath(DeathWatcher(binder, this), 0)
            }
        }
    }

    override fun unregisterMonitor(binder: IBinder?) {
        if (binder == null) {
            return
        }
        synchronized(monitors) { monitors.remove(binder) }
    }

    /**
     * Clears stored process maps and empties the "proc" directory under fvRoot. Children are
     * deleted only when the directory is not a symbolic link, tested by comparing its path
     * resolved against its canonical parent with its absolute path; if proc links elsewhere the
     * paths differ and the target's contents are kept.
     */
    override fun systemReady() {
        ProcessRecordStore.processStore.clearAll()
        val root = fvRoot
        val dir = root.resolve("proc")
        if (dir.isDirectory) {
            val symbolicLink = runCatching {
                val fileT: File = if (dir.parent == null) {
                    dir
                } else {
                    val canonicalParent = dir.parentFile!!.canonicalFile
                    File(canonicalParent, dir.name)
                }
                fileT.canonicalFile != fileT.absoluteFile
            }.getOrDefault(false)
            if (!symbolicLink) {
                dir.list()?.forEach {
                    dir.deleteChild(it)
                }
            }
        }
        // Runs in both cases; on a link this removes only the link itself.
        dir.delete()
    }

    /**
     * Set once by the systemStarted task after preloading and read by startProcess without
     * synchronization.
     */
    var preloadDone = false

    /**
     * Launches the most-launched apps, counting successes in i, then pre-inits preloadProcessCount
     * slots starting at index i. With 2 apps launched and a count of 3, slots 2, 3 and 4 are
     * pre-initialized. A failing launch stops the remaining launches, but i keeps the count so
     * far.
     */
    override fun systemStarted() {
        AsyncRunner.doAsync(this) {
            LogUtils.debug(TAG, "wait ${ServiceStubGenerator.classLoader}")
            var i = 0

            if (FSettings.preloadApplications) {
                runCatching {
                    LaunchCounter.getTopLaunched(FSettings.preloadAppCount)
                        .forEach {
                            LogUtils.debug(TAG, "Preload Application: ${it.first}")
                            ActivityManagerHolder.ActivityService.get()
                                .launchPackage(it.second, it.first, null)
                            LogUtils.debug(TAG, "Preload Application: ${it.first} done.")
                            i++
                        }
                }

            }
            val count = FSettings.preloadProcessCount
            for (index in 0..<count) {
                val to = index + i
                val uri = FManifest.getProxyAuthorities(to)
                ProviderCaller.callProvider(uri, "_pre_init_", null)
                LogUtils.debug(TAG, "Preload Process: $to")
            }
            preloadDone = true
            // The task never ends: it re-probes slots every two seconds and ignores the result.
            while (true) {
                allocateProcessIndex()
                Thread.sleep(2000)
            }
        }
    }

    /**
     * Registers a process that started without the service: if no record has the caller's pid, its
     * slot index is read from its process name and passed as pid so startProcess reuses that slot.
     * A name that maps to no slot gives -1, and a new slot is allocated. Nesting inside
     * startProcess's lock is allowed because synchronized is reentrant.
     */
    override fun attachCallingProcess(userId: Int, packageName: String?, processName: String) {
        synchronized(lock) {
            val callingUid = Binder.getCallingUid()
            val callingPid = Binder.getCallingPid()
            val processRecord = findRecordByPid(callingPid)
            if (processRecord != null) {
                return
            }
            val processNameByPid = getProcessNameByPid(FCore.context, callingPid)
            val i = FManifest.getClientProcessIndex(processNameByPid)
            startProcess(packageName, processName, userId, i, callingPid)
        }
    }

    /**
     * Sends the record's client config to its provider under "_init_" and expects a live
     * "_client_" binder back, returning false otherwise. On success it watches the binder for
     * death, stores the activity thread and its application thread, chosen through the Oreo stub
     * on Oreo and later, and opens initLock for waiters in startProcess.
     */
    fun initProcess(record: ProcessRecord): Boolean {
        LogUtils.debug(TAG, "initProcess: ${record.processName}")
        val startTime = System.currentTimeMillis()
        val clientConfig = record.clientConfig

        val bundle = Bundle().apply {
            putParcelable("_client_config_", clientConfig)
        }

        val initResult =
            ProviderCaller.callProvider(
                record.providerAuthority,
                "_init_",
                bundle,
            )
        val binder = getBinder(initResult, "_client_")
        if (binder != null && binder.isBinderAlive) {
            LogUtils.debug(TAG, "ProviderCall.call: ${System.currentTimeMillis() - startTime}ms")
            val name = FManifest.getProcessName(record.fpid)
            record.pid = getPidByName(FCore.context, name)
        } else {
            return false
        }
        val fActivityThread = binder.queryLocalInterface("com.zenvolix.lib.system.server.IFActivityThread") as? IActivityThread
            ?: IActivityThread.Stub.Proxy(binder)
        try {
            binder.linkToDeath(ProcessDeathRecipient(binder, this, record), 0)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        record.fActivityThread = fActivityThread
        try {
            val appThreadBinder = fActivityThread.getApplicationThread()
            val appThread =
                if (BuildCompat.isOreo()) BlackReflection.create(
                    IApplicationThreadOreoStubStatic::class.java,
                    null,
                    false
                ).asInterface(appThreadBinder)
                else BlackReflection.create(ApplicationThreadNativeStatic::class.java, null, false)
                    .asInterface(appThreadBinder)
            record.appThread = appThread
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        record.initLock.open()
        return true
    }


    /**
     * Reads the stored map without lock; null when the key has no map or no entry for the name.
     */
    override fun getProcessRecord(
        packageName: String?,
        processName: String,
        userId: Int,
    ): ProcessRecord? {
        val userManager = ClientHolder.userManager
        val fuid = ClientHolder.PackageManagerHolder.get().getAppId(packageName)
        val newKey = userId * PER_USER_RANGE + fuid % PER_USER_RANGE
        val map = ProcessRecordStore.loadProcessMap(newKey) ?: return null
        return map[processName]
    }

    /**
     * Kills and removes every record of one user's app, then drops that key's process map.
     */
    override fun killUserProcesses(userId: Int, packageName: String?) {
        synchronized(lock) {
            val userManager = ClientHolder.userManager
            val appId = ClientHolder.PackageManagerHolder.get().getAppId(packageName)
            val fuid = userId * PER_USER_RANGE + appId % PER_USER_RANGE
            val map = ProcessRecordStore.loadProcessMap(fuid) ?: return
            val values = map.values
            for (processRecord in values) {
                processRecord.kill()
                ProcessRecordStore.removeRecord(processRecord)
            }
            ProcessRecordStore.removeProcessMap(fuid)
        }
    }


    /**
     * Empty string when the calling pid has no record.
     */
    override fun getCallingPackage(): String {
        val pid = Binder.getCallingPid()
        val processRecord = findRecordByPid(pid) ?: return ""
        return processRecord.packageName
    }

    override fun getProcessRecords(userId: Int, packageName: String?): ArrayList<ProcessRecord> {
        val userManager = ClientHolder.userManager
        var fuid = ClientHolder.PackageManagerHolder.get().getAppId(packageName)
        fuid = userId * PER_USER_RANGE + fuid % PER_USER_RANGE
        val map = ProcessRecordStore.loadProcessMap(fuid) ?: return arrayListOf()
        return ArrayList(map.values)
    }

    /**
     * Falls back to user 0 when no record has the pid.
     */
    override fun getUserIdByPid(pid: Int): Int {
        return findRecordByPid(pid)?.userId ?: 0
    }

    /**
     * Linear scan returning the first record with the pid, or null.
     */
    override fun findRecordByPid(pid: Int): ProcessRecord? {
        for (record in ProcessRecordStore.getRecords()) {
            if (record.pid == pid) {
                return record
            }
        }
        return null
    }

    /** Forgets a record whose process died and tells the monitors it stopped. */
    fun onProcessDied(record: ProcessRecord) {
        synchronized(lock) {
            ProcessRecordStore.removeRecord(record)
            val key = record.userId * PER_USER_RANGE + record.fuid % PER_USER_RANGE
            val map = ProcessRecordStore.loadProcessMap(key)
            // The identity check keeps a newer record that replaced this one under the same name
            // from being removed.
            if (map != null && map[record.processName] === record) {
                map.remove(record.processName)
                ProcessRecordStore.saveProcessMap(map, key)
            }
        }
        // Monitors are told outside lock, and a failing monitor does not stop the others.
        synchronized(monitors) {
            for (monitor in monitors.values) {
                runCatching { monitor.notifyProcessStopped(record.userId, record.packageName, record.processName) }
            }
        }
    }

    /**
     * Drops a monitor whose process died, unlinking first so the watcher is not kept by the dead
     * binder.
     */
    private class DeathWatcher(private val binder: IBinder, private val processManager: FProcessManagerService) : IBinder.DeathRecipient {
        override fun binderDied() {
            binder.unlinkToDeath(this, 0)
            processManager.unregisterMonitor(binder)
        }
    }

}
