/*
 * Defines fifteen stateless variants of Option, each a final nested subclass that creates one
 * shared INSTANCE when it is first initialized. None of the variants overrides equals, so two
 * values match only when they are the same object, and comparisons hold only while every use goes
 * through the INSTANCE fields.
 */
package app.model4;

/**
 * Has no fields or methods, so a value carries meaning only through its subclass; callers tell
 * variants apart by instanceof or by comparing with an INSTANCE.
 */
public abstract class Option {

    public static final class OptionA extends Option {
        /**
         * The implicit public constructor still permits other OptionA objects, and those would not
         * equal this one.
         */
        public static final Option.OptionA INSTANCE = new Option.OptionA();
    }

    public static final class OptionB extends Option {
        public static final Option.OptionB INSTANCE = new Option.OptionB();
    }

    public static final class OptionC extends Option {
        public static final Option.OptionC INSTANCE = new Option.OptionC();
    }

    public static final class OptionD extends Option {
        public static final Option.OptionD INSTANCE = new Option.OptionD();
    }

    public static final class OptionE extends Option {
        public static final Option.OptionE INSTANCE = new Option.OptionE();
    }

    public static final class OptionF extends Option {
        public static final Option.OptionF INSTANCE = new Option.OptionF();
    }

    public static final class OptionG extends Option {
        public static final Option.OptionG INSTANCE = new Option.OptionG();
    }

    public static final class OptionH extends Option {
        public static final Option.OptionH INSTANCE = new Option.OptionH();
    }

    public static final class OptionI extends Option {
        public static final Option.OptionI INSTANCE = new Option.OptionI();
    }

    public static final class OptionJ extends Option {
        public static final Option.OptionJ INSTANCE = new Option.OptionJ();
    }

    public static final class OptionK extends Option {
        public static final Option.OptionK INSTANCE = new Option.OptionK();
    }

    public static final class OptionL extends Option {
        public static final Option.OptionL INSTANCE = new Option.OptionL();
    }

    public static final class OptionM extends Option {
        public static final Option.OptionM INSTANCE = new Option.OptionM();
    }

    public static final class OptionN extends Option {
        public static final Option.OptionN INSTANCE = new Option.OptionN();
    }

    public static final class OptionO extends Option {
        public static final Option.OptionO INSTANCE = new Option.OptionO();
    }

}
