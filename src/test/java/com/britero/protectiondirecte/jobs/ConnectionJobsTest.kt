package com.britero.protectiondirecte.jobs

import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ConnectionJobsTest {

    @Test
    fun connectWithPin() {
        Journeys.connect()
    }
}
