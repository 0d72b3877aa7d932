/*
 * Adapts a DataSource.Factory to DataSourceProvider by returning whatever the wrapped factory
 * creates; no decryption layer is added here.
 */
package app.data.holder;

import app.serialization.cache.DataSource;

public final class EncryptedDataSourceFactory implements DataSourceProvider {
    public final DataSource.Factory factory;

    public EncryptedDataSourceFactory(DataSource.Factory factory) {
        this.factory = factory;
    }

    @Override // app.data.holder.DataSourceProvider
    public final DataSource createDataSource() {
        return this.factory.createDataSource();
    }
}
