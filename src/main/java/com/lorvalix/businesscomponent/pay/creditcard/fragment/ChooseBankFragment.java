/*
 * Shows a pickable bank list with a letter index on the right side. onCreateView reads the list
 * and source types from the arguments and binds the views. requestBankList fetches the banks only
 * once the enter animation ends. The success callback turns response entries into BankInfo lists
 * and, for list types 4 and 5, builds a promotion list. setupAdapter places that list ahead of
 * pyBanks and picks the adapter by sourceType. The letter index then scrolls the list through the
 * adapter's section lookup, and the close button hands a null result to pageParams before closing.
 */
package com.lorvalix.businesscomponent.pay.creditcard.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.RightFastIndexView;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.GetBanklistRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.GetBanklistResponse;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfoResponseEntry;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;

import java.util.ArrayList;
import java.util.List;

import unnamed.BankListNoAdAdapter;
import unnamed.BankSectionAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PromotionPayTypeProvider;
import unnamed.R2;

public class ChooseBankFragment extends BaseFragment {
    /**
     * Static hook handed to each PatchProxy.proxy call below; every method returns the proxied
     * result early when that call reports isSupported, otherwise runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RightFastIndexView sideIndexView;
    private TextView listIndexView;
    private StickyListHeadersListView bankListView;
    private TextView noDataTipView;
    private BankSectionAdapter bankAdapter;
//银行列表
    private ArrayList<BankInfo> pyBanks = new ArrayList<BankInfo>();
//促销列表
    private ArrayList<BankInfo> promotionBanks = new ArrayList<BankInfo>();
    /**
     * Hot banks from the latest response. Each success replaces this list, and for list type 5 it
     * becomes the same list object as promotionBanks.
     */
    private ArrayList<BankInfo> hotBanks = new ArrayList<BankInfo>();
//列表类型
    private int listType = 0;
//银行来源
    private int sourceType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object patchResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6829, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if( ((PatchProxyResult) (patchResult)).isSupported )
            return (View)((PatchProxyResult) (patchResult)).result;
        View view = inflater.inflate(R2.Layout.myuser_choose_bank_fragment, null);
        // Arguments are read before any request can start, so listType is already set when
        // requestBankList runs after the enter animation.
        readArguments();
        initViews(view);
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Object patchResult = PatchProxy.proxy(new Object[]{transit, new Byte(enter ? (byte) 1 : (byte) 0), nextAnim}, this, changeQuickRedirect, false, 6830, new Class[]{int.class, Boolean.TYPE, int.class}, Animation.class);
        if( ((PatchProxyResult) (patchResult)).isSupported )
            return (Animation)((PatchProxyResult) (patchResult)).result;
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        // Exit animations are returned as they are; only an entering transition gets the listener
        // that triggers the request.
        if (!enter) {
            return animation;
        }else{
//入场动画结束后再请求银行列表
            animation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6839, new Class[]{Animation.class}, Void.TYPE).isSupported)
                        return;
                    // Starting the request here means the bank list is fetched and the adapter
                    // rebuilt only after the entering transition has finished.
                    requestBankList();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return animation;
        }
    }
//读取数据
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6831, new Class[0], Void.TYPE).isSupported)
            return;
        Bundle arg = getArguments();
        if (arg != null) {
            // Missing keys read as 0, which matches neither promotion list type 4 or 5 nor adapter
            // source type 1 or 2.
            listType = arg.getInt("support_list_type");
            sourceType = arg.getInt("source_type");
        }
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6832, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        TextView baseTitle = (TextView) view.findViewById(R2.Id.base_title);
        baseTitle.setText(getString(R2.String.pay_creditcard_choose_bank_title_2));
        ImageView backBtn = (ImageView) view.findViewById(R2.Id.back_title);
        backBtn.setImageResource(R2.Drawable2.yellow_close);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6840, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The caller receives null as the result when the page is closed this way.
                if (pageParams != null) {
                    pageParams.onResult(null);
                }
                closeSelf();
            }
        });
        noDataTipView = (TextView) view.findViewById(R2.Id.no_data_tip);
        bankListView = (StickyListHeadersListView) view.findViewById(R2.Id.choose_bank_listview);
        initSideIndex(view);
    }

    private void initSideIndex(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6833, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        sideIndexView = (RightFastIndexView) view.findViewById(R2.Id.sideIndex);
        listIndexView = (TextView) view.findViewById(R2.Id.list_index);
        // The hint view shows the letter being touched; onLetterSelected sets its text before
        // scrolling.
        sideIndexView.setHintView(listIndexView);
        sideIndexView.setOnLetterChangeListener(new RightFastIndexView.LetterChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLetterSelected(String letter) {
                if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 6842, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                listIndexView.setText(letter);
//这个方法是配合section的列表使用
                scrollToSection(letter);
            }
        });
    }
