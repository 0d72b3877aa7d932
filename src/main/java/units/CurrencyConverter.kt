/*
 * Converts an amount from one currency to another by looking up both units of a ConverterEntity by
 * their short code and scaling the input by the ratio of the two entries' stored values. The
 * CurrencyCode enum is the single table of units. Each entry carries a display-name resource, a
 * short code, a mutable value used as the conversion factor, an active flag and a display symbol.
 * convert resolves the entity's unit strings against that table, activeUnits lists the entries
 * offered, and format turns a result into text.
 */
package units

import app.R
import app.currency.ConverterEntry
import app.currency.DoubleFormatter
import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity

/**
 * Holds no per-instance state beyond constants. The conversion factors live on the CurrencyCode
 * enum entries, which are process-wide singletons, so every CurrencyConverter instance reads the
 * same values.
 */
class CurrencyConverter() : ConverterEntry {

    /**
     * Constant tag that identifies this converter as the currency kind through the ConverterEntry
     * interface.
     */
    override val type: ConverterType = ConverterType.Currency
    /**
     * The name is a string resource id, not text, so callers have to resolve it through the app's
     * resources to show it.
     */
    private val nameResId = R.string.currency
    override val name: Int get() = nameResId

    /**
     * Because value is a var on an enum entry, assigning it changes the factor for every caller at
     * once, and convert reads whatever is stored at call time. Each entry below passes 1.0 as its
     * value and true as isActive. nameShort repeats the entry's own name, which is the string
     * convert compares against the entity's unit fields.
     */
    enum class CurrencyCode(
        override val nameFull: Int,
        override val nameShort: String, var value: Double,
        val isActive: Boolean, override val symbol: String = ""
    ) : ConverterUnit {
        AED(R.string.currency_aed, "AED", 1.0, true, "د.إ"),
        AFN(R.string.currency_afn, "AFN", 1.0, true, "؋"),
        ALL(R.string.currency_all, "ALL", 1.0, true, "Lek"),
        AMD(R.string.currency_amd, "AMD", 1.0, true, "֏"),
        ANG(R.string.currency_ang, "ANG", 1.0, true, "ƒ"),
        AOA(R.string.currency_aoa, "AOA", 1.0, true, "Kz"),
        ARS(R.string.currency_ars, "ARS", 1.0, true, "$"),
        AUD(R.string.currency_aud, "AUD", 1.0, true, "$"),
        AWG(R.string.currency_awg, "AWG", 1.0, true, "ƒ"),
        AZN(R.string.currency_azn, "AZN", 1.0, true, "₼"),
        BAM(R.string.currency_bam, "BAM", 1.0, true, "KM"),
        BBD(R.string.currency_bbd, "BBD", 1.0, true, "$"),
        BDT(R.string.currency_bdt, "BDT", 1.0, true, "৳"),
        BGN(R.string.currency_bgn, "BGN", 1.0, true, "лв"),
        BHD(R.string.currency_bhd, "BHD", 1.0, true, "د.ب"),
        BIF(R.string.currency_bif, "BIF", 1.0, true, "franc"),
        BMD(R.string.currency_bmd, "BMD", 1.0, true, "$"),
        BND(R.string.currency_bnd, "BND", 1.0, true, "$"),
        BOB(R.string.currency_bob, "BOB", 1.0, true, "\$b"),
        BRL(R.string.currency_brl, "BRL", 1.0, true, "R$"),
        BSD(R.string.currency_bsd, "BSD", 1.0, true, "$"),
        BTC(R.string.currency_btc, "BTC", 1.0, true, "₿"),
        BTN(R.string.currency_btn, "BTN", 1.0, true, "Nu."),
        BWP(R.string.currency_bwp, "BWP", 1.0, true, "P"),
        BYN(R.string.currency_byn, "BYN", 1.0, true, "Br"),
        BZD(R.string.currency_bzd, "BZD", 1.0, true, "BZ$"),
        CAD(R.string.currency_cad, "CAD", 1.0, true, "$"),
        CDF(R.string.currency_cdf, "CDF", 1.0, true, "Fc"),
        CHF(R.string.currency_chf, "CHF", 1.0, true, "CHF"),
        CLP(R.string.currency_clp, "CLP", 1.0, true, "$"),
        CNY(R.string.currency_cny, "CNY", 1.0, true, "¥"),
        COP(R.string.currency_cop, "COP", 1.0, true, "$"),
        CRC(R.string.currency_crc, "CRC", 1.0, true, "₡"),
        CUC(R.string.currency_cuc, "CUC", 1.0, true, "$"),
        CUP(R.string.currency_cup, "CUP", 1.0, true, "₱"),
        CVE(R.string.currency_cve, "CVE", 1.0, true, "$"),
        CZK(R.string.currency_czk, "CZK", 1.0, true, "Kč"),
        DJF(R.string.currency_djf, "DJF", 1.0, true, "Fdj"),
        DKK(R.string.currency_dkk, "DKK", 1.0, true, "kr"),
        DOP(R.string.currency_dop, "DOP", 1.0, true, "RD$"),
        DZD(R.string.currency_dzd, "DZD", 1.0, true, "دج"),
        EGP(R.string.currency_egp, "EGP", 1.0, true, "£"),
        ERN(R.string.currency_ern, "ERN", 1.0, true, "ናቕፋ"),
        ETB(R.string.currency_etb, "ETB", 1.0, true, "ብር"),
        EUR(R.string.currency_eur, "EUR", 1.0, true, "€"),
        FJD(R.string.currency_fjd, "FJD", 1.0, true, "$"),
        FKP(R.string.currency_fkp, "FKP", 1.0, true, "£"),
        GBP(R.string.currency_gbp, "GBP", 1.0, true, "£"),
        GEL(R.string.currency_gel, "GEL", 1.0, true, "₾"),
        GGP(R.string.currency_ggp, "GGP", 1.0, true, "£"),
        GHS(R.string.currency_ghs, "GHS", 1.0, true, "¢"),
        GIP(R.string.currency_gip, "GIP", 1.0, true, "£"),
        GMD(R.string.currency_gmd, "GMD", 1.0, true, "D"),
        GNF(R.string.currency_gnf, "GNF", 1.0, true, "GFr"),
        GTQ(R.string.currency_gtq, "GTQ", 1.0, true, "Q"),
        GYD(R.string.currency_gyd, "GYD", 1.0, true, "$"),
        HKD(R.string.currency_hkd, "HKD", 1.0, true, "$"),
        HNL(R.string.currency_hnl, "HNL", 1.0, true, "L"),
        HRK(R.string.currency_hrk, "HRK", 1.0, true, "kn"),
        HTG(R.string.currency_htg, "HTG", 1.0, true, "G"),
        HUF(R.string.currency_huf, "HUF", 1.0, true, "Ft"),
        IDR(R.string.currency_idr, "IDR", 1.0, true, "Rp"),
        ILS(R.string.currency_ils, "ILS", 1.0, true, "₪"),
        IMP(R.string.currency_imp, "IMP", 1.0, true, "£"),
        INR(R.string.currency_inr, "INR", 1.0, true, "₹"),
        IQD(R.string.currency_iqd, "IQD", 1.0, true, "د.ع"),
        IRR(R.string.currency_irr, "IRR", 1.0, true, "﷼"),
        ISK(R.string.currency_isk, "ISK", 1.0, true, "kr"),
        JEP(R.string.currency_jep, "JEP", 1.0, true, "£"),
        JMD(R.string.currency_jmd, "JMD", 1.0, true, "J$"),
        JOD(R.string.currency_jod, "JOD", 1.0, true, "د.ا"),
        JPY(R.string.currency_jpy, "JPY", 1.0, true, "¥"),
        KES(R.string.currency_kes, "KES", 1.0, true, "\u1265"),
        KGS(R.string.currency_kgs, "KGS", 1.0, true, "лв"),
        KHR(R.string.currency_khr, "KHR", 1.0, true, "៛"),
        KMF(R.string.currency_kmf, "KMF", 1.0, true, "franc"),
        KPW(R.string.currency_kpw, "KPW", 1.0, true, "₩"),
        KRW(R.string.currency_krw, "KRW", 1.0, true, "₩"),
        KWD(R.string.currency_kwd, "KWD", 1.0, true, "\u1265"),
        KYD(R.string.currency_kyd, "KYD", 1.0, true, "$"),
        KZT(R.string.currency_kzt, "KZT", 1.0, true, "лв"),
        LAK(R.string.currency_lak, "LAK", 1.0, true, "₭"),
        LBP(R.string.currency_lbp, "LBP", 1.0, true, "£"),
        LKR(R.string.currency_lkr, "LKR", 1.0, true, "₨"),
        LRD(R.string.currency_lrd, "LRD", 1.0, true, "$"),
        LSL(R.string.currency_lsl, "LSL", 1.0, true, "L"),
        LYD(R.string.currency_lyd, "LYD", 1.0, true, "LD"),
        MAD(R.string.currency_mad, "MAD", 1.0, true, ".د.م"),
        MDL(R.string.currency_mdl, "MDL", 1.0, true, "leu"),
        MGA(R.string.currency_mga, "MGA", 1.0, true, "Ar"),
        MKD(R.string.currency_mkd, "MKD", 1.0, true, "ден"),
        MMK(R.string.currency_mmk, "MMK", 1.0, true, "K"),
        MNT(R.string.currency_mnt, "MNT", 1.0, true, "₮"),
        MOP(R.string.currency_mop, "MOP", 1.0, true, "M$"),
        MRU(R.string.currency_mru, "MRU", 1.0, true, "UM"),
        MUR(R.string.currency_mur, "MUR", 1.0, true, "₨"),
        MVR(R.string.currency_mvr, "MVR", 1.0, true, ".ރ"),
        MWK(R.string.currency_mwk, "MWK", 1.0, true, "MK"),
        MXN(R.string.currency_mxn, "MXN", 1.0, true, "$"),
        MYR(R.string.currency_myr, "MYR", 1.0, true, "RM"),
        MZN(R.string.currency_mzn, "MZN", 1.0, true, "MT"),
        NAD(R.string.currency_nad, "NAD", 1.0, true, "$"),
        NGN(R.string.currency_ngn, "NGN", 1.0, true, "₦"),
        NIO(R.string.currency_nio, "NIO", 1.0, true, "C$"),
        NOK(R.string.currency_nok, "NOK", 1.0, true, "kr"),
        NPR(R.string.currency_npr, "NPR", 1.0, true, "रु"),
        NZD(R.string.currency_nzd, "NZD", 1.0, true, "$"),
        OMR(R.string.currency_omr, "OMR", 1.0, true, "﷼"),
        PAB(R.string.currency_pab, "PAB", 1.0, true, "B/."),
        PEN(R.string.currency_pen, "PEN", 1.0, true, "S/."),
        PGK(R.string.currency_pgk, "PGK", 1.0, true, "K"),
        PHP(R.string.currency_php, "PHP", 1.0, true, "₱"),
        PKR(R.string.currency_pkr, "PKR", 1.0, true, "₨"),
        PLN(R.string.currency_pln, "PLN", 1.0, true, "zł"),
        PYG(R.string.currency_pyg, "PYG", 1.0, true, "Gs"),
        QAR(R.string.currency_qar, "QAR", 1.0, true, "﷼"),
        RON(R.string.currency_ron, "RON", 1.0, true, "lei"),
        RSD(R.string.currency_rsd, "RSD", 1.0, true, "Дин."),
        RUB(R.string.currency_rub, "RUB", 1.0, true, "₽"),
        RWF(R.string.currency_rwf, "RWF", 1.0, true, "R₣"),
        SAR(R.string.currency_sar, "SAR", 1.0, true, "﷼"),
        SBD(R.string.currency_sbd, "SBD", 1.0, true, "$"),
        SCR(R.string.currency_scr, "SCR", 1.0, true, "₨"),
        SDG(R.string.currency_sdg, "SDG", 1.0, true, "ج.س"),
        SEK(R.string.currency_sek, "SEK", 1.0, true, "kr"),
        SGD(R.string.currency_sgd, "SGD", 1.0, true, "$"),
        SHP(R.string.currency_shp, "SHP", 1.0, true, "£"),
        SLL(R.string.currency_sll, "SLL", 1.0, true, "Le"),
        SOS(R.string.currency_sos, "SOS", 1.0, true, "S"),
        SPL(R.string.currency_spl, "SPL", 1.0, true, "Lu"),
        SRD(R.string.currency_srd, "SRD", 1.0, true, "$"),
        STN(R.string.currency_stn, "STN", 1.0, true, "Db"),
        SVC(R.string.currency_svc, "SVC", 1.0, true, "$"),
        SYP(R.string.currency_syp, "SYP", 1.0, true, "£"),
        SZL(R.string.currency_szl, "SZL", 1.0, true, "Li"),
        THB(R.string.currency_thb, "THB", 1.0, true, "฿"),
        TJS(R.string.currency_tjs, "TJS", 1.0, true, "SM"),
        TMT(R.string.currency_tmt, "TMT", 1.0, true, "m"),
        TND(R.string.currency_tnd, "TND", 1.0, true, "td"),
        TOP(R.string.currency_top, "TOP", 1.0, true, "T$"),
        TRY(R.string.currency_try, "TRY", 1.0, true, "₺"),
        TTD(R.string.currency_ttd, "TTD", 1.0, true, "TT$"),
        TVD(R.string.currency_tvd, "TVD", 1.0, true, "$"),
        TWD(R.string.currency_twd, "TWD", 1.0, true, "NT$"),
        TZS(R.string.currency_tzs, "TZS", 1.0, true, "Sh"),
        UAH(R.string.currency_uah, "UAH", 1.0, true, "₴"),
        UGX(R.string.currency_ugx, "UGX", 1.0, true, "Sh"),
        USD(R.string.currency_usd, "USD", 1.0, true, "$"),
        UYU(R.string.currency_uyu, "UYU", 1.0, true, "\$U"),
        UZS(R.string.currency_uzs, "UZS", 1.0, true, "лв"),
        VEF(R.string.currency_vef, "VEF", 1.0, true, "Bs"),
        VND(R.string.currency_vnd, "VND", 1.0, true, "₫"),
        VUV(R.string.currency_vuv, "VUV", 1.0, true, "VT"),
        WST(R.string.currency_wst, "WST", 1.0, true, "$"),
        XAF(R.string.currency_xaf, "XAF", 1.0, true, "franc"),
        XCD(R.string.currency_xcd, "XCD", 1.0, true, "$"),
        XDR(R.string.currency_xdr, "XDR", 1.0, true, "SDR"),
        XOF(R.string.currency_xof, "XOF", 1.0, true, "franc"),
        XPF(R.string.currency_xpf, "XPF", 1.0, true, "franc"),
        YER(R.string.currency_yer, "YER", 1.0, true, "﷼"),
        ZAR(R.string.currency_zar, "ZAR", 1.0, true, "R"),
        ZMW(R.string.currency_zmw, "ZMW", 1.0, true, "K"),
        ZWD(R.string.currency_zwd, "ZWD", 1.0, true, "Z$")
    }

