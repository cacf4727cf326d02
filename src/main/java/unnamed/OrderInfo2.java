package unnamed;

import java.io.File;

/**
 * Plain mutable order data. acceptCooperation starts true, busType starts "", twentySeventhValue
 * starts 0, and every other field starts null.
 */
public class OrderInfo2 {

    public boolean acceptCooperation = true;
    public File imageUploadFile;
    public String orderId, speedyId;
    public String busType = "";
    public String ninthValue;
    public String tenthValue;
    public String eleventhValue;
    public String twelfthValue;
    public String thirteenthValue;
    public String fourteenthValue;
    public String fifteenthValue;
    public String sixteenthValue;
    public String seventeenthValue;
    public String eighteenthValue;
    public String nineteenthValue;
    public String twentiethValue;
    public String twentyFirstValue;
    public String twentySecondValue;
    public String twentyThirdValue;
    public String twentyFourthValue;
    public String twentyFifthValue;
    public String twentySixthValue;
    public int twentySeventhValue;
    public String twentyEighthValue;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    public String seventhValue;
    public String eighthValue;


}
