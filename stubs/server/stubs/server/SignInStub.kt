// Stand-in for the OAuth 2 / OpenID Connect sign-in service the app signs in with through AppAuth:
// the authorisation endpoint (code flow with PKCE, and the password reset's show_screen=forgotPassword),
// the token endpoint (code exchange and refresh; access, refresh and id token) and the end-session
// endpoint. A plain in-memory stand-in served on loopback by StubServers under /sso/; it is not the real
// service: it shows no login page and signs every request in as its one account. The backend stand-in
// asks it whether a bearer token is one it gave (isValidAccessToken, subjectOf, accountOf).
package stubs.server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SignInStub : HttpHandler {
    /** The account every sign-in gets (a test may choose another, e.g. stub-user-2; AppTestRunner sets Jeanne back after each test). */
    data class Account(val subject: String, val email: String, val givenName: String, val familyName: String)

    @Volatile
    var account = Account("stub-user-1", "jeanne.martin@example.com", "Jeanne", "Martin")

    /** The id tokens' `iss`; StubServers sets it to its /sso base (AppAuth checks it only against a discovery document, which the app doesn't use). */
    @Volatile
    var issuer = "https://127.0.0.1/sso"

    const val TOKEN_SECONDS = 3600L
    private const val CODE_SECONDS = 600L

    private class Grant(
        val clientId: String, val redirectUri: String, val nonce: String?, val challenge: String?, val challengeMethod: String?,
        val scope: String?, val issuedAt: Long,
    )

    private class Session(val id: String, val clientId: String, val account: Account, val scope: String?)
    private class AccessToken(val session: Session, val expiresAt: Long)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val accessTokens = ConcurrentHashMap<String, AccessToken>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val random = SecureRandom()
    private val signingKey = ByteArray(32).also { random.nextBytes(it) }
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** Query parameters of each authorisation request received, oldest first (e.g. show_screen for the password reset). */
    val authorizationRequests = CopyOnWriteArrayList<Map<String, String>>()

    fun isValidAccessToken(token: String): Boolean = accessTokens[token]?.let { it.expiresAt > System.currentTimeMillis() } == true

    fun accountOf(token: String): Account? = accessTokens[token]?.takeIf { isValidAccessToken(token) }?.session?.account

    fun subjectOf(token: String): String? = accountOf(token)?.subject

    /** Ends every session: no token given so far is valid any more (what a lost session looks like to the app). */
    fun revokeAll() {
        codes.clear()
        accessTokens.clear()
        refreshTokens.clear()
    }

    override fun handle(exchange: HttpExchange) {
        try {
            when (exchange.requestURI.path.removePrefix("/sso")) {
                "/auth", "/auth/", "/account/password" -> authorize(exchange)
                "/token" -> token(exchange)
                "/session/end" -> endSession(exchange)
                else -> send(exchange, 404, "text/plain", "Not found")
            }
        } catch (e: Exception) {
            runCatching { send(exchange, 500, "text/plain", "Sign-in stand-in: $e") }
        } finally {
            exchange.close()
        }
    }

    /** GET: signs the account in at once and sends the browser back to redirect_uri with a code and the request's state. */
    private fun authorize(exchange: HttpExchange) {
        if (exchange.requestMethod != "GET") return send(exchange, 405, "text/plain", "GET only")
        val query = form(exchange.requestURI.rawQuery)
        authorizationRequests += query
        val clientId = query["client_id"]
        val redirectUri = query["redirect_uri"]
        if (clientId.isNullOrEmpty() || redirectUri.isNullOrEmpty()) {
            return send(exchange, 400, "text/plain", "client_id and redirect_uri are required")
        }
        val state = query["state"]
        val method = query["code_challenge_method"]
        when {
            query["response_type"] != "code" ->
                redirect(exchange, redirectUri, "error" to "unsupported_response_type", "state" to state)
            method != null && method != "S256" && method != "plain" ->
                redirect(exchange, redirectUri, "error" to "invalid_request", "error_description" to "code_challenge_method", "state" to state)
            else -> {
                val code = newToken()
                codes[code] = Grant(clientId, redirectUri, query["nonce"], query["code_challenge"], method, query["scope"], now())
                redirect(exchange, redirectUri, "code" to code, "state" to state)
            }
        }
    }

    /** POST form: grant_type authorization_code (with the PKCE verifier) or refresh_token. */
    private fun token(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return send(exchange, 405, "text/plain", "POST only")
        val body = form(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val clientId = body["client_id"] ?: basicUser(exchange)
        when (body["grant_type"]) {
            "authorization_code" -> {
                val grant = body["code"]?.let { codes.remove(it) }
                    ?: return error(exchange, "invalid_grant", "unknown or already used code")
                val verifier = body["code_verifier"]
                val proof = if (grant.challengeMethod == "S256" && verifier != null) {
                    base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
                } else verifier
                when {
                    grant.clientId != clientId -> error(exchange, "invalid_grant", "code issued to another client")
                    grant.redirectUri != body["redirect_uri"] -> error(exchange, "invalid_grant", "redirect_uri differs from the authorisation request's")
                    now() - grant.issuedAt > CODE_SECONDS -> error(exchange, "invalid_grant", "code expired")
                    grant.challenge != null && proof != grant.challenge -> error(exchange, "invalid_grant", "code_verifier does not match code_challenge")
                    else -> {
                        val session = Session(newToken(), grant.clientId, account, grant.scope)
                        val refreshToken = newToken()
                        refreshTokens[refreshToken] = session
                        tokens(exchange, session, refreshToken, grant.nonce)
                    }
                }
            }
            "refresh_token" -> {
                val refreshToken = body["refresh_token"]
                val session = refreshToken?.let { refreshTokens[it] }
                when {
                    session == null -> error(exchange, "invalid_grant", "unknown or revoked refresh token")
                    session.clientId != clientId -> error(exchange, "invalid_grant", "refresh token issued to another client")
                    else -> tokens(exchange, session, refreshToken, null)
                }
            }
            else -> error(exchange, "unsupported_grant_type", "grant_type ${body["grant_type"]}")
        }
    }

    /**
     * GET: ends the session named by id_token_hint (its refresh tokens stop working; access tokens, like
     * self-contained ones, stay valid until they expire) and sends the browser to post_logout_redirect_uri with the state.
     */
    private fun endSession(exchange: HttpExchange) {
        if (exchange.requestMethod != "GET") return send(exchange, 405, "text/plain", "GET only")
        val query = form(exchange.requestURI.rawQuery)
        query["id_token_hint"]?.let { sessionIdOf(it) }?.let { sid -> refreshTokens.values.removeIf { it.id == sid } }
        val redirectUri = query["post_logout_redirect_uri"]
        if (redirectUri.isNullOrEmpty()) return send(exchange, 200, "text/plain", "Signed out")
        redirect(exchange, redirectUri, "state" to query["state"])
    }

    private fun tokens(exchange: HttpExchange, session: Session, refreshToken: String, nonce: String?) {
        val accessToken = newToken()
        accessTokens[accessToken] = AccessToken(session, System.currentTimeMillis() + TOKEN_SECONDS * 1000)
        val reply = linkedMapOf<String, Any>(
            "access_token" to accessToken,
            "token_type" to "Bearer",
            "expires_in" to TOKEN_SECONDS,
            "refresh_token" to refreshToken,
            "id_token" to idToken(session, nonce),
        )
        session.scope?.let { reply["scope"] = it }
        exchange.responseHeaders.add("Cache-Control", "no-store")
        send(exchange, 200, "application/json", gson.toJson(reply))
    }

    /** An HS256 JWT with the claims AppAuth's IdToken.validate checks (aud = client id, exp, iat, nonce) and the account's. */
    private fun idToken(session: Session, nonce: String?): String {
        val now = now()
        val claims = linkedMapOf<String, Any>(
            "iss" to issuer,
            "sub" to session.account.subject,
            "aud" to session.clientId,
            "exp" to now + TOKEN_SECONDS,
            "iat" to now,
            "auth_time" to now,
            "sid" to session.id,
            "email" to session.account.email,
            "given_name" to session.account.givenName,
            "family_name" to session.account.familyName,
            "name" to "${session.account.givenName} ${session.account.familyName}",
        )
        nonce?.let { claims["nonce"] = it }
        val unsigned = base64Url(gson.toJson(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray()) + "." +
            base64Url(gson.toJson(claims).toByteArray())
        return unsigned + "." + base64Url(sign(unsigned))
    }

    /** The sid of an id token this stand-in signed, or null. */
    private fun sessionIdOf(idToken: String): String? {
        val parts = idToken.split(".")
        if (parts.size != 3 || base64Url(sign(parts[0] + "." + parts[1])) != parts[2]) return null
        val claims = gson.fromJson(String(Base64.getUrlDecoder().decode(parts[1])), Map::class.java)
        return claims["sid"] as? String
    }

    private fun sign(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }.doFinal(text.toByteArray())

    private fun basicUser(exchange: HttpExchange): String? =
        exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Basic ") }
            ?.let { String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim())).substringBefore(':') }
            ?.let { URLDecoder.decode(it, Charsets.UTF_8) }

    private fun form(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }

    private fun redirect(exchange: HttpExchange, uri: String, vararg parameters: Pair<String, String?>) {
        val query = parameters.filter { it.second != null }
            .joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, Charsets.UTF_8) }
        exchange.responseHeaders.add("Location", uri + (if ('?' in uri) "&" else "?") + query)
        exchange.sendResponseHeaders(302, -1)
    }

    private fun error(exchange: HttpExchange, error: String, description: String) =
        send(exchange, 400, "application/json", gson.toJson(mapOf("error" to error, "error_description" to description)))

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun newToken() = base64Url(ByteArray(32).also { random.nextBytes(it) })

    private fun base64Url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun now() = System.currentTimeMillis() / 1000
}
