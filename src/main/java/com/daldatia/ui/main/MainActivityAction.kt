/*
 * Defines the closed set of actions that the main screen's flows emit and collect. Actions without
 * data are singleton objects, so they compare by identity. The three classes define value equality
 * by hand. Because the class is sealed, a when over it can cover every case without an else
 * branch.
 */
package com.daldatia.ui.main

import android.net.Uri

sealed class MainActivityAction {

    object RefreshAction : MainActivityAction()
    object BackAction : MainActivityAction()

    /**
     * Has no fields, so any two ShowToast instances are equal and all share hash code 0, and its
     * toString always reports stringId=0.
     */
    class ShowToast : MainActivityAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowToast) return false

            return true
        }

        override fun hashCode(): Int {
            return 0.hashCode()
        }

        override fun toString(): String {
            return "ShowToast(stringId=0)"
        }
    }

    object TilesSelectedAction: MainActivityAction()

    /**
     * Two SubmitQuery values are equal only when both packageName and query match.
     */
    class SubmitQuery(val packageName: String, val query: String) : MainActivityAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitQuery) return false

            if (packageName != other.packageName) return false
            if (query != other.query) return false

            return true
        }

        /**
         * Multiplies by 31 before adding the query hash, so equal values hash alike and swapping
         * the two strings usually changes the result.
         */
        override fun hashCode(): Int {
            var result = packageName.hashCode()
            result = 31 * result + query.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubmitQuery(toPackage=$packageName, query=$query)"
        }
    }

    /**
     * Uses the same equality and hashing scheme as SubmitQuery, with uri in place of query; its
     * toString labels the uri as query.
     */
    class SubmitSearch(val packageName: String, val uri: Uri) : MainActivityAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitSearch) return false

            if (packageName != other.packageName) return false
            if (uri != other.uri) return false

            return true
        }

        override fun hashCode(): Int {
            var result = packageName.hashCode()
            result = 31 * result + uri.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubmitSearch(toPackage=$packageName, query=$uri)"
        }
    }

}
