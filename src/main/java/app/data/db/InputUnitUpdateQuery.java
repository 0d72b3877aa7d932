package app.data.db;

public final class InputUnitUpdateQuery extends h2.w_2 {
    public InputUnitUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The unit string comes first and the converter id second; other columns stay unchanged.
        return "UPDATE converters set inputUnit=? where id=?";
    }
}
