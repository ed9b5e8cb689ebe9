/*
 * Generates, with DexMaker, one delegating subclass per system service interface and loads them
 * through a class loader. generateClassLoader walks the registered service names, resolves each
 * descriptor to an interface and its Stub, and calls generateStub. It then adds a fixed list of
 * interface and superclass pairs. Each generated class holds a "real" instance and forwards every
 * method of the interface to it. The dex is written to cacheDir and its name stored so
 * ClassLoaderLoader can reload it. generatedClasses is shared state that prevents declaring one
 * class twice across both passes.
 */
package space

import com.android.dx.Code
import com.android.dx.DexMaker
import com.android.dx.Local
import com.android.dx.TypeId
import com.zenvolix.lib.system.proxy.content.FIContentProvider
import java.io.File
import java.lang.reflect.Modifier

object ServiceStubGenerator {

    /**
     * Pairs an interface to delegate to with the superclass the generated class extends.
     */
    data class GenerateMethod(val realClass: String, val superClass: String)

    /**
     * Lazily created by VersionCacheDirFactory; both the generated dex and the cached copy that
     * ClassLoaderLoader reads live here.
     */
    val cacheDir: File by lazy(VersionCacheDirFactory)
    val interfaceAliases by lazy(InterfaceAliasMapFactory)
    /**
     * Holds type descriptors of the form "L...;" for classes already declared.
     */
    val generatedClasses = ArrayList<String>()
    val stubLock = InstanceFactory()

    /**
     * Kotlin's default lazy is synchronized, so ClassLoaderLoader runs at most once per process,
     * on the first read of classLoader.
     */
    val classLoaderProvider = lazy(ClassLoaderLoader)

    val classLoader: ClassLoader get() = classLoaderProvider.value

