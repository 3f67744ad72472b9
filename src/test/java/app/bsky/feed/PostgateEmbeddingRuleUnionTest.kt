/*
 * Checks that the postgate embedding rule union round-trips through JSON keyed by "$type": the
 * disable rule writes only its type tag and reads back equal, while the Unknown variant carries
 * other JSON through unchanged, and bad tags or malformed input throw.
 */
package app.bsky.feed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class PostgateEmbeddingRuleUnionTest {
    /**
     * The expected texts use "$type" as the tag key, so the default "type" key would break them.
     */
    private val json = Json { classDiscriminator = "\$type" }

    @Test
    fun disableRuleKeepsItsType() {
        val union = PostgateEmbeddingRuleUnion.serializer()
        val rule = PostgateEmbeddingRuleUnion.DisableRule(PostgateDisableRule)
        val text = "{\"\$type\":\"app.bsky.feed.postgate#disableRule\"}"
        assertEquals(text, json.encodeToString(union, rule))
        assertEquals(rule, json.decodeFromString(union, text))
        // Replacing "bsky" yields a tag the union does not know, which must throw.
        assertFailsWith<SerializationException> { json.decodeFromString(union, text.replace("bsky", "x")) }
    }

    @Test
    fun otherRuleStaysRawJson() {
        val unknown = PostgateEmbeddingRuleUnion.Unknown.serializer()
        val text = "{\"\$type\":\"app.example#other\",\"n\":[1,\"a\",{\"b\":null}]}"
        assertEquals(text, json.encodeToString(unknown, json.decodeFromString(unknown, text)))
        // The input is cut off mid-value, so it is not valid JSON.
        assertFailsWith<SerializationException> { json.decodeFromString(unknown, "{\"n\":") }
    }
}
