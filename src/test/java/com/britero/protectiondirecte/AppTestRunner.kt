package com.britero.protectiondirecte

import org.junit.runners.model.FrameworkMethod
import java.lang.reflect.Method
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.device.AndroidKeyStoreProvider
import stubs.server.BackendStub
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

    /** Each test starts from the stand-ins' seed data and with no Koin context left by the last test's App. */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        val globalContext = bootstrappedMethod.declaringClass.classLoader.loadClass("org.koin.core.context.GlobalContext")
        globalContext.getMethod("stopKoin").invoke(globalContext.getField("INSTANCE").get(null))
        BackendStub.reset()
    }
}
