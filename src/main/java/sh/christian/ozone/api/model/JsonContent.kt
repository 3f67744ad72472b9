package sh.christian.ozone.api.model

import kotlinx.serialization.json.JsonElement

/** Raw JSON content, kept as it was read. */
public typealias JsonContent = JsonElement
