package kernal.bankcard.android;

/**
 * Stand-in for the bank-card OCR kernel (a device, not rebuilt): the kernel isn't here, so
 * starting it fails (a non-zero code) and nothing is recognised.
 */
public class BankCardAPI {
    public static final int NOT_AVAILABLE = -1;

    public int WTInitCardKernal(String path, int licenseType) {
        return NOT_AVAILABLE;
    }

    public String GetKernalVersion() {
        return "";
    }

    public void WTSetROI(int[] region, int width, int height) {
    }

    public void WTUnInitCardKernal() {
    }
}
