/*
 * Maps the SZZC engine type to code 1 and every other value, null included, to 0.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;

public class EngineTypeConverter {
    public static int toEngineCode(SZZCMapLBSService.EngineType engineType) {
        if (engineType == SZZCMapLBSService.EngineType.SZZC) {
            return 1;
        }
        return 0;
    }
}