    /**
     * Returns input expressed in the target currency. left picks the direction: true converts from
     * the entity's inputUnit to its outputUnit, and false converts the other way. With left true,
     * an inputUnit or outputUnit that matches no entry's nameShort leaves a null and makes the
     * call throw IllegalArgumentException.
     */
    override fun convert(converterEntity: ConverterEntity, input: Double, left: Boolean): Double {
        // Matching is exact, case-sensitive string equality on nameShort, so "usd" finds nothing.
        // The scan stops at the first hit.
        var ccInput: CurrencyCode? = null
        // values() allocates a fresh array on each call, and convert calls it up to four times per
        // conversion.
        for (code in CurrencyCode.values()) {
            if (code.nameShort == converterEntity.inputUnit) {
                ccInput = code
                break
            }
        }
        // Looked up independently of the source, so inputUnit and outputUnit may name the same
        // currency. In that case both variables hold one entry and the factor ratio is value over
        // itself.
        var ccOutput: CurrencyCode? = null
        for (code in CurrencyCode.values()) {
            if (code.nameShort == converterEntity.outputUnit) {
                ccOutput = code
                break
            }
        }

        // right direction
        if (!left) {
            // For the other direction the roles swap: the entity's outputUnit becomes the source
            // and its inputUnit the target. Each of these loops overwrites the earlier lookup
            // whenever it finds a match.
            for (code in CurrencyCode.values()) {
                if (code.nameShort == converterEntity.outputUnit) {
                    ccInput = code
                    break
                }
            }

            for (code in CurrencyCode.values()) {
                if (code.nameShort == converterEntity.inputUnit) {
                    ccOutput = code
                    break
                }
            }
        }

        // requireNotNull throws IllegalArgumentException on null and smart-casts both variables to
        // non-null, which lets the division below read value without safe calls.
        requireNotNull(ccOutput)
        requireNotNull(ccInput)
        // The result is input times the source factor over the target factor. With a source value
        // of 2.0, a target value of 4.0 and input 10, this gives 2.0 / 4.0 * 10 = 5.0. With every
        // entry left at 1.0, the result equals the input. A target value of 0.0 yields Infinity or
        // NaN rather than an exception, since this is floating-point division.
        return ccInput.value / ccOutput.value * input
    }

    /**
     * A getter, so each read filters the enum afresh and returns a new ArrayList in declaration
     * order, and changes to that list do not touch the enum. Every entry is declared active, so
     * the list currently holds all of them.
     */
    override val activeUnits: ArrayList<ConverterUnit> get() = CurrencyCode.values().filter { it.isActive }.toCollection(ArrayList())
    /**
     * Fixed at EUR. convert does not read it, since it derives the ratio from the two chosen
     * entries alone.
     */
    override val baseUnit: ConverterUnit = CurrencyCode.EUR
    /**
     * Fixed at USD. convert does not read it either.
     */
    override val defaultUnit: ConverterUnit = CurrencyCode.USD

    /**
     * Passes 2 as the first argument to DoubleFormatter.formatDecimal, where the temperature
     * converter passes 1.
     */
    override fun format(input: Double): String = DoubleFormatter.formatDecimal(2, input)

}
