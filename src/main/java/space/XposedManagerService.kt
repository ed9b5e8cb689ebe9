package space

/** The xposed manager service is XposedService (XposedManagerStub casts to this name). */
typealias XposedManagerService = XposedService
