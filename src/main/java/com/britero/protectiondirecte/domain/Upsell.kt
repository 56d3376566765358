/*
 * Holds an upsell message whose title, button text and URL are all optional.
 */
package com.britero.protectiondirecte.domain

data class Upsell(val message: String, val title: String?, val textButton: String?, val url: String?)
