/*
 * Shows up to six share targets and starts a share when one is tapped. newInstance stores a bundle
 * whose "shareList" holds ShareEntity items. onCreateView inflates the layout, loads that list,
 * registers the background click and fills slots 1 to 6 in list order. Each filled slot takes its
 * icon and title from the entity's share type and keeps the entity as its tag. onClick reads the
 * tag back, calls shareTo, which records an event and calls the ShareManager method for that type,
 * and then calls closeSelf; tapping the background only calls closeSelf.
 */
package com.lorvalix.businesscomponent.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MonitorManager;
import unnamed.R2;
import unnamed.ShareManager;

public class ShareChanelFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    /**
     * Starts empty but is replaced by the argument list in loadArguments, where it can become null
     * if the key is missing.
     */
    private List<ShareEntity> shareList = new ArrayList();

    /**
     * The framework keeps arguments set here and hands them back when the fragment is recreated,
     * so the share list survives recreation.
     */
    public static ShareChanelFragment newInstance(Bundle bundle) {
        // A supported PatchProxy result is returned instead of a new fragment.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 7713, new Class[]{Bundle.class}, ShareChanelFragment.class);
        if (proxy.isSupported) {
            return (ShareChanelFragment) proxy.result;
        }
        ShareChanelFragment fragment = new ShareChanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7714, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_share_channel, null);
        // loadArguments must run before initViews, because initViews fills the slots from
        // shareList.
        loadArguments();
        initViews();
        return rootView;
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getParcelableArrayList returns null when the key is absent, and that null replaces
            // the empty default list.
            shareList =bundle.getParcelableArrayList("shareList");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The background gets its listener even when no slot is filled, so its tap still reaches
        // onClick and closeSelf.
        rootView.findViewById(R.id.showsharebg).setOnClickListener(this);
        refreshShareItems();
    }

    /**
     * Only ever makes slots visible and attaches listeners; it never hides a slot, so calling it
     * again after the list shrinks leaves earlier slots showing. Entries past the sixth are
     * ignored. A null entry leaves its slot as inflated while later entries still fill theirs:
     * with [A, null, C], slots 1 and 3 are filled and slot 2 keeps its layout state.
     */
    public void refreshShareItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list leaves every slot as the layout defines it.
        if (null == shareList || shareList.size() == 0) {
            return;
        }
        try {
            if (shareList.size() < 1) {
                return;
            }
            ShareEntity sEntity1 = shareList.get(0);
            if (sEntity1 != null) {
                rootView.findViewById(R.id.shareitem1).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.shareitemimage1)).setImageResource(getShareIcon(sEntity1.getShareType()));
                ((TextView) rootView.findViewById(R.id.shareitemtext1)).setText(getShareTitle(sEntity1.getShareType()));
                // The listener and tag are set together, so any slot reaching onClick through this
                // listener carries its entity.
                rootView.findViewById(R.id.shareitem1).setOnClickListener(this);
                rootView.findViewById(R.id.shareitem1).setTag(sEntity1);
            }
            if (shareList.size() < 2) {
                return;
            }
            ShareEntity sEntity2 = shareList.get(1);
            if (sEntity2 != null) {
                rootView.findViewById(R.id.shareitem2).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.shareitemimage2)).setImageResource(getShareIcon(sEntity2.getShareType()));
                ((TextView) rootView.findViewById(R.id.shareitemtext2)).setText(getShareTitle(sEntity2.getShareType()));
                rootView.findViewById(R.id.shareitem2).setOnClickListener(this);
                rootView.findViewById(R.id.shareitem2).setTag(sEntity2);
            }
            // Each size check stops before reading a missing index; with two entries this returns
            // after slots 1 and 2.
            if (shareList.size() < 3) {
                return;
            }
            ShareEntity sEntity3 = shareList.get(2);
            if (sEntity3 != null) {
                rootView.findViewById(R.id.shareitem3).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.shareitemimage3)).setImageResource(getShareIcon(sEntity3.getShareType()));
                ((TextView) rootView.findViewById(R.id.shareitemtext3)).setText(getShareTitle(sEntity3.getShareType()));
                rootView.findViewById(R.id.shareitem3).setOnClickListener(this);
                rootView.findViewById(R.id.shareitem3).setTag(sEntity3);
            }
            if (shareList.size() < 4) {
                return;
            }
            ShareEntity sEntity4 = shareList.get(3);
            if (sEntity4 != null) {
                rootView.findViewById(R.id.shareitem4).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.shareitemimage4)).setImageResource(getShareIcon(sEntity4.getShareType()));
                ((TextView) rootView.findViewById(R.id.shareitemtext4)).setText(getShareTitle(sEntity4.getShareType()));
                rootView.findViewById(R.id.shareitem4).setOnClickListener(this);
                rootView.findViewById(R.id.shareitem4).setTag(sEntity4);
            }
            if (shareList.size() < 5) {
                return;
            }
            ShareEntity sEntity5 = shareList.get(4);
            if (sEntity5 != null) {
                rootView.findViewById(R.id.shareitem5).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.shareitemimage5)).setImageResource(getShareIcon(sEntity5.getShareType()));
                ((TextView) rootView.findViewById(R.id.shareitemtext5)).setText(getShareTitle(sEntity5.getShareType()));
                rootView.findViewById(R.id.shareitem5).setOnClickListener(this);
                rootView.findViewById(R.id.shareitem5).setTag(sEntity5);
            }
            if (shareList.size() < 6) {
                return;
            }
            ShareEntity sEntity6 = shareList.get(5);
            if (sEntity6 != null) {
                rootView.findViewById(R.id.shareitem6).setVisibility(View.VISIBLE);
                ((ImageView) rootView.findViewById(R.id.shareitemimage6)).setImageResource(getShareIcon(sEntity6.getShareType()));
                ((TextView) rootView.findViewById(R.id.shareitemtext6)).setText(getShareTitle(sEntity6.getShareType()));
                rootView.findViewById(R.id.shareitem6).setOnClickListener(this);
                rootView.findViewById(R.id.shareitem6).setTag(sEntity6);
            }

        } catch (Exception ex) {
            // An exception stops filling at that point; slots already filled stay as they are, and
            // the error is only printed.
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7718, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ids other than the six slots and the background are ignored.
        int id = v.getId();
        if (id == R.id.shareitem1 || id == R.id.shareitem2 || id == R.id.shareitem3 || id == R.id.shareitem4
                || id == R.id.shareitem5 || id == R.id.shareitem6) {
            // The tag is the ShareEntity set in refreshShareItems; closeSelf runs after the share
            // call returns.
            shareTo((ShareEntity) v.getTag());
            closeSelf();
        } else if (id == R.id.showsharebg) {
            closeSelf();
        }
    }

    /**
     * Maps each share type to an event name and a ShareManager method: 0 to shareToChannel1, 1 to
     * shareToChannel2, 2 to shareToChannel4, 3 to shareToChannel32, 4 to shareToChannel8 and 5 to
     * shareToChannel16. Any other type records and shares nothing, though onClick still calls
     * closeSelf afterwards.
     */
    private void shareTo(ShareEntity shareEntity) {
        if (PatchProxy.proxy(new Object[]{shareEntity}, this, changeQuickRedirect, false, 7719, new Class[]{ShareEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event is recorded before the share call, so it is logged even if the share then
        // fails.
        if (shareEntity.getShareType() == 0) {
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "YQYL_wxhy");
            ShareManager.getInstance().shareToChannel1(getActivity(), shareEntity);
        } else if (shareEntity.getShareType() == 1) {
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "YQYL_pyq");
            ShareManager.getInstance().shareToChannel2(getActivity(), shareEntity);
        } else if (shareEntity.getShareType() == 2) {
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "YQYL_sinawb");
            ShareManager.getInstance().shareToChannel4(getActivity(), shareEntity);
        } else if (shareEntity.getShareType() == 3) {
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "YQYL_dx");
            ShareManager.getInstance().shareToChannel32(getActivity(), shareEntity);
        } else if (shareEntity.getShareType() == 5) {
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "YQYL_qqkj");
            ShareManager.getInstance().shareToChannel16(getActivity(), shareEntity);
        } else if (shareEntity.getShareType() == 4) {
            MonitorManager.getInstance().recordSimpleEvent(getContext(), "YQYL_qqhy");
            ShareManager.getInstance().shareToChannel8(getActivity(), shareEntity);
        }
    }

    /**
     * Types 0 to 5 map to their drawable; any other type yields -1, which refreshShareItems passes
     * straight to setImageResource.
     */
    public int getShareIcon(int shareType) {
        int result = -1;
        switch (shareType) {
            case 0:
                result = R.drawable.waitresult_weixin_icon;
                break;
            case 1:
                result = R.drawable.waitresult_weixinfriends_icon;
                break;
            case 2:
                result = R.drawable.waitresult_sinaweibo_icon;
                break;
            case 3:
                result = R.drawable.waitresult_sms_icon;
                break;
            case 4:
                result = R.drawable.waitresult_qq_icon;
                break;
            case 5:
                result = R.drawable.waitresult_qqzone_icon;
                break;
        }
        return result;
    }

    /**
     * Types 0 to 5 map to string resources; any other type yields an empty string. getString needs
     * the fragment attached to a context, which holds when this is called from onCreateView.
     */
    public String getShareTitle(int shareType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shareType}, this, changeQuickRedirect, false, 7720, new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String result = "";
        switch (shareType) {
            case 0:
                result = getString(R.string.shareWeixin);
                break;
            case 1:
                result = getString(R.string.shareWeixinFriend);
                break;
            case 2:
                result = getString(R.string.shareWeibo);
                break;
            case 3:
                result = getString(R.string.shareSMS);
                break;
            case 4:
                result = getString(R.string.shareQQFriend);
                break;
            case 5:
                result = getString(R.string.shareQQSpace);
                break;
        }
        return result;
    }

    /**
     * Apart from the PatchProxy check, this only forwards to the base class.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }
}
