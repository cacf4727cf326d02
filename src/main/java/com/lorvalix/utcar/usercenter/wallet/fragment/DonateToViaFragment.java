/*
 * Lets the user give away one coupon, either on a share channel (present channel 1, no phone
 * number) or by SMS to a typed or picked phone number (channel 4). The coupon id comes from the
 * "comboId" argument. A tap on the SMS option swaps the channel chooser for a phone-entry panel.
 * The contacts picker returns a passenger whose phone number fills the entry field. presentCoupon
 * sends a CouponPresentRequest through MapiClient. On success the fragment may share the returned
 * link, then closes itself and notifies the CouponSentListener. On failure it shows a message and
 * stays open.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.businesscomponent.widget.contacts.ContactsSelectActivity;
import com.lorvalix.utcar.usercenter.wallet.request.CouponPresentRequest;
import com.lorvalix.utcar.usercenter.wallet.response.CouponPresentResponse;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R;
import unnamed.ShareManager;
import unnamed.SnackBarHelper;

public class DonateToViaFragment extends BaseFragment implements View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   private ImageView viaWechatView;
   private ImageView viaMessageView;
   private TextView donateCancelButton;
   private RelativeLayout presentSmsContainer;
   private EditText receiverEditText;
   private TextView receiverContacts;
   private TextView ensureButton;
   private TextView cancelButton;
   private RelativeLayout presentContainer;
   private LinearLayout contactsContainer;
   /**
    * Notified after a successful send. onSuccess calls it without a null check, so setCallback
    * must be called before any coupon is sent.
    */
   private DonateToViaFragment.CouponSentListener callback;
   /**
    * Read from the "comboId" argument and sent as the coupon id in every present request.
    */
   private String couponId;
   private static JoinPoint.StaticPart joinPointOnClick = null;

   // Static join point describing the execution of onClick, used for click tracking
   static {
      if(!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 18631, new Class[0], Void.TYPE).isSupported) {
         // Builds the static join point that every onClick call uses to create the join point it
         // reports to ClickEventTracker.
         Factory factory = new Factory("DonateToViaFragment.java", DonateToViaFragment.class);
         joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.fragment.DonateToViaFragment", "android.view.View", "view", "", "void"), 85);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18620, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
      if(result.isSupported) {
         return (View)result.result;
      } else {
         // Inflated with a null parent, so the root's XML layout parameters are not resolved
         // against a container here.
         View view = inflater.inflate(R.Layout.fragment_donate_to_via_layout, (ViewGroup)null);
         this.viaWechatView = (ImageView)view.findViewById(com.ixratia.ucar.pilot.R.id.donate_via_wechat);
         this.viaMessageView = (ImageView)view.findViewById(com.ixratia.ucar.pilot.R.id.donate_via_message);
         this.donateCancelButton = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.donate_cancel);
         this.presentSmsContainer = (RelativeLayout)view.findViewById(R.ViewIds.present_sms_container);
         this.receiverEditText = (EditText)view.findViewById(R.ViewIds.receiver_edit_text);
         this.receiverContacts = (TextView)view.findViewById(R.ViewIds.receiver_contacts);
         this.ensureButton = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.ensure);
         // This fragment is the single listener for every clickable view. onClick tells the views
         // apart by id.
         this.ensureButton.setOnClickListener(this);
         this.cancelButton = (TextView)view.findViewById(com.ixratia.ucar.pilot.R.id.cancel);
         this.cancelButton.setOnClickListener(this);
         this.presentContainer = (RelativeLayout)view.findViewById(R.ViewIds.present_container);
         this.contactsContainer = (LinearLayout)view.findViewById(com.ixratia.ucar.pilot.R.id.contacts_container);
         this.contactsContainer.setOnClickListener(this);
         // Both calls run after all findViewById lookups, because bindClickListeners uses the view
         // fields set above.
         this.bindClickListeners();
         this.loadCouponId();
         return view;
      }
   }

   private void loadCouponId() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18621, new Class[0], Void.TYPE).isSupported) {
         // If "comboId" is absent, getString returns null and requests are sent with a null coupon
         // id.
         this.couponId = this.getArguments().getString("comboId");
      }
   }

   private void bindClickListeners() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18622, new Class[0], Void.TYPE).isSupported) {
         this.donateCancelButton.setOnClickListener(this);
         this.viaWechatView.setOnClickListener(this);
         this.viaMessageView.setOnClickListener(this);
      }
   }

   @Override
   public void onClick(View view) {
      if(!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18623, new Class[]{View.class}, Void.TYPE).isSupported) {
         JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);

         try {
            int id = view.getId();
            // donate_cancel and cancel both close the whole fragment. The cancel button in the SMS
            // panel does not return to the channel chooser.
            if(id == com.ixratia.ucar.pilot.R.id.donate_cancel) {
               this.closeSelf();
            } else if(id == com.ixratia.ucar.pilot.R.id.donate_via_wechat) {
               this.presentViaWechat();
            } else if(id == com.ixratia.ucar.pilot.R.id.donate_via_message) {
               this.presentViaMessage();
            } else if(id == com.ixratia.ucar.pilot.R.id.contacts_container) {
               this.openContacts();
            } else if(id == com.ixratia.ucar.pilot.R.id.ensure) {
               // The field text is validated as it stands, with no trimming, so spaces and
               // separators count toward the length.
               String phone = this.receiverEditText.getText().toString();
               if(TextUtils.isEmpty(phone)) {
                  SnackBarHelper.showText(this.getContext(), this.getContext().getString(com.ixratia.ucar.pilot.R.string.coupon_present_phone_number_empty), true, new boolean[0]);
               } else if(phone.length() != 11) {
                  SnackBarHelper.showText(this.getContext(), this.getContext().getString(com.ixratia.ucar.pilot.R.string.coupon_present_phone_number_not_eleven), true, new boolean[0]);
               } else {
                  // The field text is read again rather than reusing phone, but it is the same
                  // text that was just validated.
                  this.presentCoupon(4, this.receiverEditText.getText().toString());
               }
            } else if(id == com.ixratia.ucar.pilot.R.id.cancel) {
               this.closeSelf();
            }
         } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
         }

      }
   }

   private void presentCoupon(int channel, String receiveMobile) {
      if(!PatchProxy.proxy(new Object[]{new Integer(channel), receiveMobile}, this, changeQuickRedirect, false, 18624, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
         // The channel argument decides the mode. presentViaWechat passes 1 with a null mobile,
         // and the SMS confirm passes 4 with the validated number.
         CouponPresentRequest request = new CouponPresentRequest();
         request.setReceiveMobile(receiveMobile);
         request.setPresentChannel(channel);
         request.setCouponId(this.couponId);
         MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<CouponPresentResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<CouponPresentResponse> response) {
               PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18632, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
               if(result.isSupported) {
                  return ((Boolean)result.result).booleanValue();
               } else if(response == null) {
                  return false;
               } else {
                  CouponPresentResponse content = (CouponPresentResponse)response.getContent();
                  // A success with no content still counts as sent: the fragment closes and the
                  // listener is notified, but no message is shown.
                  if(content == null) {
                     DonateToViaFragment.this.closeSelf();
                     DonateToViaFragment.this.callback.onCouponSent();
                  } else if(content.getShareInfo() == null) {
                     DonateToViaFragment.this.closeSelf();
                     DonateToViaFragment.this.callback.onCouponSent();
                     SnackBarHelper.showText(DonateToViaFragment.this.getContext(), DonateToViaFragment.this.getContext().getString(com.ixratia.ucar.pilot.R.string.coupon_present_success), true, new boolean[0]);
                  } else {
                     // shareCoupon reads getActivity(), and it runs here before closeSelf. The
                     // fragment closes and the listener is notified after the share is started.
                     DonateToViaFragment.this.shareCoupon(content);
                     DonateToViaFragment.this.closeSelf();
                     DonateToViaFragment.this.callback.onCouponSent();
                  }

                  // Every branch that reaches this point returns false.
                  return false;
               }
            }

            @Override
            public boolean onFailure(boolean flag, Object data) {
               PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte)(flag?1:0)), data}, this, changeQuickRedirect, false, 18633, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
               if(result.isSupported) {
                  return ((Boolean)result.result).booleanValue();
               } else {
                  // Only a failure message is shown; the fragment stays open, so the user can try
                  // again.
                  SnackBarHelper.showText(DonateToViaFragment.this.getContext(), DonateToViaFragment.this.getContext().getString(com.ixratia.ucar.pilot.R.string.coupon_present_fail), true, new boolean[0]);
                  return false;
               }
            }
         });
      }
   }

   private void shareCoupon(CouponPresentResponse response) {
      if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18625, new Class[]{CouponPresentResponse.class}, Void.TYPE).isSupported) {
         // Every share field comes from getShareInfo(), which onSuccess has already checked to be
         // non-null before calling this method.
         ShareEntity entity = new ShareEntity(response.getShareInfo().getShareTitle(), response.getShareInfo().getShareSummary(), response.getShareInfo().getShareLink(), response.getShareInfo().getShareIco());
         ShareManager.getInstance().share(this.getActivity(), entity);
      }
   }

   private void openContacts() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18626, new Class[0], Void.TYPE).isSupported) {
         Intent intent = new Intent(this.getContext(), ContactsSelectActivity.class);
         intent.putExtra("title", this.getString(com.ixratia.ucar.pilot.R.string.contacts_select_title));
         // The request code 10163 must match the check in onActivityResult, or the picked contact
         // is ignored.
         this.startActivityForResult(intent, 10163);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18627, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
         super.onActivityResult(requestCode, resultCode, data);
         // The result is handled only for the contacts request and a resultCode of -1, which is
         // Activity.RESULT_OK. Any other result leaves the phone field unchanged.
         if(requestCode == 10163 && resultCode == -1) {
            PassengerEntry passenger = (PassengerEntry)data.getSerializableExtra("passenger_info");
            // A result without a "passenger_info" extra leaves the field as it was.
            if(passenger == null) {
               return;
            }

            // The phone number only fills the field. The user still has to tap ensure, and the
            // number goes through the empty and length checks.
            this.receiverEditText.setText(passenger.phone);
         }

      }
   }

   private void presentViaWechat() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18628, new Class[0], Void.TYPE).isSupported) {
         this.presentCoupon(1, (String)null);
      }
   }

   private void presentViaMessage() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18629, new Class[0], Void.TYPE).isSupported) {
         this.showSmsPanel();
      }
   }

   private void showSmsPanel() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18630, new Class[0], Void.TYPE).isSupported) {
         // 0 is View.VISIBLE and 8 is View.GONE. The SMS entry panel replaces the channel chooser,
         // and this method has no path that shows the chooser again.
         this.presentSmsContainer.setVisibility(0);
         this.presentContainer.setVisibility(8);
      }
   }

   /**
    * This should be set before the fragment can receive a success, because onSuccess calls the
    * listener directly.
    */
   public void setCallback(DonateToViaFragment.CouponSentListener callback) {
      this.callback = callback;
   }

   public interface CouponSentListener {
      void onCouponSent();
   }
}
