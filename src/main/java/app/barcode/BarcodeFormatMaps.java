/*
 * Holds three lookup tables that turn a barcode format enum constant into a small case number,
 * read from the table at the constant's ordinal. Two tables key on the SDK format enum and one on
 * the ZXing format enum. The first SDK table and the ZXing table give the same number to
 * same-named formats, while the third table numbers the SDK enum differently. All three are filled
 * once in the static initializer.
 */
package app.barcode;

/**
 * Switch tables over the ordinals of the SDK and decoder barcode formats.
 */
public final class BarcodeFormatMaps {
    /**
     * Indexed by SDK format ordinal and sized by values().length, so every ordinal is in range.
     * ALL_FORMATS and UNKNOWN are not assigned and stay 0, which matches none of the numbers 1 to
     * 17.
     */
    public static final int[] $SwitchMap$io$gallero$sdk$barcode$entity$a_2 = new int[io.gallero.sdk.barcode.entity.BarcodeFormat.values().length];
    /**
     * Indexed by ZXing format ordinal; created in the static block rather than at its declaration,
     * after the table above has been sized by its own initializer.
     */
    public static final int[] $SwitchMap$c$g$e$a_2;
    /**
     * Second table over the SDK ordinals, covering ALL_FORMATS and UNKNOWN as well, numbered 1 to
     * 19.
     */
    public static final int[] $SwitchMap$io$gallero$sdk$barcode$entity$a_2$;

    static {
        // Numbers follow the order of these lines, not the enum's ordinals; for example, whatever
        // ordinal AZTEC has, the cell at that ordinal holds 1.
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.AZTEC.ordinal()] = 1;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODABAR.ordinal()] = 2;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_39.ordinal()] = 3;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_93.ordinal()] = 4;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_128.ordinal()] = 5;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.DATA_MATRIX.ordinal()] = 6;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.EAN_8.ordinal()] = 7;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.EAN_13.ordinal()] = 8;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.ITF.ordinal()] = 9;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.MAXICODE.ordinal()] = 10;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.PDF_417.ordinal()] = 11;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.QR_CODE.ordinal()] = 12;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.RSS_14.ordinal()] = 13;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.RSS_EXPANDED.ordinal()] = 14;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_A.ordinal()] = 15;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_E.ordinal()] = 16;
        // Seventeen formats are set here; any SDK constant not named keeps 0, so a lookup returns
        // 0 for it.
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_EAN_EXTENSION.ordinal()] = 17;
        // Allocated to ZXing's own enum length, since its ordinals are independent of the SDK
        // enum's.
        $SwitchMap$c$g$e$a_2 = new int[com.google.zxing.BarcodeFormat.values().length];
        // Same numbering as the SDK table for each same-named format, e.g. QR_CODE is 12 in both,
        // so one case number names one format across the two enums.
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.AZTEC.ordinal()] = 1;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.CODABAR.ordinal()] = 2;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.CODE_39.ordinal()] = 3;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.CODE_93.ordinal()] = 4;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.CODE_128.ordinal()] = 5;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.DATA_MATRIX.ordinal()] = 6;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.EAN_8.ordinal()] = 7;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.EAN_13.ordinal()] = 8;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.ITF.ordinal()] = 9;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.MAXICODE.ordinal()] = 10;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.PDF_417.ordinal()] = 11;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.QR_CODE.ordinal()] = 12;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.RSS_14.ordinal()] = 13;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.RSS_EXPANDED.ordinal()] = 14;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.UPC_A.ordinal()] = 15;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.UPC_E.ordinal()] = 16;
        $SwitchMap$c$g$e$a_2[com.google.zxing.BarcodeFormat.UPC_EAN_EXTENSION.ordinal()] = 17;
        // Reuses the SDK enum length but renumbers: ALL_FORMATS takes 1, shifting every listed
        // format up by one, so AZTEC reads 2 here and 1 in the first table.
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$ = new int[io.gallero.sdk.barcode.entity.BarcodeFormat.values().length];
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.ALL_FORMATS.ordinal()] = 1;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.AZTEC.ordinal()] = 2;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.CODABAR.ordinal()] = 3;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_39.ordinal()] = 4;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_93.ordinal()] = 5;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_128.ordinal()] = 6;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.DATA_MATRIX.ordinal()] = 7;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.EAN_8.ordinal()] = 8;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.EAN_13.ordinal()] = 9;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.ITF.ordinal()] = 10;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.MAXICODE.ordinal()] = 11;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.PDF_417.ordinal()] = 12;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.QR_CODE.ordinal()] = 13;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.RSS_14.ordinal()] = 14;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.RSS_EXPANDED.ordinal()] = 15;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_A.ordinal()] = 16;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_E.ordinal()] = 17;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_EAN_EXTENSION.ordinal()] = 18;
        // UNKNOWN ends the list at 19; with ALL_FORMATS included, no constant named in the first
        // SDK table is left at 0 here.
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2$[io.gallero.sdk.barcode.entity.BarcodeFormat.UNKNOWN.ordinal()] = 19;
    }
}
