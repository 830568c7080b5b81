/*
 * Gson adapter that converts java.sql.Date to and from text in the MMM d, yyyy pattern. JSON null
 * reads as null, a null date writes as JSON null, and unparseable text becomes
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.reflect.TypeToken;

final class SqlDateTypeAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken typeToken) {
            // The raw type is compared with ==, so subclasses of java.sql.Date are not matched.
            // Other types get null, which lets Gson try its other factories.
            return typeToken.getRawType() == Date.class ? new SqlDateTypeAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat keeps mutable state, and read and writeDate are synchronized so one adapter
     * can be shared across threads. Month names follow the default locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        writeDate(jsonWriter, (Date) value);
    }

    @Override
    public synchronized Date read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            return new Date(this.dateFormat.parse(jsonReader.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public synchronized void writeDate(JsonWriter jsonWriter, Date date) throws IOException {
        jsonWriter.value(date == null ? null : this.dateFormat.format(date));
    }
}
