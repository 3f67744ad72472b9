package app.bsky.feed

import kotlinx.serialization.Serializable

/** The disable rule of a postgate: it has no properties. */
@Serializable
public data object PostgateDisableRule
