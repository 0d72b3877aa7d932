/*
 * Turns a shared atomic counter into a chunk number on each call, so every caller sharing the
 * counter gets consecutive, gap-free indices grouped by integer division.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

// Maps consecutive items to chunk numbers, 250 items per chunk.
public final class ChunkIndexFunction implements Function {

    public final AtomicInteger counter;

    public ChunkIndexFunction(AtomicInteger counter) {
        this.counter = counter;
    }

    @Override
    public Object apply(Object value) {
        String item = (String) value;
        // Integer division of the pre-increment value: counter values 0–249 give 0, 250 gives 1
        // and 499 gives 1. The atomic increment keeps the numbering gap-free across threads.
        return counter.getAndIncrement() / 250;
    }
}
