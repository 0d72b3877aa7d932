/*
 * Coroutine body for a wheel picker. On each run it reads pickerState.e() and, when that returns a
 * value, calls a(9) on listState. create builds a fresh instance that shares the same pickerState
 * and listState, and invoke runs that new instance once.
 */
package app.ui.carousel;

import Fj.p_2;

import Zk.H_2;

import sj.B_2;
import sj.n_2;

@yj.e_2(
        f = "TimePicker.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.daldatia.design.system.components.picker.TimePickerKt$WheelPicker$4"
)
public final class WheelPickerContinuation extends yj.i_2 implements p_2 {
    public final Ii.a_2 pickerState;
    public final k0.a_2 listState;

    public WheelPickerContinuation(Ii.a_2 pickerState, k0.a_2 listState, wj.d_2<? super WheelPickerContinuation> continuation) {
        super(2, (wj.d_2) continuation);
        this.pickerState = pickerState;
        this.listState = listState;
    }

    @Override
    public final wj.d_2<B_2> create(Object value, wj.d_2<?> completion) {
        WheelPickerContinuation value1 = new WheelPickerContinuation(pickerState, listState, (wj.d_2) completion);
        return (wj.d_2<B_2>) (wj.d_2) value1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every invoke builds a new instance through create and runs it, so the receiver itself
        // only supplies the captured fields.
        return ((WheelPickerContinuation) (Object) this.create((H_2) p1, (wj.d_2) p2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        xj.a_2 suspended = xj.a_2.COROUTINE_SUSPENDED;

        // n_2.b is applied to the incoming result before any state is read; the body never
        // suspends, so suspended stays unused.
        n_2.b(result);
        Ii.m_2 picker = pickerState.e();
        Integer index;
        if (picker != null) {
            int value = picker.a();
            index = new Integer(value);
        } else {
            index = null;
        }
        // index serves only as a null test; the argument passed on is the constant 9, not the
        // picker's value.
        if (index != null) {
            listState.a(9);
        }
        return B_2.a;
    }
}