    fun generateClassLoader(): ClassLoader {
        val patchFile: File = File(StoragePaths.logDir(), "Classes")
        val dexMaker = DexMaker()
        // Collects the fixed framework class names plus every interface whose stub generation
        // succeeded; the list goes to OverwriteClassesTask.
        val loadClassList = ArrayList<String>()
        loadClassList.add("android.app.ActivityThread")
        loadClassList.add("android.app.ActivityManager")
        loadClassList.add("android.app.ContextImpl")
        loadClassList.add("android.app.LoadedApk")
        loadClassList.add("android.app.ApplicationPackageManager")
        val generateMethodList = ArrayList<GenerateMethod>()
        val serviceManager = ServiceCache.serviceManager
        for (serviceName in ServiceManagerCompat.serviceNames) {
            val service = serviceManager.getService(serviceName)
            // 部分版本某些服务不存在，这里需要判空
            service ?: continue
            // Example: descriptor "IMountService" becomes "android.os.storage.IMountService";
            // descriptors without an alias are used unchanged.
            val interfaceName = if (interfaceAliases.containsKey(service.interfaceDescriptor)) {
                interfaceAliases[service.interfaceDescriptor]
            } else {
                service.interfaceDescriptor
            }
            if (interfaceName.isNullOrBlank()) {
                continue
            }
            try {
                // An interface that cannot be loaded is skipped silently, while a missing Stub
                // class throws and is logged below.
                val interfaceClass = runCatching { Class.forName(interfaceName) }.getOrNull() ?: continue
                // The nested Stub name uses "$", e.g. android.app.IActivityManager$Stub.
                val stubClass = Class.forName("${interfaceClass.name}\$Stub")
                generateStub(dexMaker, interfaceClass, stubClass)
                loadClassList.add(interfaceName)
                LogUtils.d("ServiceStubGenerate", "generate $interfaceName")
            } catch (e: Throwable) {
                LogUtils.w("ServiceStubGenerate", "generate fail $interfaceName", e)
                try {
                    // When IActivityManager fails with its own Stub, it is queued for the second
                    // pass with ActivityManagerNative as superclass.
                    if (interfaceName == "android.app.IActivityManager") {
                        generateMethodList.add(
                            GenerateMethod(
                                "android.app.IActivityManager",
                                "android.app.ActivityManagerNative"
                            )
                        )
                    }
                } catch (e: Throwable) {
                }
            }
        }

        // These pairs are appended unconditionally; a pair whose interface is already declared is
        // skipped inside generateStub through generatedClasses.
        generateMethodList.add(
            GenerateMethod(
                "android.content.IContentProvider",
                "android.content.ContentProviderNative"
            )
        )
        generateMethodList.add(
            GenerateMethod(
                "android.view.IWindowSession",
                "android.view.IWindowSession\$Stub"
            )
        )
        generateMethodList.add(
            GenerateMethod(
                "android.app.IActivityClientController",
                "android.app.IActivityClientController\$Stub"
            )
        )
        generateMethodList.add(
            GenerateMethod(
                "android.location.ILocationListener",
                "android.location.ILocationListener\$Stub"
            )
        )
        generateMethodList.add(
            GenerateMethod(
                "android.bluetooth.IBluetoothHeadset",
                "android.bluetooth.IBluetoothHeadset\$Stub"
            )
        )
        generateMethodList.add(
            GenerateMethod(
                "android.bluetooth.IBluetooth",
                "android.bluetooth.IBluetooth\$Stub"
            )
        )
        generateMethodList.add(
            GenerateMethod(
                "android.os.storage.IMountService",
                "android.os.storage.IMountService\$Stub"
            )
        )
        for (generate in generateMethodList) {
            try {
                // A missing interface is skipped quietly, but a missing superclass throws and is
                // logged as an error.
                val superClass = runCatching { Class.forName(generate.realClass) }.getOrNull() ?: continue
                val stubClass = Class.forName(generate.superClass)
                generateStub(dexMaker, superClass, stubClass)
                loadClassList.add(generate.realClass)
                LogUtils.d("ServiceStubGenerate", "generate $generate")
            } catch (e: Throwable) {
                LogUtils.e("ServiceStubGenerate", "generate fail ${generate.realClass}", e)
            }
        }

        // Submitted before the dex is built, with the log-directory "Classes" file and the
        // collected class names.
        AsyncRunner.submit(this, OverwriteClassesTask(patchFile, loadClassList))
        // Writes the dex into cacheDir and returns a loader whose parent is this object's own
        // class loader.
        val outClassLoader = dexMaker.generateAndLoad(ServiceStubGenerator::class.java.classLoader, cacheDir)
        // Recording the file name lets the next ClassLoaderLoader run load this dex instead of
        // regenerating it.
        DexMakerConfig.dexMakerStore = dexMaker.generatedFileName
        try {
            // A copy is kept as patch.jar in the log directory; any copy failure is ignored.
            File(cacheDir, dexMaker.generatedFileName).copyTo(File(StoragePaths.logDir(), "patch.jar"), overwrite = true)
        } catch (ignored: Throwable) {
        }
        return outClassLoader
    }

