package app.data.mapper;

import loader.LoaderContext;

import okhttp3.HttpUrl;

/**
 * Uses HttpUrl's string form, which is the URL as encoded.
 */
public final class HttpUrlToStringMapper implements Mapper<okhttp3.HttpUrl, java.lang.String> {
    @Override
    public final String map(HttpUrl data, LoaderContext context) {
        return data.toString();
    }
}
