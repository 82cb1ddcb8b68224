// Stand-in for the app's backend, written for tests and local runs: filters, search, ordering and
// paging of list endpoints, over the JSON items, as the app's Filter/PageRequest query names ask.
package stubs.apiserver

import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val PAGE_SIZE = 20
private val paging = setOf("page", "page_size", "offset", "limit", "get_all")
private val lookups = setOf("in", "gte", "lte", "gt", "lt", "isnull")

/**
 * Answers Paginated{page, result} with the [items] the query keeps. A query name that is neither
 * paging, `search`, `ordering` nor one of [custom] filters by a field: snake_case or camelCase,
 * `__` into nested objects, an optional lookup suffix. Items without the field don't match.
 */
fun Call.list(items: List<JsonObject>, custom: Map<String, (JsonObject, String) -> Boolean> = emptyMap()): Reply {
    var rows = items
    for ((name, value) in query) rows = when (name) {
        in paging -> rows
        "search" -> rows.filter { item -> texts(item).any { it.contains(value, ignoreCase = true) } }
        "ordering" -> rows.sortedWith(ordering(value))
        in custom -> rows.filter { custom.getValue(name)(it, value) }
        else -> rows.filter { matches(it, name, value) }
    }
    return ok(page(rows))
}

private fun Call.page(rows: List<JsonObject>): JsonObject {
    val q = query.toMap()
    fun number(name: String) = q[name]?.let { it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: throw ApiError(400, "invalid_$name", "Valor inválido para $name.") }
    var next: Int? = null
    var previous: Int? = null
    var pagination = 0
    val result = when {
        q["get_all"] == "true" -> rows
        "offset" in q || "limit" in q -> {
            pagination = 1
            val offset = number("offset") ?: 0
            val limit = number("limit") ?: PAGE_SIZE
            if (offset + limit < rows.size) next = offset + limit
            if (offset > 0) previous = maxOf(0, offset - limit)
            rows.drop(offset).take(limit)
        }
        else -> {
            val page = number("page") ?: 1
            val size = (number("page_size") ?: PAGE_SIZE).coerceAtLeast(1)
            val pages = maxOf(1, (rows.size + size - 1) / size)
            if (page !in 1..pages) throw ApiError(404, "invalid_page", "Página inválida.")
            if (page < pages) next = page + 1
            if (page > 1) previous = page - 1
            rows.drop((page - 1) * size).take(size)
        }
    }
    val meta = jsonOf("count" to rows.size, "next" to next, "previous" to previous, "pagination" to pagination)
    return jsonOf("page" to meta, "result" to JsonArray(result))
}

private fun matches(item: JsonObject, name: String, raw: String): Boolean {
    val segments = name.split("__")
    val lookup = segments.last().takeIf { segments.size > 1 && it in lookups } ?: "exact"
    val found = leaves(item, if (lookup == "exact") segments else segments.dropLast(1))
    if (lookup == "isnull") return (raw == "true") == found.all { it is JsonNull }
    return found.any { value ->
        when (lookup) {
            "in" -> raw.split(",").any { compare(value, it) == 0 }
            "gte" -> compare(value, raw)?.let { it >= 0 } == true
            "lte" -> compare(value, raw)?.let { it <= 0 } == true
            "gt" -> compare(value, raw)?.let { it > 0 } == true
            "lt" -> compare(value, raw)?.let { it < 0 } == true
            else -> compare(value, raw) == 0
        }
    }
}

/** The values at [path]; a list on the way yields each of its elements' values. */
private fun leaves(e: JsonElement?, path: List<String>): List<JsonElement> = when {
    e == null -> emptyList()
    e is JsonArray -> e.flatMap { leaves(it, path) }
    path.isEmpty() -> listOf(e)
    e is JsonObject -> leaves(e[path[0]] ?: e[camel(path[0])], path.drop(1))
    else -> emptyList()
}

private fun camel(name: String) = name.replace(Regex("_([a-z])")) { it.groupValues[1].uppercase() }

/** Compares a JSON value (an object by its "id") with query text: as numbers, instants or text. */
private fun compare(value: JsonElement, raw: String): Int? {
    val text = ((value as? JsonObject)?.get("id") ?: value).let { it as? JsonPrimitive }?.takeIf { it !is JsonNull }?.content
    return text?.let { order(it, raw) }
}

private fun order(a: String, b: String): Int {
    a.toBigDecimalOrNull()?.let { x -> b.toBigDecimalOrNull()?.let { return x.compareTo(it) } }
    runCatching { return OffsetDateTime.parse(a).compareTo(OffsetDateTime.parse(b)) }
    return a.compareTo(b, ignoreCase = true)
}

private fun ordering(value: String): Comparator<JsonObject> = value.split(",").filter { it.isNotEmpty() }.map { field ->
    val path = field.removePrefix("-").split("__")
    val key = { item: JsonObject -> leaves(item, path).firstOrNull()?.let { (it as? JsonPrimitive)?.content } }
    val ascending = Comparator<JsonObject> { x, y ->
        val (a, b) = key(x) to key(y)
        if (a == null || b == null) compareValues(a, b) else order(a, b)
    }
    if (field.startsWith("-")) ascending.reversed() else ascending
}.fold(Comparator { _, _ -> 0 }) { all, next -> all.then(next) }

private fun texts(e: JsonElement): List<String> = when (e) {
    is JsonObject -> e.values.flatMap { texts(it) }
    is JsonArray -> e.flatMap { texts(it) }
    is JsonPrimitive -> if (e.isString) listOf(e.content) else emptyList()
}