    /**
     * Declares public class com/zenvolix/lib/generate/<real name with dots as underscores> extending
     * superClass. It has a private field "real" of type real and a setter for it. Example:
     * android.app.IActivityManager becomes com/zenvolix/lib/generate/android_app_IActivityManager.
     */
    private fun generateStub(
        dexMaker: DexMaker,
        real: Class<*>,
        superClass: Class<*>
    ) {
        // Despite its name, superTypeId is the delegate type: it types the "real" field, the
        // setter parameter and every forwarded call, while stubTypeId is the superclass.
        val superTypeId = TypeId.get(real) as TypeId<Any>
        val stubTypeId = TypeId.get(superClass)

        val className =
            "com.zenvolix.lib.generate".replace(".", "/") +
                    "/" + real.name.replace(".", "_")
        val classType: TypeId<Any> = TypeId.get("L$className;")
        // Guards against declaring a class twice, since both passes of generateClassLoader can
        // name the same interface.
        if (!generatedClasses.contains(classType.name)) {
            dexMaker.declare(classType, "ZenvoLix", Modifier.PUBLIC, stubTypeId)
            val realInterfaceField = classType.getField(superTypeId, "real")
            dexMaker.declare(realInterfaceField, Modifier.PRIVATE, null)

            // setRealInterface(value) simply stores value into this.real; forwarded calls go
            // through that field, so it must be set before any of them.
            val methodId = classType.getMethod(TypeId.VOID, "setRealInterface", superTypeId)

            val code = dexMaker.declare(methodId, Modifier.PUBLIC)
            val thisObj = code.getThis(classType)
            val value = code.getParameter(0, superTypeId)
            code.iput(realInterfaceField, thisObj, value)
            code.returnVoid()

            // Each declared method of the delegate type gets a public method with the same
            // signature that reads this.real, invokes the same method on it and returns the
            // result.
            for (method in real.declaredMethods) {
                // Whether the method returns void
                val isVoid =
                    method.returnType == Void.TYPE

                // Create the parameter types of the method declaration
                val declareParam = arrayOfNulls<TypeId<*>>(method.parameterTypes.size)
                for (i in method.parameterTypes.indices) {
                    declareParam[i] = TypeId.get(method.parameterTypes[i])
                }
                // Create the method ID (this is for the method available in the DEX file)
                val methodId =
                    classType.getMethod(TypeId.get(method.returnType), method.name, *declareParam)

                // Create the method code
                val code: Code
                val mThis: Local<Any>
                val mField: Local<Any>
                val mResult: Local<Any>
                // If any declaration step throws IllegalStateException, the method is skipped and
                // no body is emitted for it.
                try {
                    code = dexMaker.declare(methodId, Modifier.PUBLIC)
                    mThis = code.getThis(classType)
                    mField = code.newLocal(realInterfaceField.type)
                    mResult = code.newLocal(TypeId.get(method.returnType) as TypeId<Any>)
                } catch (e: IllegalStateException) {
                    continue
                }

                // Parameter i of the generated method is passed straight through as argument i of
                // the forwarded call.
                val codeParam = arrayOfNulls<Local<*>>(method.parameterTypes.size)   // Prepare the codeParam, needs to be an array for invokeInterface
                try {
                    for (i in method.parameterTypes.indices) {
                        codeParam[i] = code.getParameter(i, declareParam[i])
                    }

                    // this is equivalent to mField = this.real;
                    code.iget(realInterfaceField, mField, mThis)

                    // The call targets the method on the field's type, so dispatch goes to
                    // whatever object setRealInterface stored.
                    val invokeMethodId = realInterfaceField.type.getMethod(
                        TypeId.get(method.returnType), method.name, *declareParam
                    )
                    // Void methods pass null as the result local and end with returnVoid.
                    if (isVoid) {
                        code.invokeInterface(invokeMethodId, null, mField, *codeParam)
                        code.returnVoid()
                    } else {
                        code.invokeInterface(
                            invokeMethodId, mResult,
                            mField, *codeParam
                        )
                        code.returnValue(mResult)
                    }
                } catch (ignored: IllegalStateException) {
                }
            }

            // Classes extending ContentProviderNative also get getProviderName(), which returns
            // FIContentProvider.getProviderName(this).
            if (superClass.name == "android.content.ContentProviderNative") {
                val getProviderNameMethod = classType.getMethod(TypeId.STRING, "getProviderName")
                try {
                    val getProviderNameCode = dexMaker.declare(getProviderNameMethod, Modifier.PUBLIC)
                    val getProviderNameCodeThis = getProviderNameCode.getThis(classType)
                    val r0 = getProviderNameCode.newLocal(TypeId.STRING)
                    val getProviderNameStaticMethod = TypeId.get(FIContentProvider::class.java)
                        .getMethod(TypeId.STRING, "getProviderName", TypeId.OBJECT)
                    getProviderNameCode.invokeStatic(
                        getProviderNameStaticMethod,
                        r0,
                        getProviderNameCodeThis
                    )
                    getProviderNameCode.returnValue(r0)
                } catch (ignored: IllegalStateException) {
                }

            }
            // Recorded only after all methods are declared.
            generatedClasses.add(classType.name)
        }
    }
}
