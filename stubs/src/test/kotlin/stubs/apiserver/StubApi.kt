// Stand-in for the app's backend (the coworking API), written for tests and local runs; not the real
// service. State lives in memory, seeded from stubs/api-seed.json; only the endpoints the app calls
// are served. Each job adds its endpoints as a route group (see Accounts.kt, Home.kt).
package stubs.apiserver

import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** Answered as a UserInputError body {"message", "code", "recovery": null} with [status]. */
class ApiError(val status: Int, val code: String, message: String) : Exception(message)

class Reply(val status: Int, val body: JsonElement? = null)

fun ok(body: JsonElement) = Reply(200, body)

/** How a route treats `Authorization: Token <t>`, as the app's @Authenticate marks it. */
enum class Auth { None, IfAvailable, Required }

class Route(val method: String, pattern: String, val auth: Auth, val handle: Call.() -> Reply) {
    val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
    val regex = Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)"))
}

class StubApi(seed: String = resource("/stubs/api-seed.json")) : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }
    val store = Store(Json.parseToJsonElement(seed).jsonObject)
    /** Session tokens handed out by signup/login, to the collaborator's id. */
    val tokens = mutableMapOf<String, Int>()
    val routes = mutableListOf<Route>()
    val url: String get() = server.url("/").toString()

    init {
        accountRoutes()
        socialLoginRoutes()
        homeRoutes()
        reservationRoutes()
        myProfileRoutes()
        paymentRoutes()
        companyRoutes()
        planRoutes()
        participationRoutes()
        spaceRoutes()
        invitationRoutes(); directoryRoutes()
        store.validate()
    }

    fun route(method: String, pattern: String, auth: Auth = Auth.None, handle: Call.() -> Reply) {
        routes += Route(method, pattern, auth, handle)
    }

    fun start(port: Int = 0) = apply { server.start(port) }

    fun stop() = server.shutdown()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/")
        val found = routes.filter { it.regex.matches(path) }
        val reply = try {
            // A literal segment wins over a {pk}: spaces/buildings/ before spaces/{pk}/.
            val route = found.filter { it.method == request.method }.minByOrNull { it.names.size }
                ?: throw if (found.isEmpty()) ApiError(404, "not_found", "No encontrado.")
                else ApiError(405, "method_not_allowed", "Método no permitido.")
            val call = Call(this, request, route.names.zip(route.regex.matchEntire(path)!!.groupValues.drop(1)).toMap())
            if (route.auth == Auth.Required && call.user == null)
                throw ApiError(401, "not_authenticated", "Las credenciales de autenticación no se proveyeron o no son válidas.")
            route.handle(call)
        } catch (e: ApiError) {
            Reply(e.status, errorBody(e.code, e.message!!))
        } catch (e: Exception) {
            Reply(500, errorBody("server_error", e.toString()))
        }
        return MockResponse().setResponseCode(reply.status).apply {
            reply.body?.let { setHeader("Content-Type", "application/json").setBody(it.toString()) }
        }
    }
}

/** One request as a route sees it. */
class Call(val api: StubApi, val request: RecordedRequest, val params: Map<String, String>) {
    val store get() = api.store

    /** The query as sent, decoded; `search` is form-encoded by the app, the rest is raw text. */
    val query: List<Pair<String, String>> = request.requestUrl!!.encodedQuery.orEmpty().split("&")
        .filter { it.isNotEmpty() }
        .map { it.substringBefore("=") to it.substringAfter("=", "") }
        .map { (name, value) -> name to URLDecoder.decode(if (name == "search") value else value.replace("+", "%2B"), "UTF-8") }

    val token: String? = request.getHeader("Authorization")?.takeIf { it.startsWith("Token ") }?.removePrefix("Token ")?.trim()

    /** The signed-in collaborator's stored account, or null. */
    val user: JsonObject? get() = token?.let { api.tokens[it] }?.let { store.find("collaborators", it) }

    val me: JsonObject get() = user ?: throw ApiError(401, "not_authenticated", "Inicia sesión para continuar.")

    fun body(): JsonObject = try {
        Json.parseToJsonElement(request.body.clone().readUtf8()).jsonObject
    } catch (e: Exception) {
        throw ApiError(400, "invalid_body", "El cuerpo de la petición no es JSON válido.")
    }

    /** A multipart form: each part's text, or "file:<name>" for a part sent as a file. */
    fun form(): Map<String, String> {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw ApiError(400, "invalid_body", "Se esperaba un formulario multipart.")
        return MultipartReader(request.body.clone(), boundary).use { reader ->
            generateSequence { reader.nextPart() }.associate { part ->
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                Regex("\\bname=\"([^\"]*)\"").find(disposition)!!.groupValues[1] to
                    (file?.let { "file:$it" } ?: part.body.readUtf8())
            }
        }
    }

    fun required(name: String, value: String?): String =
        value?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "required", "El campo $name es obligatorio.")
}

private fun resource(name: String) = StubApi::class.java.getResource(name)!!.readText()

/** Starts the stand-in on its own: `StubApiKt [port]` (default 8080), and prints its URL. */
fun main(args: Array<String>) {
    val api = StubApi().start(args.firstOrNull()?.toInt() ?: 8080)
    println(api.url)
    Thread.currentThread().join()
}
