/*
 * Abstract database type that adds nothing to its parent p_2.
 */
package com.evbetro.kotlintree.data.db

import h2.p_2

abstract class KTConversationsDB : p_2() {
}
