/*
 * Gson adapter for java.sql.Timestamp that delegates to whatever adapter the Gson instance uses
 * for java.util.Date, converting between the two by millisecond value.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.reflect.TypeToken;

class SqlTimestampTypeAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.getRawType() == Timestamp.class) {
                // The Date adapter is looked up once for each created adapter, so Timestamps
                // follow the same date format as that Gson instance.
                return new SqlTimestampTypeAdapter(gson.getAdapter(Date.class));
            }
            return null;
        }
    };
    private final TypeAdapter dateAdapter;

    private SqlTimestampTypeAdapter(TypeAdapter dateAdapter2) {
        this.dateAdapter = dateAdapter2;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        writeTimestamp(jsonWriter, (Timestamp) value);
    }

    @Override
    public Timestamp read(JsonReader jsonReader) throws IOException {
        Date date = (Date) this.dateAdapter.read(jsonReader);
        // Copying getTime keeps whole milliseconds, and a JSON null from the delegate becomes null
        // here.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    public void writeTimestamp(JsonWriter jsonWriter, Timestamp timestamp) throws IOException {
        // A Timestamp is a java.util.Date, so it is written directly through the delegate.
        this.dateAdapter.write(jsonWriter, timestamp);
    }
}
