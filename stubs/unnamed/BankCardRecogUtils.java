package unnamed;

import android.content.Context;

/**
 * Stand-in for the bank-card scanner's recognition kernel (com.dalbelia's OCR, a device, not
 * rebuilt): no kernel is here, so a frame never yields a card: recognize answers code -1 with no
 * number, and no edge of the card is found.
 */
public class BankCardRecogUtils {

    public BankCardRecogUtils(Context context) {
    }

    /** The kernel's key for a developer code: the code as it is. */
    public String resolveDevCode(String devCode) {
        return devCode == null ? "" : devCode;
    }

    /**
     * Recognises a preview frame: {code, number, bank}; code -1: no card. cutParam gets the four
     * edges found (none).
     */
    public String[] recognize(byte[] data, int width, int height, int[] cutParam, int[] outLength, int[] colorData,
                              String devCode) {
        for (int i = 0; i < cutParam.length; i++) {
            cutParam[i] = 0;
        }
        outLength[0] = 0;
        return new String[]{"-1", "", ""};
    }
}
