/*
 * Declares access to converter rows: read one by id, insert one and get its id back, and set its
 * input unit, output unit or type by id. Each method takes a continuation and returns Object, the
 * form a Kotlin suspend function has when seen from Java.
 */
package app.data.db;

import kotlin.coroutines.Continuation;

import app.widget.model.ConverterType;
import app.widget.model2.ConverterEntity;

public interface WidgetDao2 {
    Object getConverterById(long id, Continuation<? super ConverterEntity> continuation);

    Object insertConverter(ConverterEntity converterEntity,
            Continuation<? super Long> continuation);

    Object setInputUnit(long id, String unit,
            Continuation<? super kotlin.Unit> continuation);

    Object setOutputUnit(long id, String unit,
            Continuation<? super kotlin.Unit> continuation);

    Object setConverterType(long id, ConverterType unit,
            Continuation<? super kotlin.Unit> continuation);

}
