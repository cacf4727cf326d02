package unnamed;

import android.os.Bundle;

import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.tcar.book.event.BizTransferType;

/**
 * 业务页面跳转 - 实体
 */
public class BizJumpParams {

    public BizType bizType;
    public int bizCode;
    public Bundle bundle;
    /**
     * A constructor that does not set this keeps OTHERBIZ.
     */
    public BizTransferType transferType = BizTransferType.OTHERBIZ;

    /**
     * 跳转其他业务
     *
     * @param bizCode  路由类型
     * @param bizType  业务类型
     * @param bundle   传递参数集合
     */
    public BizJumpParams(int bizCode, BizType bizType, Bundle bundle) {
        this.bizType = bizType;
        this.bizCode = bizCode;
        this.bundle = bundle;
    }

    /**
     * 跳转到调度主页
     * @param bizType 业务类型
     * @param bundle  传递参数集合
     */
    public BizJumpParams(BizType bizType, Bundle bundle) {
        // For the dispatch home page, bizCode is left at 0.
        this.transferType = BizTransferType.TODISPATCH;
        this.bizType = bizType;
        this.bundle = bundle;
    }


}
