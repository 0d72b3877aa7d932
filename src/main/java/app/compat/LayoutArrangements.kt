/*
 * Exposes eight stateless callable singletons, each taking a list and two Ints and returning the
 * result of measureFlexible. Each singleton passes its own main-size and cross-size functions plus
 * two Orientation values. The first word of each name picks the first Orientation; the second
 * word, or the first repeated when there is only one, picks the second. The properties return
 * these same singletons, so every caller shares one instance and nothing is stored between calls.
 */
package app.compat

object LayoutArrangements {
    val horizontalSpacer : HorizontalSpacer
        get() = HorizontalSpacer

    val verticalHorizontalSpacer : VerticalHorizontalSpacer
        get() = VerticalHorizontalSpacer

    val horizontalVerticalSpacer : HorizontalVerticalSpacer
        get() = HorizontalVerticalSpacer

    val verticalArranger : VerticalArranger
        get() = VerticalArranger

    val horizontalArranger : HorizontalArranger
        get() = HorizontalArranger

    val verticalHorizontalArranger : VerticalHorizontalArranger
        get() = VerticalHorizontalArranger

    val horizontalVerticalArranger : HorizontalVerticalArranger
        get() = HorizontalVerticalArranger

    val verticalSpacer : VerticalSpacer
        get() = VerticalSpacer

    /**
     * Passes Horizontal then Vertical, unlike HorizontalArranger, which passes Horizontal twice.
     */
    object HorizontalVerticalArranger : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, HorizontalVerticalArrangerMainSize, HorizontalVerticalArrangerCrossSize, p1, p2, Orientation.Horizontal, Orientation.Vertical)
        }
    }

    object HorizontalArranger : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, HorizontalArrangerMainSize, HorizontalArrangerCrossSize, p1, p2, Orientation.Horizontal, Orientation.Horizontal)
        }
    }

    /**
     * Uses the same orientation pair as HorizontalVerticalArranger. The two differ only in the
     * main-size and cross-size functions they pass.
     */
    object HorizontalVerticalSpacer : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, HorizontalVerticalSpacerMainSize, HorizontalVerticalSpacerCrossSize, p1, p2, Orientation.Horizontal, Orientation.Vertical)
        }
    }

    object HorizontalSpacer : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, HorizontalSpacerMainSize, HorizontalSpacerCrossSize, p1, p2, Orientation.Horizontal, Orientation.Horizontal)
        }
    }

    object VerticalSpacer : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, VerticalSpacerMainSize, VerticalSpacerCrossSize, p1, p2, Orientation.Vertical, Orientation.Vertical)
        }
    }

    /**
     * Mirrors HorizontalVerticalArranger, passing Vertical first and Horizontal second.
     */
    object VerticalHorizontalArranger : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, VerticalHorizontalArrangerMainSize, VerticalHorizontalArrangerCrossSize, p1, p2, Orientation.Vertical, Orientation.Horizontal)
        }
    }

    object VerticalArranger : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, VerticalArrangerMainSize, VerticalArrangerCrossSize, p1, p2, Orientation.Vertical, Orientation.Vertical)
        }
    }

    /**
     * Shares its orientations with VerticalHorizontalArranger but passes the spacer's own size
     * functions.
     */
    object VerticalHorizontalSpacer : (List<Any>, Int, Int) -> Any {
        override operator fun invoke(p0: List<Any>, p1: Int, p2: Int): Any {
            return measureFlexible(p0, VerticalHorizontalSpacerMainSize, VerticalHorizontalSpacerCrossSize, p1, p2, Orientation.Vertical, Orientation.Horizontal)
        }
    }
}
