package app.lorvidor.ui

import com.squareup.picasso.RequestCreator

/** Picasso's request option under the name the shrinker gave it: e() drops the placeholder. */
internal fun RequestCreator.e(): RequestCreator = noPlaceholder()