//根据字符串, 滚动到相应为止 位置
    private void scrollToSection(String l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 6834, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (bankAdapter != null) {
            // Example: letter "C" maps to its section index, then to the first list position of
            // that section, which the list smoothly scrolls to. Before an adapter exists, letters
            // are ignored.
            int sec = bankAdapter.getSectionForTitle(l);
            int position = bankAdapter.getPositionForSection(sec);
            bankListView.smoothScrollToPosition(position);
        }
    }
//列表请求
    private void requestBankList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6835, new Class[0], Void.TYPE).isSupported)
            return;
        GetBanklistRequest request = new GetBanklistRequest();
        request.setType(listType);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<GetBanklistResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<GetBanklistResponse> response) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6843, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if(patchResult.isSupported)
                    return ((Boolean)patchResult.result).booleanValue();
                // A missing body returns here, leaving the previous lists and views untouched.
                if (response == null || response.getContent() == null) return false;
                // Fresh lists on each success, so a second response never appends to the entries
                // of the first.
                hotBanks = new ArrayList<BankInfo>();
                pyBanks = new ArrayList<BankInfo>();
                ArrayList<BankInfoResponseEntry> hotList = response.getContent().getHots();
                if (hotList != null && hotList.size() > 0) {
                    for (BankInfoResponseEntry hotBankInfo : hotList) {
                        BankInfo info = new BankInfo();
                        // Fields map as getK to bankName, getV to bankAbbr, getM to
                        // singleDealLimit and getF to bankFirstLetter; the pys loop below uses the
                        // same mapping.
                        info.bankName = hotBankInfo.getK();
                        info.bankAbbr = hotBankInfo.getV();
                        info.singleDealLimit = hotBankInfo.getM();
                        info.bankFirstLetter = hotBankInfo.getF();
                        hotBanks.add(info);
                    }
                }
                ArrayList<BankInfoResponseEntry> bankList = response.getContent().getPys();
                if (bankList != null && bankList.size() > 0) {
                    for (BankInfoResponseEntry bankInfoTmp : bankList) {
                        BankInfo info = new BankInfo();
                        info.bankName = bankInfoTmp.getK();
                        info.bankAbbr = bankInfoTmp.getV();
                        info.singleDealLimit = bankInfoTmp.getM();
                        info.bankFirstLetter = bankInfoTmp.getF();
                        pyBanks.add(info);
                    }
                }
                // Type 4 builds promotion banks from pyBanks plus the configured ads, then adds
                // hot banks not already present by bankAbbr. Type 5 uses the hot banks alone. Any
                // other type keeps promotionBanks as it was, initially empty.
                if (listType == 4) {
                    //促销银行与热门银行合并
                    promotionBanks = mergeBanks(buildPromotionBanks(pyBanks), hotBanks);
                } else if (listType == 5) {
                    promotionBanks = hotBanks;
                }
                // Only pys entries decide whether anything is shown: with none, the views stay as
                // they were, even if hot banks arrived.
                if (pyBanks == null || pyBanks.size() == 0) {
                    return false;
                }
                noDataTipView.setVisibility(View.GONE);
                sideIndexView.setVisibility(View.VISIBLE);
                // setupAdapter must run before setLetters, because the letters come from the
                // adapter's section titles.
                setupAdapter();
                if (bankAdapter != null) {
                    sideIndexView.setLetters(bankAdapter.getSectionTitles());
                }
                sideIndexView.requestLayout();
                return false;
            }

            @Override
            public boolean onError(boolean fromCache, Object response) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 6844, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if(patchResult.isSupported)
                    return ((Boolean)patchResult.result).booleanValue();
//请求失败时显示无数据提示
                noDataTipView.setVisibility(View.VISIBLE);
                // The letter index is hidden as well, since there is no list to jump through.
                sideIndexView.setVisibility(View.GONE);
                return false;
            }
        });
    }
