package app.data.db;

import app.widget.model2.CalculatorEntity;

public final class CalculatorInsertAdapter extends h2.h_2 {
    @Override
    public final String b() {
        // OR REPLACE overwrites a row that has the same id, so saving one id twice leaves one row.
        return "INSERT OR REPLACE INTO `calculator` (`id`,`lastExpression`,`currentExpression`) VALUES (?,?,?)";
    }

    @Override
    public final void d(l2.f_2 statement, Object item) {
        CalculatorEntity calculatorEntity = (CalculatorEntity) item;
        statement.t0(1, calculatorEntity.id);
        String lastExpression = calculatorEntity.lastExpression;
        if (lastExpression == null) {
            statement.I0(2);
        } else {
            statement.e0(2, lastExpression);
        }
        String currentExpression = calculatorEntity.currentExpression;
        if (currentExpression == null) {
            statement.I0(3);
        } else {
            statement.e0(3, currentExpression);
        }
    }

    public CalculatorInsertAdapter(h2.p_2 database, int kind) {
        super(database, kind);
    }
}
