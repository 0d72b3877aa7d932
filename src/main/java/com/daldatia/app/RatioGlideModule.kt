/*
 * Registers the application's Glide module so that Glide uses its generated API.
 */
package com.daldatia.app

import com.bumptech.glide.module.AppGlideModule

class RatioGlideModule : AppGlideModule()
