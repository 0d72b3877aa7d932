package com.daldatia.app

import tc.a_2

/**
 * Adds no behaviour of its own; all of it comes from a_2.
 */
class RatioGlideModule : a_2()
