/*
 * Shows a trip "more functions" menu: the TripMoreFunctionInfo items come from the
 * OrderDetailEntry in the arguments and appear in a ListView through TripMoreListAdapter. Tapping
 * an item of a handled type, or the mark area outside the list, closes the menu and tells a
 * TripDetailActivity host through onMoreClosed; for an item, the host is then asked to act through
 * MoreActionListener. onCreateView runs loadArguments before initViews because the adapter is
 * filled from list. Each method returns early with the PatchProxy result when it reports
 * isSupported.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;

import java.util.ArrayList;

import com.ixratia.ucar.pilot.R;
import unnamed.TripMoreListAdapter;

/**
 * 更多功能页面
 * 所有的点击事件在Activity中处理：fragment中会关闭菜单，并把点击事件交给activity完成
 */
public class TripMoreFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private ArrayList<TripMoreFunctionInfo> list;
    /**
     * Kept after loading because item type 6 reads its machineInvoice flag when tapped.
     */
    private OrderDetailEntry orderDetail;
    private TripMoreListAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},
                this, changeQuickRedirect, false, 15507,
                new Class[]{LayoutInflater.class,ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        view = inflater.inflate(R.layout.trip_detail_more_layout,null);
        loadArguments();
        initViews();
        return view;
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15508,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        // Given arguments, a non-null OrderDetailEntry must be stored under "orderDetailEntry";
        // with no arguments, both list and orderDetail stay null.
        Bundle args = getArguments();
        if (args != null) {
            orderDetail = (OrderDetailEntry) args.getSerializable("orderDetailEntry");
            // The raw ArrayList cast means functionList must hold an ArrayList or null at runtime,
            // or this line throws ClassCastException.
            list = (ArrayList) orderDetail.functionList;
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15509,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        listView = view.findViewById(R.id.listview);
        adapter = new TripMoreListAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.addFunctions(list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row's type picks the action, and the parameter view here is that row,
                // not the fragment's root field. Each handled type closes the menu and notifies
                // the host before calling the listener, so the host gets onMoreClosed first; a
                // type outside 1 to 7 matches no case and leaves the menu open.
                switch (adapter.getTripMoreFunction(position).getType()){
                    case 1:
                        closeSelf();
                        notifyHost();
                        if(getActivity() != null && getActivity() instanceof MoreActionListener){
                            ((MoreActionListener)getActivity()).onInvoiceJourneyClick();
                        }
                        break;
                    case 2:
                        closeSelf();
                        notifyHost();
                        if(getActivity() != null && getActivity() instanceof MoreActionListener){
                            ((MoreActionListener)getActivity()).onOneKeyBackClick();
                        }
                        break;
                    case 3:
                        closeSelf();
                        notifyHost();
                        if(getActivity() != null && getActivity() instanceof MoreActionListener){
                            ((MoreActionListener)getActivity()).onAddCustomClick();
                        }
                        break;
                    case 4:
                        closeSelf();
                        notifyHost();
                        if(getActivity() != null && getActivity() instanceof MoreActionListener){
                            ((MoreActionListener)getActivity()).onCollectDriverClick();
                        }
                        break;
                    case 5:
                        closeSelf();
                        notifyHost();
                        if(getActivity() != null && getActivity() instanceof MoreActionListener){
                            ((MoreActionListener)getActivity()).onOrderDetailClick();
                        }
                        break;
                    case 6:
                        closeSelf();
                        notifyHost();
                        if(getActivity() != null && getActivity() instanceof MoreActionListener){
                            // An order with machineInvoice true gets an error tip instead: the
                            // menu still closes and the host is notified, then showErrorTip shows
                            // R.string.had_printed_invoice and onInvoiceRequested is not called.
                            if (orderDetail.machineInvoice)
                                showErrorTip(getString(R.string.had_printed_invoice));
                            else
                                ((MoreActionListener)getActivity()).onInvoiceRequested();
                        }
                        break;
                    case 7:
                        closeSelf();
                        notifyHost();
                        if(getActivity() != null && getActivity() instanceof MoreActionListener){
                            ((MoreActionListener)getActivity()).onMessageHistoryClick();
                        }
                        break;
                }
            }
        });


        //标记区域点击后，隐藏菜单页面
        view.findViewById(R.id.more_mark_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same close-then-notify order as the item taps, but makes no listener
                // call.
                closeSelf();
                notifyHost();
            }
        });
    }

    private void notifyHost(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15510,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        // Returns when detached; only a TripDetailActivity host is told, and through onMoreClosed,
        // not the callback the share panels use.
        if(getActivity() == null)
            return;
        if(getActivity() instanceof TripDetailActivity){
            ((TripDetailActivity)getActivity()).onMoreClosed();
        }
    }

    /**
     * Implemented by the host activity to carry out menu actions; the fragment makes each call
     * after closing itself, and only when the host implements this interface.
     */
    public interface MoreActionListener {
        void onInvoiceJourneyClick();
        void onOneKeyBackClick();
        void onAddCustomClick();
        void onCollectDriverClick();
        void onOrderDetailClick();
        void onShieldDriverClick();
        void onInvoiceRequested();
        void onMessageHistoryClick();
        void onEmergencyHelpClick();
        void onThankDriverClick();
        void onShareRewardClick();
    }

}
