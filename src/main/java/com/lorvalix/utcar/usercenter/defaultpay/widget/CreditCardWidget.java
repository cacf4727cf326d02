/*
 * Shows a card row: a logo, a title, a masked card tail, a gradient background and an optional
 * checkbox, plus an optional authorize button and an optional tip line with an icon. The
 * constructors inflate the layout and cache its child views, which every other method then uses.
 * The authorize button and the tip share onlySupportUcarLayout: authorize text hides it and a
 * non-empty tip shows it, so whichever call runs last decides. Every method returns early when
 * PatchProxy reports the call as supported.
 */
package com.lorvalix.utcar.usercenter.defaultpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.sdk.Sdk;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 信用卡控件
 */
public class CreditCardWidget extends RelativeLayout {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; each inner listener declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The context given to the constructor, used for inflation and for the tail-number string.
     */
    Context mContext;

    ImageView logoImage;

    TextView titleText, descText, authorizeText;

    RelativeLayout contentLayout;

    ImageView checkboxImage;

    View onlySupportUcarLayout;

    TextView onlyUcarTipText;

    ImageView onlyUcarTipIcon;

    /**
     * The last value passed to updateSelection, and only updateSelection reads it.
     */
    private boolean isSelected = false;

    /**
     * Used when the widget is inflated from XML; both constructors inflate the same layout through
     * initViews.
     */
    public CreditCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
    }

    public CreditCardWidget(Context context) {
        super(context);
        mContext = context;
        initViews();
    }


    /**
     * Inflates with attachToRoot true, so the layout's children become children of this widget and
     * findViewById on it can reach them.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.pay_creditcard_widget_layout, this, true);
        logoImage = (ImageView) findViewById(R.id.logo_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        descText = (TextView) findViewById(R.id.des_tv);
        checkboxImage = (ImageView) findViewById(R.id.checkbox_iv);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

        authorizeText = (TextView) findViewById(R.id.authorize_tv);
        onlySupportUcarLayout = findViewById(R.id.only_support_ucar_layout);
        onlyUcarTipText = (TextView) findViewById(R.id.only_ucar_tip_text);
        onlyUcarTipIcon = (ImageView) findViewById(R.id.only_ucar_tip_icon);
    }

    /**
     * 设置卡片信息
     *
     * @param logo      Logo图
     * @param title     名称
     * @param cardNo    卡号
     * @param gradient1 渐变色值1
     * @param gradient2 渐变色值2
     * @param textColor 文字颜色值
     * @param isChecked 是否开启选择
     */
    public void setCardInfo(String logo, String title, String cardNo, String gradient1, String gradient2, String textColor, boolean isChecked) {
        // The boolean goes into the argument array as a Byte of 1 or 0, while the Class array
        // still lists Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{logo, title, cardNo, gradient1, gradient2, textColor, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16526, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each color falls back to a fixed gray when its argument is null or empty, and gets a
        // leading # if it has none; for example "ffaa00" becomes "#ffaa00", and null stays
        // "#f1f1f1".
        String color1 = "#f1f1f1";
        if (!TextUtils.isEmpty(gradient1)) {
            if (!gradient1.startsWith("#")) {
                color1 = "#" + gradient1;
            } else {
                color1 = gradient1;
            }
        }
        String color2 = "#e4e4e4";
        if (!TextUtils.isEmpty(gradient2)) {
            if (!gradient2.startsWith("#")) {
                color2 = "#" + gradient2;
            } else {
                color2 = gradient2;
            }
        }
        // The text color follows the same rule, and it is applied only to the title.
        String textColor2 = "#333333";
        if (!TextUtils.isEmpty(textColor)) {
            if (!textColor.startsWith("#")) {
                textColor2 = "#" + textColor;
            } else {
                textColor2 = textColor;
            }
        }
        //显示预览
        contentLayout.setVisibility(View.VISIBLE);
        // isChecked only decides whether the checkbox shows; updateSelection sets its selected or
        // unselected image.
        if (!isChecked) {
            checkboxImage.setVisibility(View.GONE);
        } else {
            checkboxImage.setVisibility(View.VISIBLE);
        }

        // Below JELLY_BEAN this call is skipped, and the layout keeps whatever background it
        // already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.applyCardBackground(color1, color2);
        }
        titleText.setText(title);
        // Shows the tail-number prefix plus the last four characters, so "12345678" becomes prefix
        // + "5678"; a value of four characters or fewer is appended unchanged.
        if (cardNo != null && cardNo.length() > 4) {
            cardNo = mContext.getString(R.string.pay_tail_number) + cardNo.substring(cardNo.length() - 4);
        } else {
            cardNo = mContext.getString(R.string.pay_tail_number) + cardNo;
        }
        descText.setText(cardNo);
        // Color.parseColor throws on a string it cannot read, such as "#zz". The catch logs it,
        // and the title keeps its previous color.
        try {
            titleText.setTextColor(Color.parseColor(textColor2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty logo, logoImage keeps its current image, which may be one left from an
        // earlier call.
        if (!TextUtils.isEmpty(logo)) {
            Sdk.getLocationService().loadImage(logo, logoImage);
        }
    }

    /**
     * A non-empty label shows authorizeText, hides onlySupportUcarLayout and wires the click to
     * cb. An empty label hides only authorizeText and leaves onlySupportUcarLayout as it was.
     */
    public void setAuthorizeAction(String authorizeBtnText, final ClickCallback cb) {
        if (PatchProxy.proxy(new Object[]{authorizeBtnText, cb}, this, changeQuickRedirect, false, 16527, new Class[]{String.class, ClickCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(authorizeBtnText)) {
            onlySupportUcarLayout.setVisibility(GONE);
            authorizeText.setVisibility(View.VISIBLE);
            authorizeText.setText(authorizeBtnText);
            // Each call installs a new listener in place of the old one, so only the latest cb is
            // called.
            authorizeText.setOnClickListener(new View.OnClickListener() {
                                                 public static ChangeQuickRedirect changeQuickRedirect;
                                                 // A static join-point descriptor for this listener's
                                                 // onClick. ajc$preClinit fills it once, and
                                                 // Factory.makeJP uses it on each click.
                                                 private static JoinPoint.StaticPart ajc$tjp_0 = null;

                                                 // Builds the descriptor from a Factory bound to the
                                                 // enclosing class and an onClick(View) method
                                                 // signature.
                                                 private static void ajc$preClinit() {
                                                     if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16532, new Class[0], Void.TYPE).isSupported) {
                                                         return;
                                                     }
                                                     // 匿名类无法直接写出类字面量，借助内部匿名对象取得本匿名类
                                                     Factory factory = new Factory("CreditCardWidget.java", new Object() { }.getClass().getEnclosingClass());
                                                     ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.widget.CreditCardWidget$1", "android.view.View", "v", "", "void"), 130);
                                                 }

                                                 static {
                                                     // Runs once when this anonymous class is
                                                     // initialized, before any onClick.
                                                     ajc$preClinit();
                                                 }

                                                 @Override
                                                 public void onClick(View view) {
                                                     if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16531, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                         return;
                                                     }
                                                     // The join point is built before cb runs, so the
                                                     // tracker receives it even if cb throws.
                                                     JoinPoint outerJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                                                     try {
                                                         // If cb is null, the click is only tracked.
                                                         if (cb != null) {
                                                             cb.onClick();
                                                         }
                                                     } finally {
                                                         // Because this is in finally, each click that gets
                                                         // this far is tracked whether or not cb throws.
                                                         ClickEventTracker.getInstance().trackClick(outerJoinPoint);
                                                     }
                                                 }
                                             }

            );
        } else {
            authorizeText.setVisibility(GONE);
        }
    }

    /**
     * A non-empty tipText shows onlySupportUcarLayout, even if setAuthorizeAction hid it, along
     * with the text. When showTipBtn is true it also shows an icon whose click calls cb. An empty
     * tipText hides the whole layout.
     */
    public void setOnlyUcarTip(String tipText, boolean showTipBtn, final ClickCallback cb) {
        if (PatchProxy.proxy(new Object[]{tipText, new Byte(showTipBtn ? (byte) 1 : (byte) 0), cb}, this, changeQuickRedirect, false, 16528, new Class[]{String.class, Boolean.TYPE, ClickCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(tipText)) {
            onlySupportUcarLayout.setVisibility(View.VISIBLE);
            onlyUcarTipText.setVisibility(View.VISIBLE);
            onlyUcarTipText.setText(tipText);
            if (showTipBtn) {
                onlyUcarTipIcon.setVisibility(View.VISIBLE);
                // Uses the same listener pattern as setAuthorizeAction: call cb if it is non-null,
                // then track the click in finally.
                onlyUcarTipIcon.setOnClickListener(new View.OnClickListener() {
                                                       public static ChangeQuickRedirect changeQuickRedirect;
                                                       private static JoinPoint.StaticPart ajc$tjp_0 = null;

                                                       private static void ajc$preClinit() {
                                                           if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16534, new Class[0], Void.TYPE).isSupported) {
                                                               return;
                                                           }
                                                           // 匿名类无法直接写出类字面量，借助内部匿名对象取得本匿名类
                                                           Factory factory = new Factory("CreditCardWidget.java", new Object() { }.getClass().getEnclosingClass());
                                                           ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.widget.CreditCardWidget$2", "android.view.View", "v", "", "void"), 150);
                                                       }

                                                       static {
                                                           ajc$preClinit();
                                                       }

                                                       @Override
                                                       public void onClick(View view) {
                                                           if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16533, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                               return;
                                                           }
                                                           JoinPoint outerJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                                                           try {
                                                               if (cb != null) {
                                                                   cb.onClick();
                                                               }
                                                           } finally {
                                                               ClickEventTracker.getInstance().trackClick(outerJoinPoint);
                                                           }
                                                       }
                                                   }

                );
            } else {
                // The icon is hidden, but any listener set by an earlier call stays attached.
                onlyUcarTipIcon.setVisibility(View.GONE);
            }
        } else {
            // Only the outer layout is hidden; onlyUcarTipText keeps its old text and visibility
            // until the next non-empty call.
            onlySupportUcarLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 根据选择状态切换勾选图标
     */
    public void updateSelection(boolean selected) {
        // Only swaps the checkbox background image; the checkbox's visibility is set by
        // setCardInfo.
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16529, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isSelected = selected;
        if (isSelected) {
            checkboxImage.setBackgroundResource(R.drawable.pay_bankcard_selected_icon);
        } else {
            checkboxImage.setBackgroundResource(R.drawable.pay_bankcard_unselected_icon);
        }
    }


    /**
     * Fills contentLayout with a two-color gradient running left to right, with every corner
     * rounded by dd_dimen_6px. If Color.parseColor rejects a color, the exception is logged and
     * the old background stays.
     */
    private void applyCardBackground(String color1, String color2) {
        if (PatchProxy.proxy(new Object[]{color1, color2}, this, changeQuickRedirect, false, 16530, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                float radius = getResources().getDimension(R.dimen.dd_dimen_6px);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(color1), Color.parseColor(color2)});
                // setCornerRadii takes eight values, an x and a y radius for each of the four
                // corners, so repeating radius rounds all corners equally.
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                contentLayout.setBackground(drawable);
            } else {
                // A flat background that uses only the second color.
                contentLayout.setBackgroundColor(Color.parseColor(color2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击回调
    public interface ClickCallback {
        /**
         * Called from the authorize-text and tip-icon listeners, each of which skips it when null
         * and then tracks the click.
         */
        void onClick();
    }
}
