/*
 * Models a notification's content as an inbox list of strings, a messaging thread of NMessage
 * items, or an undefined fallback. Callers can ask each variant whether it counts as
 * message-styled and for a search key. Both concrete styles report true and build the key the same
 * way.
 */
package app.notification4

import java.util.Locale

sealed class NotificationStyle {
    abstract fun isMessageStyle(): Boolean
    abstract fun getSearchKey(): String
    data class Inbox(
        val id: Int,
        val uid: Int?,
        val key: String?,
        val postTime: Long,

        val packageName: String,
        val user: Int,
        val tag: String?,
        val title: String?,
        val messages: List<String>,
        ) : NotificationStyle() {

        override fun isMessageStyle(): Boolean {
            return true
        }
        override fun getSearchKey(): String {
            // Concatenates package and title, lowercases with the default locale, and removes
            // spaces only. For example, package com.app and title "Team Chat" give
            // "com.appteamchat"; a null title appends the text "null".
            return (packageName + title).lowercase(Locale.getDefault()).replace(" ", "")
        }
    }

    data class Messaging(
        val id: Int,
        val uid: Int?,
        val key: String?,
        val postTime: Long,
        val user: Int,
        val isGroup: Boolean,
        val tag: String?,
        val packageName: String,
        val title: String?,
        val items : List<NMessage> ,
        val selfDisplayName: String,
        ) : NotificationStyle() {

        override fun isMessageStyle(): Boolean {
            return true
        }
        override fun getSearchKey(): String {
            return (packageName + title).lowercase(Locale.getDefault()).replace(" ", "")
        }


    }

    /**
     * Single shared fallback that is not message-styled, so every undefined notification gets the
     * same fixed key.
     */
    object UndefinedStyle : NotificationStyle() {
        override fun isMessageStyle(): Boolean {
            return false
        }
        override fun getSearchKey(): String {
            return "undefined"
        }
    }
}
