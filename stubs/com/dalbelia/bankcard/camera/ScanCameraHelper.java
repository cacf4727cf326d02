package com.dalbelia.bankcard.camera;

/**
 * Stand-in for the bank-card scanner's helper (com.dalbelia, partly in the tree; a device, not
 * rebuilt): the OCR kernel isn't here, so cards can't be scanned and the scan button stays hidden.
 */
public class ScanCameraHelper {
    private static final ScanCameraHelper INSTANCE = new ScanCameraHelper();

    public static ScanCameraHelper getInstance() {
        return INSTANCE;
    }

    public boolean checkCanUseBankCard() {
        return false;
    }
}
