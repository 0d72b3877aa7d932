/*
 * Declares an empty interface with no methods for the service settings package.
 */
package com.evbetro.bllocjavatree.data.databases.servicessettings;

public interface ServiceSettingDao {

}
