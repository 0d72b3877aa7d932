package app.data.db;

import app.widget.model.ConverterType;
import app.widget.model2.ConverterEntity;

import com.daldatia.data.local.FoundationDatabase;

public final class ConverterInsertionAdapter extends h2.h_2 {
    public final WidgetDaoImpl2 dao;

    public ConverterInsertionAdapter(WidgetDaoImpl2 dao, FoundationDatabase database) {
        super(database, 1);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // An id of 0 becomes NULL through nullif. OR REPLACE overwrites a row whose id conflicts.
        return "INSERT OR REPLACE INTO `converters` (`id`,`converterType`,`inputUnit`,`outputUnit`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object converter) {
        ConverterEntity converterEntity = (ConverterEntity) converter;
        statement.t0(1, converterEntity.id);
        ConverterType converterType = converterEntity.converterType;
        if (converterType == null) {
            statement.I0(2);
        } else {
            // The type is stored as the string from unitToString, which stringToUnit must be able
            // to read back.
            statement.e0(2, WidgetDaoImpl2.unitToString(this.dao, converterType));
        }
        String inputUnit = converterEntity.inputUnit;
        // inputUnit and outputUnit are both nullable, and each null takes the I0 branch.
        if (inputUnit == null) {
            statement.I0(3);
        } else {
            statement.e0(3, inputUnit);
        }
        String outputUnit = converterEntity.outputUnit;
        if (outputUnit == null) {
            statement.I0(4);
        } else {
            statement.e0(4, outputUnit);
        }
    }
}
