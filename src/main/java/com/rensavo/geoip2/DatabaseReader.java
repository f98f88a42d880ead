/*
 * Wraps a MaxMind Reader, built from a stream and an optional node cache, and answers only country
 * queries. The record found for an address is read as a map, and its country's iso_code becomes
 * the CountryResponse. The Builder collects the stream and cache, and build() opens the reader.
 * close() releases the reader.
 */
package com.rensavo.geoip2;

import com.maxmind.db.NodeCache;
import com.maxmind.db.Reader;
import com.rensavo.geoip2.exception.AddressNotFoundException;
import com.rensavo.geoip2.model.CountryResponse;
import com.rensavo.geoip2.record.Country;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Map;

/**
 * Country lookups in a MaxMind DB (.mmdb) file, read through com.maxmind.db.Reader.
 */
public final class DatabaseReader implements Closeable {
    private final Reader reader;

    private DatabaseReader(Builder builder) throws IOException {
        reader = new Reader(builder.stream, builder.cache);
    }

    /**
     * Throws AddressNotFoundException when the database has no record for the address.
     */
    public CountryResponse country(InetAddress ipAddress) throws IOException, AddressNotFoundException {
        // Decoding as Map yields the record as nested maps; a null result means no network in the
        // database covers the address.
        Map<?, ?> record = reader.get(ipAddress, Map.class);
        if (record == null) {
            throw new AddressNotFoundException("The address " + ipAddress.getHostAddress() + " is not in the database.");
        }
        Object country = record.get("country");
        // A record with no country map, or a country without iso_code, gives a Country whose code
        // is null rather than an error.
        String isoCode = country instanceof Map ? (String) ((Map<?, ?>) country).get("iso_code") : null;
        return new CountryResponse(new Country(isoCode));
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    public static final class Builder {
        final InputStream stream;
        NodeCache cache;
        Reader.FileMode fileMode = Reader.FileMode.MEMORY_MAPPED;

        /** A stream is always read whole into memory. */
        public Builder(InputStream source) {
            stream = source;
        }

        public Builder withCache(NodeCache cache) {
            this.cache = cache;
            return this;
        }

        public Builder fileMode(Reader.FileMode mode) {
            fileMode = mode;
            return this;
        }

        public DatabaseReader build() throws IOException {
            return new DatabaseReader(this);
        }
    }
}
