/*
 * Holds the driver's order and screen state for the whole process. It combines in-memory flags,
 * settings read from the application instance and values stored through PreferenceHelper. Activity
 * hooks record which page is showing and whether navigation is active. Starting an order sets the
 * servicing state and also stores it in multi-process preferences for isOrderStarting. The query
 * methods combine these flags to decide whether an order popup, voice or alert may be used.
 * getInstance creates the single instance lazily on its first call.
 */
package driver.nav;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.activity.order.navi.BMapNaviActivity;

import app.util.PreferenceHelper;

public class OrderStateManager {

   public  boolean isInServicing = false;
   public  boolean isInNavigating = false;
   /**
    * Set true by onActivityStarted for OrderDetailsActivity; updateActivityState changes it on
    * enter and exit.
    */
   public  boolean isCurrentPageNotPopup = false;
   /**
    * Set together with isInServicing by setOrderStarting and cleared when servicing is turned off;
    * describeState does not report it.
    */
   public  boolean pendingStart = false;


    public static  OrderStateManager instance;
    public OrderStateManager(){
        initState();
    }

    public static  OrderStateManager getInstance(){
        if(instance==null){
                instance = new OrderStateManager();
        }
        return instance;
    }

    private void initState() {
    }

    public String describeState() {
        // Builds a debug string from the application settings and three in-memory flags.
        // pendingStart and the stored preference keys are left out.
        return " epopup:" + isPopupEnabled() + ", speak:" + isSpeakEnabled()
                + ", servicingNoPopupOrder:" + isServicingNoPopup()
                + ", isInServicing:" + isInServicing
                + ", isInNavigating:" + isInNavigating
                + ", isCurrentPageNotPopup:" + isCurrentPageNotPopup;
    }

    public void setOrderStarting(boolean enabled) {
        isInServicing = enabled;
        pendingStart = enabled;
        // Uses the multi-process variant so isOrderStarting in another process reads the same
        // value. The in-memory flags affect only this process.
        PreferenceHelper.putMultiProcessBoolean(ShareCarDriverApplication.getInstance(), "data", "key_order_starting", enabled);
    }

    public boolean isPushAllowed() {
        // Reads isTipsEnabled of the application, the same source canShowOrderPopup uses. The
        // "epopup" entry of describeState instead reads the application's isPushEnabled.
        return isPushEnabled();
    }

    public void onActivityStarted(String who) {
        if (OrderDetailsActivity.class.getName().equals(who) && !isCurrentPageNotPopup) {
            isCurrentPageNotPopup = true;
        }
        if (MainActivity.class.getName().equals(who)) {
            // Records in the "push" preferences that the main screen has started; nothing in this
            // class sets it back.
            PreferenceHelper.putBoolean(ShareCarDriverApplication.getInstance(), "push", "in_my_main", true);
        }
    }

    public void setInServicing(boolean isInServicing) {
        this.isInServicing = isInServicing;
        // Turning servicing off also clears pendingStart; turning it on leaves pendingStart
        // unchanged.
        if (!isInServicing) {
            pendingStart = isInServicing;
        }
    }

    public boolean isInServicing() {
        return isInServicing;
    }

    private boolean isPopupEnabled() {
        return ShareCarDriverApplication.getInstance().isPushEnabled();
    }

    private boolean isServicingNoPopup() {
        return ShareCarDriverApplication.getInstance().isRestrictEnabled();
    }

    private boolean isSpeakEnabled() {
        return ShareCarDriverApplication.getInstance().isVoiceEnabled();
    }

    private boolean isPushEnabled() {
        return ShareCarDriverApplication.getInstance().isTipsEnabled();
    }

    private boolean isAlertEnabled() {
        return ShareCarDriverApplication.getInstance().isShakeEnabled();
    }

    /**
     * 接单中能弹窗
     */
    public  boolean canShowOrderPopup() {
        // Needs the tips setting and no in-memory navigation. The stored navigation flag is not
        // checked here, unlike in shouldShowPopup.
        return isPushEnabled() && !isInNavigating;
    }

    /**
     * 接单中是否可以开启语音
     */
    public  boolean canSpeakWhileServicing() {
        // Voice while servicing needs both the voice setting and the restrict setting.
        return isSpeakEnabled() && isServicingNoPopup();
    }

    public  boolean shouldShowPopup() {
        // Needs the shake setting and no navigation, in memory or in preferences. It also needs
        // either no servicing or the restrict setting on. For example, servicing with restrict off
        // returns false even when shake is on.
        return isAlertEnabled()
                && !isInNavigating
                && (!isInServicing || isServicingNoPopup())
                && !PreferenceHelper.getBoolean(ShareCarDriverApplication.getInstance(), "data", "key_in_navigation", false);
    }

    public void onActivityEntered(String who) {
        updateActivityState(who, false);
    }

    public void onActivityExited(String who) {
        updateActivityState(who, true);
        // Every exit clears the stored navigation flag, whichever page exits.
        PreferenceHelper.putBoolean(ShareCarDriverApplication.getInstance(), "data", "key_in_navigation", false);
    }

    /**
     * Entering sets the matched page flag to false and exiting sets it to true; the navigation
     * flag is set on entering and cleared on exiting. MainActivity is matched
     * so that it never reaches the reset below.
     */
    private void updateActivityState(String who, boolean exit) {
        if (OrderDetailsActivity.class.getName().equals(who)) {
            isCurrentPageNotPopup = exit;
        } else if (BMapNaviActivity.class.getName().equals(who)) {
            // For the navigation page, entering sets isInNavigating true and exiting sets it
            // false.
            isInNavigating = !exit;
        } else if (OrderDetailsActivity.class.getName().equals(who)) {
            isInNavigating = exit;
        } else if (MainActivity.class.getName().equals(who)) {

        }
        // 其他页面退出时重置
        else if (exit && isCurrentPageNotPopup) {
            // A page not matched above clears isCurrentPageNotPopup on exit, and only if it was
            // set.
            isCurrentPageNotPopup = false;
        }

    }

    public void setPendingStart(boolean pendingStart) {
        this.pendingStart = pendingStart;
    }

    public boolean isOrderStarting() {
        // Reads the multi-process value written by setOrderStarting, or false if it was never
        // written.
        return PreferenceHelper.getMultiProcessBoolean(ShareCarDriverApplication.getInstance(), "data", "key_order_starting", false);
    }

    public boolean isNavigating() {
        // True if either the in-memory flag or the stored key_in_navigation is set;
        // onActivityExited clears the stored one.
        return isInNavigating || PreferenceHelper.getBoolean(ShareCarDriverApplication.getInstance(), "data", "key_in_navigation", false);
    }
}
