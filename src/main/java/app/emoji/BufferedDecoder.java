/*
 * Keeps a pool of ten input buffers and two output buffers. d() lends one input, and a() either
 * recycles it or queues it in a priority queue ordered by compareTo. b() sets currentTime. c()
 * then drains queued inputs whose g is not past currentTime, calls the subclass hooks dropInput
 * and isOutputReady, and fills an output. Output buffers return to the pool through their own h().
 * flush() puts every queued or lent input back.
 */
package app.emoji;

import Eg.b0_2;

import Ld.h_2;
import Ld.i_2;
import Ld.k_2;
import Ld.l_2;

import Yd.K_2;

import ed.f_2;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import m0.d_2;

/**
 * Base decoder that orders queued input buffers by time and sequence number and hands out pooled output buffers.
 */
public abstract class BufferedDecoder implements h_2 {
    /**
     * Free input buffers. d() takes from the front, and a(), c() and flush() add to the end.
     */
    public final ArrayDeque<QueuedInputBuffer> availableInputs;
    public final ArrayDeque<l_2> availableOutputs;
    /**
     * The buffer lent by d() that has not yet come back through a() or flush(). a() requires its
     * argument to be this same object.
     */
    public QueuedInputBuffer pendingInput;
    public final PriorityQueue<QueuedInputBuffer> queuedInputs;
    /**
     * Stamped onto each queued input so that inputs with equal g keep their arrival order. flush()
     * resets it to 0.
     */
    public long nextSequence;
    public long currentTime;

    public BufferedDecoder() {

        availableInputs = new ArrayDeque<>();
        // Ten input buffers, so d() returns null once all ten are lent or queued.
        for (int i = 0; i < 10; i++) {
            availableInputs.add (new QueuedInputBuffer());
        }

        int i = 0;

        availableOutputs = new ArrayDeque<>();
        // Two output buffers. Each gets an EmojiCallback targeting this decoder, which lets its
        // h() put it back into availableOutputs.
        while (i < 2) {
            EmojiCallback callback = new EmojiCallback(this);
            PooledOutputBuffer buffer = new PooledOutputBuffer();
            buffer.recycler = callback;
            availableOutputs.add(buffer);
            i++;
        }
        queuedInputs = new PriorityQueue<>();
    }

    public abstract b0_2 getDecoderFormat();

    @Override
    public final Object d() throws f_2 {
        d_2.j(pendingInput == null);
        if (availableInputs.isEmpty()) {
            return null;
        } else {
            QueuedInputBuffer buffer = availableInputs.pollFirst();
            pendingInput = buffer;
            return buffer;
        }
    }

    @Override
    public final void a(k_2 inputBuffer) throws f_2 {
        d_2.f(inputBuffer == pendingInput);
        QueuedInputBuffer next = (QueuedInputBuffer) inputBuffer;
        // When c(Integer.MIN_VALUE) holds, the input goes straight back to the free pool. It is
        // never queued and uses no sequence number.
        if (next.c(Integer.MIN_VALUE)) {

            next.h();
            availableInputs.add(next);
        } else {
            // Post-increment, for example: with nextSequence at 2, this buffer gets 2 and the
            // counter becomes 3.
            next.sequenceNumber = nextSequence++;
            queuedInputs.add(next);
        }
        pendingInput = null;
    }

    @Override
    public final void b(long timeUs) {
        currentTime = timeUs;
    }

    @Override
    public l_2 c() throws i_2 {
        // Checking the output pool first means no input is consumed unless an output could be
        // paired with it.
        if (availableOutputs.isEmpty()) {
            return null;
        }

        while (!queuedInputs.isEmpty()) {

            QueuedInputBuffer next = queuedInputs.peek();
            int ignored = K_2.a;

            // The head stays queued, so a later b() with a larger time can release it.
            if (next.g > currentTime) {

                // The peeked input is too far in the future.
                return null;
            }

            QueuedInputBuffer buffer = queuedInputs.poll();
            // Inputs with c(4) skip dropInput and getDecoderFormat. They yield an output marked
            // with b(4).
            if (buffer.c(4)) {

                l_2 output = availableOutputs.pollFirst();
                output.b(4);

                buffer.h();
                availableInputs.add(buffer);

                return output;
            }

            // When isOutputReady is false, the input is recycled and the loop moves to the next
            // queued input. One call can therefore consume several inputs before it returns an
            // output.
            dropInput(buffer);
            if (!isOutputReady()) {

                buffer.h();
                availableInputs.add(buffer);

                continue;
            }

            b0_2 format = getDecoderFormat();

            l_2 output = availableOutputs.pollFirst();
            // The output takes the input's g, the subclass format and Long.MAX_VALUE. The input is
            // then returned to the free pool.
            output.i(buffer.g, format, Long.MAX_VALUE);

            buffer.h();
            availableInputs.add(buffer);

            return output;
        }

        // There is no input data to decode.
        return null;
    }

    public abstract void dropInput(QueuedInputBuffer buffer);

    public abstract boolean isOutputReady();

    @Override
    public void flush() {
        // Only inputs are reclaimed. Output buffers already handed out stay out until their h()
        // returns them.
        nextSequence = 0;
        currentTime = 0;
        while (!queuedInputs.isEmpty()) {
            QueuedInputBuffer queued = queuedInputs.poll();
            int ignored = K_2.a;
            queued.h();
            availableInputs.add(queued);
        }

        QueuedInputBuffer buffer = pendingInput;
        if (buffer != null) {
            buffer.h();

            availableInputs.add(buffer);
            pendingInput = null;
        }
    }

    @Override
    public void release() {
    }

    /**
     * Buffer inserted in the availableInputs queue
     */
    public static final class QueuedInputBuffer extends k_2 implements Comparable {
        public long sequenceNumber;

        @Override
        public final int compareTo(Object other) {
            // Casting throws ClassCastException for any other type. Ordering example: A(g=100, seq
            // 0), B(g=100, seq 1) and C(g=50, seq 2, c(4) true) sort as A, B, C.
            other = (QueuedInputBuffer) other;

            if (c(4) != ((QueuedInputBuffer) other).c(4)) {

                // A buffer with flag 4 set sorts after one without it.
                return c(4) ? 1 : -1;
            } else {

                // Normal comparison by time and sequence number.
                long diff = g - ((QueuedInputBuffer) other).g;
                if (diff == 0) {
                    diff = this.sequenceNumber - ((QueuedInputBuffer) other).sequenceNumber;
                    if (diff == 0) {
                        return 0;
                    }
                }
                return diff > 0 ? 1 : -1;
            }
        }
    }

    /**
     * Buffer added to the availableOutput pool
     */
    public static final class PooledOutputBuffer extends l_2 {
        public ed.h_2.a_2<PooledOutputBuffer> recycler;

        @Override
        public final void h() {
            ((EmojiCallback) ((ed.h_2.a_2) recycler)).getClass();
            // This requires recycler to be an EmojiCallback whose target is a BufferedDecoder.
            // Otherwise the casts throw. c and e are cleared before the buffer rejoins the pool.
            BufferedDecoder decoder = ((BufferedDecoder) ((EmojiCallback) (ed.h_2.a_2) recycler).target);
            decoder.getClass();
            c = 0;
            e = null;
            decoder.availableOutputs.add(this);
        }
    }
}
