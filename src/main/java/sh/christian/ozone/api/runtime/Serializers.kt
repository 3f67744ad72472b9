package sh.christian.ozone.api.runtime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import sh.christian.ozone.api.model.JsonContent

/** Writes and reads [JsonContent] as the JSON it holds. */
public object JsonContentSerializer : KSerializer<JsonContent> by JsonElement.serializer()

/** Writes a value class as the value it wraps, under a descriptor named [serialName]. */
public fun <V, T> valueClassSerializer(
    serialName: String,
    constructor: (T) -> V,
    valueProvider: (V) -> T,
    valueSerializerProvider: () -> KSerializer<T>,
): KSerializer<V> = object : KSerializer<V> {
    private val valueSerializer by lazy(valueSerializerProvider)
    override val descriptor by lazy { SerialDescriptor(serialName, valueSerializer.descriptor) }
    override fun serialize(encoder: Encoder, value: V) = encoder.encodeSerializableValue(valueSerializer, valueProvider(value))
    override fun deserialize(decoder: Decoder) = constructor(decoder.decodeSerializableValue(valueSerializer))
}
