package app.data.db;

public final class OutputUnitUpdateQuery extends h2.w_2 {
    public OutputUnitUpdateQuery(h2.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The unit string comes first and the converter id second; other columns stay unchanged.
        return "UPDATE converters set outputUnit=? where id=?";
    }
}
