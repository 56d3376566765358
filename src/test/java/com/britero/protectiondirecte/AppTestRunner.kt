package com.britero.protectiondirecte

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.device.AndroidKeyStoreProvider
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
}
