/*
 * Detects at class load whether java.sql.Date is available. If it is, the class publishes Gson
 * date types and adapter factories for java.sql.Date, Time and Timestamp through static fields; if
 * not, every field stays null and sqlTypesSupported is false. Callers should check
 * sqlTypesSupported before using the fields.
 */
package sqltypes;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

public abstract class SqlTypes {
    public static DefaultDateTypeAdapter.DateType dateFactory = null;
    public static TypeAdapterFactory dateTypeAdapterFactory = null;
    public static final boolean sqlTypesSupported;
    public static DefaultDateTypeAdapter.DateType timestampFactory = null;
    public static TypeAdapterFactory timeTypeAdapterFactory = null;
    public static TypeAdapterFactory timestampTypeAdapterFactory = null;

    // The java.sql adapters are set up only when java.sql.Date can be loaded.
    static {
        boolean supported;
        try {
            // Loading by name turns an absent class into a ClassNotFoundException, caught below,
            // rather than an error escaping the initializer.
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException unused) {
            supported = false;
        }
        sqlTypesSupported = supported;
        if (supported) {
            dateFactory = new DefaultDateTypeAdapter.DateType(Date.class) {
                @Override
                protected Date deserialize(java.util.Date date) {
                    // Converts the java.util.Date that Gson parsed into a java.sql.Date with the
                    // same millisecond value.
                    return new Date(date.getTime());
                }
            };
            timestampFactory = new DefaultDateTypeAdapter.DateType(Timestamp.class) {
                @Override
                protected Timestamp deserialize(java.util.Date date) {
                    // Same conversion for Timestamp, so nanos beyond the millisecond are zero.
                    return new Timestamp(date.getTime());
                }
            };
            dateTypeAdapterFactory = SqlDateTypeAdapter.FACTORY;
            timeTypeAdapterFactory = SqlTimeTypeAdapter.FACTORY;
            timestampTypeAdapterFactory = SqlTimestampTypeAdapter.FACTORY;
        } else {
            dateFactory = null;
            timestampFactory = null;
            dateTypeAdapterFactory = null;
            timeTypeAdapterFactory = null;
            timestampTypeAdapterFactory = null;
        }
    }
}
