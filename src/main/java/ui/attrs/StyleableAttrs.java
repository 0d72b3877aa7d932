package ui.attrs;

/**
 * Every array here is in ascending order; keep new values in place to preserve it. The fields are
 * final but the arrays are not: each field is one shared array, so a write to any element is seen
 * by every reader of that field.
 */
public final class StyleableAttrs {
    /**
     * Twenty-one values, contiguous after the first two, so a value added in the middle shifts
     * every later position.
     */
    public static final int[] attrSetA = {2130968677, 2130968782, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809,
            2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
            2130968819, 2130968820, 2130968821, 2130968822, 2130968823};
    public static final int[] attrSetB = {2130969713, 2130969714};
    public static final int[] attrSetC = {2130968850};
    public static final int[] attrSetD = {2130969189, 2130969191, 2130969192, 2130969193, 2130969194};
    public static final int[] attrSetE = {2130968998};
    public static final int[] attrSetF = {2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903,
            2130969904};
    public static final int[] attrSetG = {2130969799, 2130969806, 2130969807};
    public static final int[] attrSetH = {2130968716, 2130968717, 2130968718, 2130968719};
    public static final int[] attrSetI = {2130968745, 2130968746, 2130968747, 2130968748, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251};
    public static final int[] attrSetJ = {2130969324, 2130969325, 2130969326, 2130969327};
    public static final int[] attrSetK = {2130968703, 2130968704, 2130968705, 2130968706, 2130969332, 2130969333, 2130969334,
            2130969335};
    public static final int[] attrSetL = {2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499,
            2130969500, 2130969501};
    public static final int[] attrSetM = {2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538,
            2130969539};
    public static final int[] attrSetN = {2130969701, 2130969702, 2130969703, 2130969704};
    public static final int[] attrSetO = {2130969818, 2130969819, 2130969820, 2130969821};
    /**
     * Three separate contiguous runs; the order across runs is ascending too.
     */
    public static final int[] attrSetP = {2130969800, 2130969801, 2130969802, 2130969803, 2130969808, 2130969809, 2130969810,
            2130969811, 2130970174, 2130970175, 2130970176, 2130970177};
    public static final int[] attrSetQ = {2130969868, 2130969871, 2130969872, 2130969873, 2130969874, 2130970240, 2130970241,
            2130970242, 2130970243};
    public static final int[] attrSetR = {2130969298, 2130969314, 2130969315, 2130969316, 2130969317, 2130969875, 2130969876,
            2130969877, 2130969878, 2130970244, 2130970245, 2130970246, 2130970247};
    public static final int[] attrSetS = {2130969879, 2130969880, 2130969881, 2130969882, 2130970248, 2130970249, 2130970250,
            2130970251};
    public static final int[] attrSetT = {2130969503, 2130969504, 2130969505, 2130969506, 2130970131, 2130970132, 2130970133,
            2130970134};
    public static final int[] attrSetU = {2130969603, 2130969620};
    public static final int[] attrSetV = {2130968683, 2130969151, 2130969198, 2130969698, 2130969861, 2130970185, 2130970186,
            2130970255};
}
