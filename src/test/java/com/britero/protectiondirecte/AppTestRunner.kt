package com.britero.protectiondirecte

import org.junit.runners.model.FrameworkMethod
import java.lang.reflect.Method
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import stubs.device.AndroidKeyStoreProvider
import stubs.server.BackendStub
import stubs.server.SignInStub
import stubs.server.StubServers

/**
 * Robolectric with what the device would give and Robolectric lacks (the AndroidKeyStore provider), and the
 * hosts the app talks to: the stand-in servers, started before the app's Config is read.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        StubServers.start()
        AndroidKeyStoreProvider.install()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.device")
            .doNotAcquirePackage("stubs.server")
            .build()

    /** The builders of the app's SingletonHolders (Room database, sign-in state), kept from before their first use. */
    private val creators = HashMap<Any, Any>()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        holders(loader).forEach { holder -> holderField(loader, "creator").get(holder)?.let { creators[holder] = it } }
        super.beforeTest(sandbox, method, bootstrappedMethod)
        appHost(loader, "startProcess")
    }

    /**
     * Each test is a fresh install in a new process: no screen, Koin context or process-wide singleton of the app
     * (encrypted preferences, database, sign-in state) is left by the last test, and the stand-ins hold their seed data.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        appHost(loader, "reset")
        super.afterTest(method, bootstrappedMethod)
        val globalContext = loader.loadClass("org.koin.core.context.GlobalContext")
        globalContext.getMethod("stopKoin").invoke(globalContext.getField("INSTANCE").get(null))
        holders(loader).forEach { holder ->
            holderField(loader, "instance").set(holder, null)
            holderField(loader, "creator").set(holder, creators[holder])
        }
        loader.loadClass("$APP.prefs.SharedPrefs").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BackendStub.reset()
        SignInStub.account = JEANNE
    }

    private fun appHost(loader: ClassLoader, call: String) =
        loader.loadClass(AppHost::class.java.name).let { it.getMethod(call).invoke(it.getField("INSTANCE").get(null)) }

    private fun holders(loader: ClassLoader) =
        listOf("db.HagerDatabase", "ui.login.AuthStateManager").map { loader.loadClass("$APP.$it").getField("Companion").get(null) }

    private fun holderField(loader: ClassLoader, name: String) =
        loader.loadClass("$APP.utils.SingletonHolder").getDeclaredField(name).apply { isAccessible = true }

    private companion object {
        const val APP = "com.britero.protectiondirecte"
        val JEANNE = SignInStub.account
    }
}
