package com.evbetro.bllocjavatree.data.databases.servicessettings;

import h2.p_2;

/**
 * Abstract, and declares no members of its own.
 */
abstract class ServiceSettingsDatabase extends p_2 {

    public ServiceSettingsDatabase() {}

}
