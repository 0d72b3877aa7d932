package app.data.db;

public final class ConverterTypeUpdateQuery extends h2.w_2 {
    public ConverterTypeUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The type string comes first; the converter id is the second parameter.
        return "UPDATE converters set converterType=? where id=?";
    }
}