//根据参数类型及部分传回的参数,设置adapter
    private void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6836, new Class[0], Void.TYPE).isSupported)
            return;
        FragmentActivity activity = getActivity();
        // Without an activity no adapter can be built, so the response is dropped here.
        if (activity == null) return;
        if (promotionBanks != null && promotionBanks.size() > 0) {
            for (int i = 0; i < promotionBanks.size(); i++) {
                if (promotionBanks.get(i) != null) {
                    // Every promotion entry gets "@" as its first letter, so they form one group,
                    // and addAll at index 0 puts them at the head of pyBanks. For type 5 these are
                    // the same objects held in hotBanks.
                    promotionBanks.get(i).bankFirstLetter = "@";
                }
            }
            pyBanks.addAll(0, promotionBanks);
        }
        // BankListNoAdAdapter is assignable to bankAdapter; any sourceType other than 1 or 2
        // leaves bankAdapter as it was before the list is set.
        if (sourceType == 1) {
            bankAdapter = new BankSectionAdapter(activity, pyBanks);
        } else if (sourceType == 2) {
            bankAdapter = new BankListNoAdAdapter(activity, pyBanks);
        }
        bankListView.setAdapter(bankAdapter);
    }
//从促销配置中挑出有广告语的银行
    private ArrayList<BankInfo> buildPromotionBanks(ArrayList<BankInfo> allList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{allList}, this, changeQuickRedirect, false, 6837, new Class[]{ArrayList.class}, ArrayList.class);
        if (patchResult.isSupported)
            return (ArrayList<BankInfo>) patchResult.result;
        PromotionPayTypeProvider provider = new PromotionPayTypeProvider();
        List<PromotionContentDto> adBanks = provider.getPromotionItems();
        // A null config yields null, which mergeBanks treats as having no promotion banks.
        if (adBanks == null) {
            return null;
        }
        ArrayList<BankInfo> banks = new ArrayList<>();
        int count = allList.size();
        for (PromotionContentDto ad : adBanks) {
            // Entries with null, empty or whitespace-only content are skipped, so only banks with
            // ad text pass.
            if (ad == null || TextUtils.isEmpty(ad.getContent())
                    || ad.getContent().trim().length() == 0)
                continue;
            BankInfo bankInfoTmp = new BankInfo();
            for (int i = 0; i < count; i++) {
                BankInfo nBankInfoTmp = allList.get(i);
                // Matching is by bankAbbr against the ad's name. The copy takes the bank's fields
                // plus the ad text but not bankFirstLetter, which setupAdapter later sets to "@".
                if (nBankInfoTmp.bankAbbr.equals(ad.getName())) {
                    bankInfoTmp.bankAbbr = nBankInfoTmp.bankAbbr;
                    bankInfoTmp.bankImageId = nBankInfoTmp.bankImageId;
                    bankInfoTmp.bankName = nBankInfoTmp.bankName;
                    bankInfoTmp.imgPath = nBankInfoTmp.imgPath;
                    bankInfoTmp.singleDealLimit = nBankInfoTmp.singleDealLimit;
                    bankInfoTmp.bankAD = ad.getContent();
                    banks.add(bankInfoTmp);
                }
            }
        }
        return banks;
    }

    private ArrayList<BankInfo> mergeBanks(ArrayList<BankInfo> promotionBanks, ArrayList<BankInfo> hotBanks) {
//合并两个列表, 热门银行中与促销银行简称相同的不再加入
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{promotionBanks, hotBanks}, this, changeQuickRedirect, false, 6838, new Class[]{ArrayList.class, ArrayList.class}, ArrayList.class);
        if (patchResult.isSupported)
            return (ArrayList<BankInfo>) patchResult.result;
        ArrayList<BankInfo> banks = new ArrayList<>();
        // Promotion banks come first, in their given order.
        if (promotionBanks != null && promotionBanks.size() != 0) {
            banks.addAll(promotionBanks);
        }
        if (hotBanks == null || hotBanks.size() == 0) {
            return banks;
        }
        boolean isExist = false;
        // Example: promotion abbreviations A, B and hot abbreviations A, C give A, B, C. Hot A is
        // dropped as a duplicate by bankAbbr, and null hot entries are skipped.
        for (BankInfo hBankInfo : hotBanks) {
            if (hBankInfo == null) {
                continue;
            }
            // Reset for each hot bank, so a match for one does not carry over to the next.
            isExist = false;
            if (promotionBanks != null && promotionBanks.size() > 0) {
                for (BankInfo bankInfo : promotionBanks) {
                    if (bankInfo == null) {
                        continue;
                    }
                    if (hBankInfo.bankAbbr.equals(bankInfo.bankAbbr)) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                banks.add(hBankInfo);
            }
        }
        return banks;
    }
}
