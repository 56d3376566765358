// Stand-in for the hosts the app talks to over the network (the OAuth sign-in service and the alarm
// backend): one HTTPS server on loopback, started once per JVM by the start and the tests, serving the
// sign-in stand-in (SignInStub) under /sso/ and the backend stand-in (BackendStub) under /topaze/. It
// points the app's Config at itself with the config.* system properties. None of this is the real
// service; it runs outside Robolectric's sandbox and uses no Android class.
package stubs.server

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServers {
    /** The TLS key made by the build (keytool, alias localhost, SAN localhost/127.0.0.1); the test JVM trusts it. */
    private const val PASSWORD = "changeit"

    @Volatile
    private var server: HttpsServer? = null

    /** e.g. https://127.0.0.1:43125 (no trailing slash); starts the servers if needed. */
    val baseUrl: String
        get() = "https://127.0.0.1:${start().address.port}"

    /** Sign-in stand-in's base URL, e.g. https://127.0.0.1:43125/sso/ */
    val signInUrl: String get() = "$baseUrl/sso/"

    /** Backend stand-in's base URL (Config.topazeEndPoint), e.g. https://127.0.0.1:43125/topaze/ */
    val backendUrl: String get() = "$baseUrl/topaze/"

    /** Starts the server once (later calls return it) and sets the config.* properties the app's Config reads. */
    @Synchronized
    fun start(): HttpsServer {
        server?.let { return it }
        val keystore = System.getProperty("stub.tls.keystore") ?: "target/stub-tls.p12"
        val keys = KeyStore.getInstance("PKCS12")
        File(keystore).inputStream().use { keys.load(it, PASSWORD.toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keys, PASSWORD.toCharArray()) }.keyManagers
        val tls = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        // Robolectric puts Conscrypt first among the JVM's security providers when a test starts; the JDK's TLS
        // then fails to set up its tables (EC curves). Set them (and java.net's default HTTPS client) up now,
        // with the JDK's providers: start() runs before any test (AppTestRunner's constructor).
        tls.createSSLEngine()
        HttpsURLConnection.getDefaultSSLSocketFactory()

        val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        https.httpsConfigurator = HttpsConfigurator(tls)
        https.createContext("/sso/", SignInStub)
        https.createContext("/topaze/", BackendStub)
        https.executor = Executors.newCachedThreadPool { task -> Thread(task, "stub-server").apply { isDaemon = true } }
        // started from a daemon thread, so that its dispatcher thread (which inherits that) never holds the JVM open
        Thread { https.start() }.apply { isDaemon = true; start(); join() }
        server = https

        val base = "https://127.0.0.1:${https.address.port}"
        SignInStub.issuer = "$base/sso"
        // The app's Config reads these once, when it is first used; a value given on the command line stays.
        mapOf(
            "config.authorizationEndPoint" to "$base/sso/auth/",
            "config.tokenEndpoint" to "$base/sso/token",
            "config.endSessionEndpoint" to "$base/sso/session/end",
            "config.changePasswordEndpoint" to "$base/sso/account/password",
            "config.topazeEndPoint" to "$base/topaze/",
        ).forEach { (name, value) -> if (System.getProperty(name) == null) System.setProperty(name, value) }
        return https
    }
}
