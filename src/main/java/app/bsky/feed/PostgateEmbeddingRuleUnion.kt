/*
 * Models a postgate embedding rule as a sealed union with two value-class variants: one wrapping a
 * PostgateDisableRule, and one holding raw JSON content. The disable-rule variant uses a
 * hand-written serializer that forwards every call to a delegate built by valueClassSerializer.
 */
package app.bsky.feed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.jvm.JvmInline
import sh.christian.ozone.api.model.JsonContent
import sh.christian.ozone.api.runtime.JsonContentSerializer
import sh.christian.ozone.api.runtime.valueClassSerializer

@Serializable
public sealed interface PostgateEmbeddingRuleUnion {
    public class DisableRuleSerializer : KSerializer<PostgateEmbeddingRuleUnion.DisableRule> {
        /**
         * The delegate is built once per serializer instance from the type tag, the constructor,
         * the value getter and the inner serializer. The tag string matches the SerialName on
         * DisableRule.
         */
        private val delegate: KSerializer<PostgateEmbeddingRuleUnion.DisableRule> = valueClassSerializer(
            "app.bsky.feed.postgate#disableRule",
            PostgateEmbeddingRuleUnion::DisableRule,
            PostgateEmbeddingRuleUnion.DisableRule::value,
            { PostgateDisableRule.serializer() },
        )

        override val descriptor: SerialDescriptor
            get() = delegate.descriptor

        override fun serialize(encoder: Encoder, `value`: PostgateEmbeddingRuleUnion.DisableRule) {
            delegate.serialize(encoder, value)
        }

        override fun deserialize(decoder: Decoder): PostgateEmbeddingRuleUnion.DisableRule = delegate.deserialize(decoder)
    }

    @Serializable(with = DisableRuleSerializer::class)
    @SerialName("app.bsky.feed.postgate#disableRule")
    @JvmInline
    public value class DisableRule(public val `value`: PostgateDisableRule) : PostgateEmbeddingRuleUnion

    /**
     * Unknown holds its payload as JsonContent, read and written with JsonContentSerializer rather
     * than a typed serializer.
     */
    @JvmInline
    @Serializable
    public value class Unknown(
        @Serializable(with = JsonContentSerializer::class)
        public val `value`: JsonContent,
    ) : PostgateEmbeddingRuleUnion
}
