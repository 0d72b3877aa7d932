/*
 * Turns an OkHttp HttpUrl into its string form through toString, and ignores the Options.
 */
package app.data.mapper;

import coil.request.Options;

import okhttp3.HttpUrl;

public final class HttpUrlToStringMapper implements Mapper<okhttp3.HttpUrl, java.lang.String> {
    @Override
    public final String map(HttpUrl data, Options context) {
        return data.toString();
    }
}
