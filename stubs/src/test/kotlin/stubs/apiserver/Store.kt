// Stand-in for the app's backend, written for tests and local runs: its in-memory tables and the
// JSON helpers the routes share.
package stubs.apiserver

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.HomeSection
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.format

/** Tables of JSON objects by name, as the seed file lists them; items keep an integer "id". */
class Store(seed: JsonObject) {
    private val tables = seed.mapValues { (_, v) -> v.jsonArray.map { it.jsonObject }.toMutableList() }.toMutableMap()

    /** Fields that hold another table's id in storage and its item in answers: table -> path -> table. */
    private val refs = mapOf(
        "spaces" to mapOf("floor__building" to "buildings"),
        "home_sections" to mapOf("spaces" to "spaces"),
    )

    /** The app's model for each seeded table (collaborators are accounts: a Collaborator without token). */
    private val models: Map<String, KSerializer<*>> = mapOf(
        "countries" to Country.serializer(), "buildings" to Building.serializer(), "spaces" to Space.serializer(),
        "home_sections" to HomeSection.serializer(), "coupons" to Coupon.serializer(), "plans" to Plan.serializer(),
    )

    fun table(name: String) = tables.getOrPut(name) { mutableListOf() }

    fun find(name: String, id: Int) = table(name).firstOrNull { it.id == id }

    fun insert(name: String, item: JsonObject) =
        item.with("id" to (table(name).maxOfOrNull { it.id } ?: 0) + 1).also { table(name) += it }

    fun update(name: String, item: JsonObject) = item.also { new -> table(name).replaceAll { if (it.id == new.id) new else it } }

    fun delete(name: String, id: Int) = table(name).removeIf { it.id == id }

    /** A table's items as answers show them, references replaced by the items they point to. */
    fun read(name: String): List<JsonObject> = table(name).map { expand(name, it) }

    private fun expand(name: String, item: JsonObject) =
        refs[name].orEmpty().entries.fold(item) { obj, (path, target) -> resolve(obj, path.split("__"), target) as JsonObject }

    private fun resolve(e: JsonElement, path: List<String>, target: String): JsonElement = when {
        e is JsonArray -> JsonArray(e.map { resolve(it, path, target) })
        path.isEmpty() -> if (e is JsonPrimitive && e !is JsonNull) find(target, e.int)?.let { expand(target, it) } ?: JsonNull else e
        e is JsonObject && e[path[0]] != null -> JsonObject(e + (path[0] to resolve(e.getValue(path[0]), path.drop(1), target)))
        else -> e
    }

    /** Fails unless every seeded item decodes as the app's model class. */
    fun validate() {
        for ((name, model) in models) read(name).forEach { format.decodeFromJsonElement(model, it) }
        table("collaborators").forEach { format.decodeFromJsonElement(Collaborator.serializer(), it.with("token" to "-")) }
    }
}

val JsonObject.id get() = getValue("id").jsonPrimitive.int

fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}

fun JsonObject.with(vararg pairs: Pair<String, Any?>) = JsonObject(this + pairs.map { it.first to json(it.second) })

fun jsonOf(vararg pairs: Pair<String, Any?>) = JsonObject(emptyMap()).with(*pairs)

fun errorBody(code: String, message: String) = jsonOf("message" to message, "code" to code, "recovery" to null)
