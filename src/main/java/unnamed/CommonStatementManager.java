/*
 * Holds the quick-reply phrases: a custom list fetched from the server after login, plus
 * immediate-service and order lists copied once from base data. One instance is created when the
 * class is first used. Its field initializers fill the two preset lists before the constructor
 * requests the custom list. Callers read merged lists, custom entries first, and edit the custom
 * list by position.
 */
package unnamed;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.CommonLanguageInfo;
import com.lorvalix.base.biz.basedata.service.UCarBaseInfoServiceSysCommonLanguageTs;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.im.model.CommonStatementBean;
import com.lorvalix.utcar.im.model.CustomCommonLanguageResult;
import com.lorvalix.utcar.im.request.QueryCommonStatementListRequest;

import java.util.ArrayList;
import java.util.List;

public class CommonStatementManager {


    /**
     * Eager creation means BaseDataManager is queried as soon as this class is first touched.
     */
    private static CommonStatementManager instance = new CommonStatementManager();

    /**
     * 用户自定义的常用语
     */
    private ArrayList<CommonStatementBean> customStatements = new ArrayList<>();


    /**
     * 即时服务常用语
     */
    private List<CommonStatementBean> immediateStatements = new ArrayList<CommonStatementBean>() {
        {
            // Snapshot taken once per instance: each entry's content, id and type are copied into
            // a new bean, so later base-data changes are not seen.
            List<CommonLanguageInfo> immediates = BaseDataManager.getInstance()
                    .getCommonLanguages(UCarBaseInfoServiceSysCommonLanguageTs.CommonLanguageType.IMMEDIATE);
            for (CommonLanguageInfo immediate : immediates) {
                CommonStatementBean bean = new CommonStatementBean();
                bean.setContent(immediate.content);
                bean.setId(immediate.id);
                bean.setType(immediate.type);
                add(bean);
            }
        }
    };

    /**
     * 进件常用语
     */
    private List<CommonStatementBean> orderStatements = new ArrayList<CommonStatementBean>() {
        {
            List<CommonLanguageInfo> orders = BaseDataManager.getInstance()
                    .getCommonLanguages(UCarBaseInfoServiceSysCommonLanguageTs.CommonLanguageType.ORDER);
            for (CommonLanguageInfo order : orders) {
                CommonStatementBean bean = new CommonStatementBean();
                bean.setContent(order.content);
                bean.setId(order.id);
                bean.setType(order.type);
                add(bean);
            }
        }
    };


    /**
     * Field initializers run before this body, so both preset lists are already filled when the
     * request starts.
     */
    private CommonStatementManager() {
        loadCustomStatements();
    }

    public static CommonStatementManager getInstance() {
        return instance;
    }

    /**
     * Returns the live list, so caller edits change the manager's state.
     */
    public ArrayList<CommonStatementBean> getCustomStatements() {
        return customStatements;
    }

    /**
     * Copies into the existing list rather than swapping the reference, so lists handed out
     * earlier stay in sync.
     */
    public void setCustomStatements(ArrayList<CommonStatementBean> customStatements) {
        this.customStatements.clear();
        this.customStatements.addAll(customStatements);
    }

    public CommonStatementBean getCustomStatement(int position) {
        return customStatements.get(position);
    }

    public void addCustomStatement(CommonStatementBean bean) {
        // Inserting at index 0 puts the newest first and shifts every existing position up by one.
        customStatements.add(0, bean);
    }

    public void clearCustomStatements() {
        customStatements.clear();
    }

    public void removeCustomStatement(int position) {
        customStatements.remove(position);
    }

    /**
     * 登录后从服务端加载用户自定义常用语
     */
    public void loadCustomStatements() {
        // When logged out nothing is requested and the custom list keeps its current contents.
        if(!PilotApp.getInstance().isLogin()) {
            return;
        }
        QueryCommonStatementListRequest request = new QueryCommonStatementListRequest();
        MapiClient.request(PilotApp.getInstance(), request, new MapiCallback<HttpMapiResponse<CustomCommonLanguageResult>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CustomCommonLanguageResult> result) {
                // Clearing then adding keeps the same list object while replacing its contents.
                customStatements.clear();
                customStatements.addAll(result.getContent().list);
                return false;
            }

            @Override
            public boolean onFailure(boolean fromNet, Object reason) {
                // Failure leaves the custom list unchanged.
                return false;
            }

        });
    }

    public List<CommonStatementBean> getCustomAndImmediateStatements() {
        // Builds a fresh list per call: custom entries, then immediate ones; 2 custom and 3
        // immediate give 5 entries in that order.
        return new ArrayList<CommonStatementBean>() {
            {
                if (customStatements != null) {
                    addAll(customStatements);
                }
                addAll(immediateStatements);
            }
        };
    }

    /**
     * Same merge as above but with order phrases after the custom ones.
     */
    public List<CommonStatementBean> getCustomAndOrderStatements() {
        return new ArrayList<CommonStatementBean>() {
            {
                if (customStatements != null) {
                    addAll(customStatements);
                }
                addAll(orderStatements);
            }
        };
    }
}
