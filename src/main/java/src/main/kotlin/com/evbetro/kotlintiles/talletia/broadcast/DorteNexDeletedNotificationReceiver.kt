/*
 * Extends DorteNexDeletedReceiverBase and adds only an AppDependencies field, which must be
 * assigned before it is read.
 */
package com.evbetro.kotlintiles.talletia.broadcast

import app.insets.AppDependencies
import app.receivers.DorteNexDeletedReceiverBase

class DorteNexDeletedNotificationReceiver : DorteNexDeletedReceiverBase() {

  lateinit var scheduler: AppDependencies

}
