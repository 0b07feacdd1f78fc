/*
 * Maps each SDK barcode format to a case number read at the constant's ordinal, with its own
 * numbering separate from the tables in BarcodeFormatMaps. Nineteen constants are set, numbered 1
 * to 19 in the order of the lines below.
 */
package app.barcode;

/**
 * Switch table over the ordinals of the SDK barcode formats.
 */
public final class BarcodeFormatSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index; a constant not assigned below
     * would read 0.
     */
    public static final int[] $SwitchMap$io$gallero$sdk$barcode$entity$a_2 = new int[io.gallero.sdk.barcode.entity.BarcodeFormat.values().length];

    static {
        // ALL_FORMATS, MAXICODE, RSS_14, RSS_EXPANDED, UPC_EAN_EXTENSION and UNKNOWN take 1 to 6,
        // ahead of the other formats, which follow in alphabetical order from AZTEC on.
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.ALL_FORMATS.ordinal()] = 1;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.MAXICODE.ordinal()] = 2;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.RSS_14.ordinal()] = 3;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.RSS_EXPANDED.ordinal()] = 4;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_EAN_EXTENSION.ordinal()] = 5;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.UNKNOWN.ordinal()] = 6;
        // AZTEC takes 7 here but 1 and 2 in the BarcodeFormatMaps tables, so a number read from
        // one table must not be matched against another table's numbering.
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.AZTEC.ordinal()] = 7;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODABAR.ordinal()] = 8;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_39.ordinal()] = 9;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_93.ordinal()] = 10;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.CODE_128.ordinal()] = 11;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.DATA_MATRIX.ordinal()] = 12;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.EAN_8.ordinal()] = 13;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.EAN_13.ordinal()] = 14;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.ITF.ordinal()] = 15;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.PDF_417.ordinal()] = 16;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.QR_CODE.ordinal()] = 17;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_A.ordinal()] = 18;
        $SwitchMap$io$gallero$sdk$barcode$entity$a_2[io.gallero.sdk.barcode.entity.BarcodeFormat.UPC_E.ordinal()] = 19;
    }
}
