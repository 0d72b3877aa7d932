package app.data.db;

import app.widget.model.ConverterType;
import app.widget.model2.ConverterEntity;

/**
 * Every converter operation takes a continuation. The three setters find the row by id and change
 * one column.
 */
public interface WidgetDao2 {
    Object getConverterById(long id, wj.d_2<? super ConverterEntity> continuation);

    Object insertConverter(ConverterEntity converterEntity,
            wj.d_2<? super Long> continuation);

    Object setInputUnit(long id, String unit,
            UpdateContinuation continuation);

    Object setOutputUnit(long id, String unit,
            UpdateContinuation continuation);

    Object setConverterType(long id, ConverterType unit,
            UpdateContinuation continuation);

}
