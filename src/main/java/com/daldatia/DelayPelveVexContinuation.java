/*
 * Holds state for a suspended delayPelveVex call in MainActivity: the resumed result and a step
 * label.
 */
package com.daldatia;

@yj.e_2(c = "com.daldatia.MainActivity", f = "MainActivity.kt", l = {347}, m = "delayPelveVex")
public final class DelayPelveVexContinuation extends yj.c_2 {

    public Object result;
    public int label;
    public MainActivity owner;

    public final MainActivity activity;

    public DelayPelveVexContinuation(MainActivity mainActivity, wj.d_2<? super DelayPelveVexContinuation> continuation) {
        super((wj.d_2) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering refreshWhenReady with this same object,
        // marking the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.refreshWhenReady(this.activity, this);
    }

}
