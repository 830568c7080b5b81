/*
 * Gson adapter that converts java.sql.Time to and from 12-hour text in the hh:mm:ss a pattern.
 * JSON null reads as null, a null time writes as JSON null, and text that fails to parse raises
 * JsonSyntaxException.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.reflect.TypeToken;

final class SqlTimeTypeAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken typeToken) {
            // Only the exact class matches. For any other type the factory returns null, so Gson
            // asks its remaining factories.
            return typeToken.getRawType() == Time.class ? new SqlTimeTypeAdapter() : null;
        }
    };
    /**
     * Guarded by the synchronized read and writeTime methods, because the formatter keeps mutable
     * state.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeTypeAdapter() {
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        writeTime(jsonWriter, (Time) value);
    }

    @Override
    public synchronized Time read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // Only time-of-day fields are parsed. The millisecond value comes from the formatter's
            // default calendar and time zone.
            return new Time(this.timeFormat.parse(jsonReader.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public synchronized void writeTime(JsonWriter jsonWriter, Time time) throws IOException {
        jsonWriter.value(time == null ? null : this.timeFormat.format(time));
    }
}
