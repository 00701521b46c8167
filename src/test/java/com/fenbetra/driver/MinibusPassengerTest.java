/*
 * Robolectric tests that drive the passenger side of the minibus screens through their real views,
 * waiting on each screen's asynchronous loads with waitFor. Each screen change is followed by
 * taking the intent the current activity started and building the target activity from it, so
 * every hop is checked by class and extras. The buy and paidTicket helpers chain BuyTicketActivity
 * into PayDetailActivity and serve as setup for most tests. logIn switches the signed-in phone
 * number, and some tests switch to a driver account and back to see the same data from both sides.
 * Assertions rest on the fixed answers the test backend gives, such as a 60.0 fare, coupon YH10
 * and the drivers' names.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.VisitorAdapter;
import app.config2.AppPrefs;
import app.ticket.ui.TicketToPayListAdapter;
import app.ticket.ui.TravelHistoryFragment;
import demand.adapter.DemandListAdapter;
import demand.adapter.DemandWaitingAdapter;

import com.fenbetra.driver.activity.chat.ConversationListActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.notice.NoticeListActivity;
import com.fenbetra.driver.activity.minibus.activity.data.SFStatistics;
import com.fenbetra.driver.activity.minibus.activity.index.search.SFSearchActivity;
import com.fenbetra.driver.activity.minibus.activity.index.SFIndexFragment;
import com.fenbetra.driver.activity.minibus.activity.index.widget.AddressViewForPassenger;
import com.fenbetra.driver.activity.minibus.activity.passenger.msg.SFMsgActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.puser.SFHistoryActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.PayDetailActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFCommunityActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFPassengerCommonUseListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFScanListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ShiftCompleteActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.SFCxxqActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.WaittingOrderActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.PriceDialog;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFTogetherListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.puser.SFCollectionActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.puser.SFCollectionSiJiListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.puser.SFUserPassengerActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.SFTripActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.SFTripInfoActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.TripListActivity;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.BuyTicketActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.TripInfoActivity;
import com.fenbetra.driver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy and pay a ticket; trips, refund, boarding; demands; profile and follows. */
@RunWith(RobolectricTestRunner.class)
public class MinibusPassengerTest extends BackendTestBase {

    /** Buys a ticket on the shift from its first to its last stop (the screen preselects them); returns the pay screen. */
    private static PayDetailActivity buy(String shiftId) {
        // The explicit component makes this intent look like one captured from a list screen, so
        // both entry points share the overload below; only shiftId is set.
        return buy(new Intent().putExtra("shiftId", shiftId).setClassName("com.fenbetra.driver", BuyTicketActivity.class.getName()));
    }

    private static PayDetailActivity buy(Intent intent) {
        // setup() takes the activity through create, start and resume, but the shift arrives
        // later, so the button text is polled rather than read at once.
        BuyTicketActivity buy = Robolectric.buildActivity(BuyTicketActivity.class, intent).setup().get();
        // The button only starts with 票价 once the shift's price has been written into it, which is
        // the sign that the load finished.
        waitFor("the shift", () -> buy.tvSubmit.getText().toString().startsWith("票价"));
        // Every shift bought through this helper, SH100 or the first cross-city row, is expected
        // at the same 60.0 fare.
        assertEquals("票价60.0元，确认购票", buy.tvSubmit.getText().toString());
        // The agreement box is ticked before submitting, as a user would, so the purchase can go
        // through.
        buy.cbAgree.setChecked(true);
        click(buy.tvSubmit);
        // peek leaves the started intent in place; the get on the next line consumes it, so later
        // checks on this screen only see later launches.
        waitFor("the pay screen", () -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayDetailActivity.class.getName(), pay.getComponent().getClassName());
        // The fare travels to the pay screen as the string "60.0", matching the figure on the buy
        // button.
        assertEquals("60.0", pay.getStringExtra("money"));
        // Robolectric records started activities but does not run them, so the pay screen is built
        // here from the captured intent.
        return Robolectric.buildActivity(PayDetailActivity.class, pay).setup().get();
    }

    /** Buys and pays a ticket on SH100 from the balance; returns its id. */
    private static String paidTicket() {
        PayDetailActivity pay = buy("SH100");
        // Paying waits for the balance to load, because the balance is what the pay screen offers
        // as the default method.
        waitFor("the balance", () -> pay.balanceData != null);
        click(pay.tvConfimPay);
        // Only peeked, so the trip intent stays queued for a caller that wants to inspect it; the
        // ticket id is read from the pay screen itself.
        waitFor("the trip", () -> shadowOf(pay).peekNextStartedActivity() != null);
        return pay.ticketId;
    }

    /** Confirms the NormalDialog on screen. */
    private static void confirm() {
        // Callers invoke this right after a click that opens a confirm dialog; the latest dialog
        // is that one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    /** From the home's 跨城 shortcut: the drivers' cross-city trips, one of which is bought and paid. */
    @Test
    public void buysATicketAndPaysItFromTheBalance() {
        // logIn returns the intent used to start the main screen as the signed-in passenger.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000000")).setup().get();
        // The online flag is saved before the tab click so the minibus tab behaves as for an
        // online user.
        AppPrefs.saveLoginBoolean("is_online", true);
        // The fifth child of the tab strip is the tab whose page holds clientFlowView with the
        // passenger shortcuts used next.
        click(((ViewGroup) main.findViewById(R.id.layout_viewpager_text)).getChildAt(4));
        click(main.findViewById(R.id.clientFlowView).findViewById(R.id.tv_cross_city));
        SFCommunityActivity trips = Robolectric.buildActivity(SFCommunityActivity.class, next(main, SFCommunityActivity.class)).setup().get();
        RecyclerView list = trips.findViewById(R.id.recyclerView);
        // Exactly two cross-city trips are served: row 0 ends at Shenzhen North, row 1 at Foshan
        // West.
        waitFor("the cross-city trips", () -> rows(list) == 2);
        assertEquals("深圳市-深圳北站", text(row(list, 0), R.id.tv_end_position));
        assertEquals("佛山市-佛山西站", text(row(list, 1), R.id.tv_end_position));
        // Buying from the list row hands BuyTicketActivity an intent built by the list, which the
        // buy(Intent) overload then follows.
        click(row(list, 0).findViewById(R.id.tv_purchase));
        PayDetailActivity pay = buy(next(trips, BuyTicketActivity.class));
        waitFor("the balance", () -> pay.balanceData != null);
        // Once the balance is in, the balance option is shown and preselected, so confirming pays
        // from it without any other choice.
        assertEquals(View.VISIBLE, pay.llPayOptionBalance.getVisibility());
        assertTrue(pay.cbBalance.isChecked());
        click(pay.tvConfimPay);
        waitFor("the trip", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent trip = shadowOf(pay).getNextStartedActivity();
        assertEquals(TripInfoActivity.class.getName(), trip.getComponent().getClassName());
        // A successful balance payment shows 支付成功, opens the trip detail and closes the pay
        // screen.
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aCouponLowersThePriceAndWeChatPaysTheRest() {
        // The returned intent is not needed here; the login only has to be in place for the
        // purchase.
        logIn("13800000000");
        PayDetailActivity pay = buy("SH100");
        waitFor("the balance", () -> pay.balanceData != null);
        // An unknown code is refused, and the refusal shows as the code field being emptied.
        pay.tvDetailDkq.setText("NOPE");
        click(pay.tvUseDiscount);
        waitFor("the refusal", () -> pay.tvDetailDkq.getText().length() == 0);

        // YH10 takes 10 off the fare: 60.0 becomes 50.0.
        pay.tvDetailDkq.setText("YH10");
        click(pay.tvUseDiscount);
        waitFor("the discount", () -> pay.tvPayMoney.getText().toString().contains("50.0"));
        // With the discounted amount the WeChat option is the one checked and the balance option
        // is hidden, so confirming goes to WeChat.
        assertTrue(pay.cbWechat.isChecked());
        assertEquals(View.GONE, pay.llPayOptionBalance.getVisibility());
        click(pay.tvConfimPay);
        // the prepay order goes to the served WeChat SDK, which finds no WeChat app here; its answer comes back
        // through WXPayEntryActivity
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        // One PayResp is reused for both answers; only its error code changes between them.
        PayResp resp = new PayResp();
        // A cancelled payment must not move the pay screen on to the trip.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        // Idling the main looper runs whatever the answer posted before the assertion looks for a
        // started activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
        // The same answer with ERR_OK makes the pay screen open the trip detail.
        resp.errCode = PayResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(TripInfoActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tripListOpensThePaidTicketWhereBoardingIsConfirmed() {
        logIn("13800000000");
        // A paid ticket is set up first so the trip list has a 待出发 entry to open.
        String ticketId = paidTicket();
        SFUserPassengerActivity user = Robolectric.buildActivity(SFUserPassengerActivity.class).setup().get();
        click(user.findViewById(R.id.rv_trip));
        TripListActivity trips = Robolectric.buildActivity(TripListActivity.class, next(user, TripListActivity.class)).setup().get();
        waitFor("the trips", () -> rows(trips.listView) > 0);
        // The loop keeps the highest row index whose status is 待出发; for statuses 待出发, 已完成, 待出发 it
        // ends at 2, the newest ticket, which the ticketId check below confirms.
        int last = -1;
        for (int i = 0; i < rows(trips.listView); i++) {
            last = "待出发".equals(text(row(trips.listView, i), R.id.tv_status)) ? i : last;
        }
        click(row(trips.listView, last));
        Intent detail = next(trips, TripInfoActivity.class);
        assertEquals(ticketId, detail.getStringExtra("ticketId"));

        TripInfoActivity info = Robolectric.buildActivity(TripInfoActivity.class, detail).setup().get();
        // The ticket has loaded once its 60.0 fare is shown.
        waitFor("the ticket", () -> info.tvPrice.getText().toString().contains("60.0"));
        // Boarding goes through a confirm dialog, after which the description reads 已上车.
        click(info.tvSubmit);
        confirm();
        waitFor("the boarding", () -> "已上车".equals(info.tvDesc.getText().toString()));
        // Once boarded the ticket can no longer be refunded, so the cancel is refused with a
        // toast.
        click(info.tvCancel);
        confirm();
        waitFor("the refusal", () -> ShadowToast.showedToast("该车票不能退款"));
    }

    @Test
    public void pendingTicketOpensItsTripWhichIsRefunded() {
        logIn("13800000000");
        String ticketId = paidTicket();
        SFUserPassengerActivity user = Robolectric.buildActivity(SFUserPassengerActivity.class).setup().get();
        click(user.findViewById(R.id.rv_ticket));
        SFTripActivity tickets = Robolectric.buildActivity(SFTripActivity.class, next(user, SFTripActivity.class)).setup().get();
        // The first tab's fragment is cast to TicketToPayListAdapter to reach its list; the second
        // is the history fragment.
        RecyclerView pending = ((TicketToPayListAdapter) tickets.fragments.get(0)).recyclerView;
        RecyclerView history = ((TravelHistoryFragment) tickets.fragments.get(1)).recyclerView;
        // The wait ends only when both lists have loaded, with history holding at least as many
        // rows as pending.
        waitFor("the pending and past tickets", () -> rows(pending) > 0 && rows(history) >= rows(pending));
        // The last pending row is the ticket just paid, as the ticketId check on the opened trip
        // shows.
        click(row(pending, rows(pending) - 1));
        SFTripInfoActivity trip = Robolectric.buildActivity(SFTripInfoActivity.class, next(tickets, SFTripInfoActivity.class)).setup().get();
        assertEquals(ticketId, trip.ticketBean.getTicketId());
        waitFor("the trip", () -> trip.tripDetail != null);
        // The first refund returns the full 60.0 fare to the balance.
        click(trip.findViewById(R.id.tv_back_money));
        waitFor("the refund", () -> ShadowToast.showedToast("退款成功，￥60.0已退回余额"));
        // The same ticket cannot be refunded twice, so a second tap is refused.
        click(trip.findViewById(R.id.tv_back_money));
        waitFor("the second refusal", () -> ShadowToast.showedToast("该车票不能退款"));
    }

    @Test
    public void followsADriverAndItsRouteFromATripAndUnfollowsTheDriver() {
        logIn("13800000000");
        String ticketId = paidTicket();
        // The trip screen is opened directly with a ticket bean carrying only the paid ticket's id
        // and state "2".
        SFStatistics.NewestTicketBean ticket = new SFStatistics.NewestTicketBean();
        ticket.setTicketId(ticketId);
        Intent intent = new Intent().setClassName("com.fenbetra.driver", SFTripInfoActivity.class.getName()).putExtra("tickets", ticket).putExtra("state", "2");
        SFTripInfoActivity trip = Robolectric.buildActivity(SFTripInfoActivity.class, intent).setup().get();
        // Both follow checks must have answered before either button is tapped.
        waitFor("both follow checks", () -> trip.ticketCollectData != null && trip.driverCollectData != null);
        // each button follows its own thing, whichever check answered last
        click(trip.findViewById(R.id.cb_ticcket_collection));
        // Each button's selected state is the sign that its follow request succeeded.
        waitFor("the driver", () -> trip.findViewById(R.id.cb_ticcket_collection).isSelected());
        click(trip.findViewById(R.id.tv_siji_collection_state));
        waitFor("the route", () -> trip.findViewById(R.id.tv_siji_collection_state).isSelected());

        SFUserPassengerActivity user = Robolectric.buildActivity(SFUserPassengerActivity.class).setup().get();
        waitFor("the profile", () -> user.tvName.getText().length() > 0);
        // The profile shows the points line ending in 积分可用 once it has loaded.
        assertTrue(user.tv_yhjf.getText().toString().endsWith("积分可用"));
        click(user.rvOntheway);
        SFCollectionActivity followed = Robolectric.buildActivity(SFCollectionActivity.class, next(user, SFCollectionActivity.class)).setup().get();
        // The driver followed from the trip is the only one in the followed list.
        waitFor("the followed drivers", () -> rows(followed.recyclerView) == 1);
        View driver = row(followed.recyclerView, 0);
        assertEquals("陈建国", text(driver, R.id.tv_siji_name));
        click(driver.findViewById(R.id.ll_trip));
        SFCollectionSiJiListActivity shifts = Robolectric.buildActivity(SFCollectionSiJiListActivity.class, next(followed, SFCollectionSiJiListActivity.class)).setup().get();
        // The followed driver has a single shift on sale, and buying it leads to SH100.
        waitFor("the driver's shifts", () -> rows(shifts.recyclerView) == 1);
        View onSale = row(shifts.recyclerView, 0).findViewById(R.id.tv_purchase);
        assertEquals(View.VISIBLE, onSale.getVisibility());
        click(onSale);
        assertEquals("SH100", next(shifts, BuyTicketActivity.class).getStringExtra("shiftId"));

        // the driver has the passenger among its followers
        logIn("13800000301");
        // Built after switching to the driver's login, so the list shows the driver's own
        // followers.
        RecyclerView followers = Robolectric.buildActivity(SFTogetherListActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor("the driver's follower", () -> rows(followers) == 1);
        // The follower's phone number is shown masked, with the middle four digits hidden.
        assertEquals("138****0000", text(row(followers, 0), R.id.tv_mobile));
        logIn("13800000000");
        // The row view kept from earlier is still bound to the followed list, so unfollowing from
        // it and confirming empties that list.
        click(driver.findViewById(R.id.tv_collection));
        confirm();
        waitFor("the unfollow", () -> rows(followed.recyclerView) == 0);
    }

    @Test
    public void savedRouteIsEditedAndPublishedThenTheDemandIsRepricedAndCancelled() {
        logIn("13800000000");
        SFPassengerCommonUseListActivity routes = Robolectric.buildActivity(SFPassengerCommonUseListActivity.class).setup().get();
        // The passenger has one saved route, which is edited and then published.
        waitFor("the saved routes", () -> rows(routes.listView) == 1);
        View route = row(routes.listView, 0);
        click(route.findViewById(R.id.lv_edit));
        ShiftCompleteActivity edit = Robolectric.buildActivity(ShiftCompleteActivity.class, next(routes, ShiftCompleteActivity.class)).setup().get();
        // The edited price of 70 reappears below as the demand's 70.0.
        edit.etPrice.setText("70");
        edit.cbAgree.setChecked(true);
        click(edit.tvSubmit);
        // The edit screen finishes once the save succeeds.
        waitFor("the saved edit", () -> edit.isFinishing());
        assertTrue(ShadowToast.showedToast("保存成功"));

        // Quick publish asks for a date first; accepting the picker's preselected date publishes
        // the demand.
        click(route.findViewById(R.id.lv_fast));
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        waitFor("the published demand", () -> ShadowToast.showedToast("发布成功"));

        SFUserPassengerActivity user = Robolectric.buildActivity(SFUserPassengerActivity.class).setup().get();
        click(user.findViewById(R.id.rv_demand));
        SFCxxqActivity demands = Robolectric.buildActivity(SFCxxqActivity.class, next(user, SFCxxqActivity.class)).setup().get();
        // The waiting tab's fragment is cast to DemandWaitingAdapter to reach its list.
        RecyclerView waiting = ((DemandWaitingAdapter) demands.fragments.get(0)).recyclerView;
        waitFor("the waiting demand", () -> rows(waiting) > 0);
        // The last waiting row is the demand just published.
        View demand = row(waiting, rows(waiting) - 1);
        assertEquals("待接单", text(demand, R.id.tv_cxxq_state));
        click(demand);
        Intent fromDemands = next(demands, WaittingOrderActivity.class);
        // the trip list's 等待接单 row opens the same demand
        click(user.findViewById(R.id.rv_trip));
        TripListActivity trips = Robolectric.buildActivity(TripListActivity.class, next(user, TripListActivity.class)).setup().get();
        // This test holds no tickets, so the trip list's only row is the waiting demand.
        waitFor("the waiting demand among the trips", () -> rows(trips.listView) == 1);
        click(row(trips.listView, 0));
        waitFor("its detail", () -> shadowOf(trips).peekNextStartedActivity() != null);
        // Both screens must open the demand with the same demandId.
        assertEquals(fromDemands.getStringExtra("demandId"), next(trips, WaittingOrderActivity.class).getStringExtra("demandId"));
        WaittingOrderActivity wait = Robolectric.buildActivity(WaittingOrderActivity.class, fromDemands).setup().get();
        assertTrue(wait.tvPrice.getText().toString().contains("70.0"));
        // One driver is on offer for the demand, shown on the first tab.
        waitFor("the drivers on the way", () -> wait.tvTab1.getText().toString().equals("有1位车主可选"));

        click(wait.tvUpdatePrice);
        waitFor("the price dialog", () -> ShadowDialog.getLatestDialog() instanceof PriceDialog);
        android.app.Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_price)).setText(".");
        click(price.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("请填写价格") && price.isShowing());
        ((EditText) price.findViewById(R.id.et_price)).setText("88");
        click(price.findViewById(R.id.tv_confirm));
        waitFor("the new price", () -> wait.tvPrice.getText().toString().contains("88.0"));
        // Cancelling the demand goes through a confirm dialog and closes the waiting screen.
        click(wait.tvCancel);
        confirm();
        waitFor("the cancel", () -> wait.isFinishing());
        assertTrue(ShadowToast.showedToast("取消成功"));
    }

    @Test
    public void unpaidTicketOpensThePayScreenWithoutADriverAndIsCancelled() {
        logIn("13800000000");
        // This ticket is left unpaid; its pay screen stays alive and is used again at the end.
        PayDetailActivity first = buy("SH100");
        // Opened with no intent, so the ticket screen lists the signed-in passenger's tickets.
        SFTripActivity tickets = Robolectric.buildActivity(SFTripActivity.class).setup().get();
        RecyclerView pending = ((TicketToPayListAdapter) tickets.fragments.get(0)).recyclerView;
        waitFor("the pending tickets", () -> rows(pending) > 0);
        click(row(pending, rows(pending) - 1));
        Intent intent = next(tickets, PayDetailActivity.class);
        // The pending row reopens the same unpaid ticket on a new pay screen.
        assertEquals(first.ticketId, intent.getStringExtra("ticketId"));
        PayDetailActivity pay = Robolectric.buildActivity(PayDetailActivity.class, intent).setup().get();
        // An unpaid ticket has no driver, so the driver row is hidden.
        assertEquals(View.GONE, pay.rvDriver.getVisibility());
        click(pay.tvIm);
        click(pay.tvCancelPay);
        confirm();
        waitFor("the cancel", () -> pay.isFinishing());
        assertTrue(ShadowToast.showedToast("已取消支付"));
        // The first pay screen still points at the ticket just cancelled, so cancelling it again
        // is refused.
        click(first.tvCancelPay);
        confirm();
        waitFor("the refusal", () -> ShadowToast.showedToast("车票不可取消"));
    }

    @Test
    public void minibusHomeOpensTheProfileWhichOpensHistoryAndMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000000")).setup().get();
        AppPrefs.saveLoginBoolean("is_online", true);
        click(((ViewGroup) main.findViewById(R.id.layout_viewpager_text)).getChildAt(4));
        View shortcuts = main.findViewById(R.id.clientFlowView);
        // The 我的 shortcut on the minibus home opens the passenger profile.
        click(shortcuts.findViewById(R.id.tv_user));
        SFUserPassengerActivity user = Robolectric.buildActivity(SFUserPassengerActivity.class, next(main, SFUserPassengerActivity.class)).setup().get();

        click(user.rv_his);
        SFHistoryActivity history = Robolectric.buildActivity(SFHistoryActivity.class, next(user, SFHistoryActivity.class)).setup().get();
        // History shows ticket history in the first tab and demand history in the second.
        assertTrue(history.fragments.get(0) instanceof TravelHistoryFragment);
        assertTrue(history.fragments.get(1) instanceof DemandListAdapter);

        click(user.rvMessage);
        SFMsgActivity messages = Robolectric.buildActivity(SFMsgActivity.class, next(user, SFMsgActivity.class)).setup().get();
        click(messages.findViewById(R.id.ll_xcdt));
        // The trip-news entry opens the notice list filtered to message type "1".
        assertEquals("1", next(messages, NoticeListActivity.class).getStringExtra("msgType"));
        click(messages.findViewById(R.id.ll_wechat));
        // The WeChat entry opens the conversation list.
        next(messages, ConversationListActivity.class);

        // Signing out of the profile clears the minibus user, so the next purchase asks for a login.
        click(user.rlExitLogin);
        confirm();
        assertTrue(user.isFinishing());
        // Built after sign-out, so submitting must start the login screen instead of the pay
        // screen.
        BuyTicketActivity buy = Robolectric.buildActivity(BuyTicketActivity.class, new Intent().putExtra("shiftId", "SH100")).setup().get();
        waitFor("the shift", () -> buy.tvSubmit.getText().toString().startsWith("票价"));
        buy.cbAgree.setChecked(true);
        click(buy.tvSubmit);
        next(buy, LoginActivity.class);
    }

    /** Opened with the shift's detail set beforehand (no shift id), the screen turns and shows the same shift. */
    @Test
    public void ticketScreenGivenItsShiftKeepsItWhenTurned() {
        logIn("13800000000");
        org.robolectric.android.controller.ActivityController<BuyTicketActivity> first =
                Robolectric.buildActivity(BuyTicketActivity.class, new Intent().putExtra("shiftId", "SH100")).setup();
        waitFor("the shift", () -> first.get().tvSubmit.getText().toString().startsWith("票价"));
        // The loaded shift is taken from the screen's static field before the first screen is
        // destroyed.
        com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData shift = BuyTicketActivity.shiftDetail;
        first.pause().stop().destroy();
        // Setting the shift before building the second screen lets it open with no shiftId extra.
        BuyTicketActivity.setShiftDetail(shift);
        org.robolectric.android.controller.ActivityController<BuyTicketActivity> given = Robolectric.buildActivity(BuyTicketActivity.class).setup();
        // recreate() turns the screen as a rotation would; it must still show the same driver's
        // nickname.
        given.recreate();
        assertEquals(shift.getDriverInfo().getUserNick(), given.get().tvName.getText().toString());
    }

    @Test
    public void minibusHomeFormOfAPassengerPublishesADemand() {
        // A second passenger opens the minibus home at a fixed point in Guangzhou.
        SFIndexFragment home = MinibusDriverTest.openMinibus("13900000000", 23.1356, 113.3215);
        waitFor("the guide", () -> home.rvGuideView.getVisibility() == View.VISIBLE);
        Activity main = home.getActivity();
        AddressViewForPassenger form = home.mPassengerAddressView;
        // The start is filled in from the current location; the form waits for it.
        waitFor("the picked start", () -> form.getStartLocationData() != null);
        // The departure is set three hours ahead: 3 × 3600_000 ms = 10,800,000 ms past now.
        form.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 3 * 3600_000L)));
        // The destination is picked through the search screen as 广州东站.
        MinibusDriverTest.pick(main, SFSearchActivity.class, MinibusDriverTest.place("广州东站", 23.1504, 113.3252));
        click(form.tvSubmit);
        ShiftCompleteActivity publish = Robolectric.buildActivity(ShiftCompleteActivity.class, next(main, ShiftCompleteActivity.class)).setup().get();
        assertEquals("广州东站", publish.tvEndAddr.getText().toString());
        // the estimate clears the price field when it comes: the price is typed after it
        waitFor("the price estimate", () -> String.valueOf(publish.etPrice.getHint()).startsWith("建议出价"));
        publish.etPrice.setText("60");
        publish.cbAgree.setChecked(true);
        // The first submit opens a list dialog; picking its second item and submitting again
        // publishes.
        click(publish.tvSubmit);
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items)).getChildAt(1));
        click(publish.tvSubmit);
        waitFor("the published demand", () -> publish.isFinishing());
        assertTrue(ShadowToast.showedToast("发布成功"));
        // The waiting screen's intent carries the demandId that the driver's side looks up below.
        Intent waiting = next(publish, WaittingOrderActivity.class);

        // a minibus driver nearby sees the demand on the map and opens it
        SFIndexFragment driver = MinibusDriverTest.openMinibus("13800000000", 23.1356, 113.3215);
        // The driver's map gets a marker for the demand, found by its id.
        waitFor("the demand's marker", () -> MinibusDriverTest.marker(driver, waiting.getStringExtra("demandId")) != null);
        driver.mapView.getMap().performMarkerClick(MinibusDriverTest.marker(driver, waiting.getStringExtra("demandId")));
        waitFor("the demand's detail", () -> driver.mClientDemandView.getVisibility() == View.VISIBLE);
        // The detail names the passenger who published the demand.
        assertEquals("李师傅", text(driver.mClientDemandView, R.id.tv_client_name));
        // and in the same-city demand list under its start's district, 天河区 (越秀区 holds none)
        click(driver.mDriverFlowView.findViewById(R.id.tv_in_city));
        SFScanListActivity demands = Robolectric.buildActivity(SFScanListActivity.class, next(driver.getActivity(), SFScanListActivity.class)).setup().get();
        // Two demands are listed under the start's district before any district is chosen.
        waitFor("the districts", () -> demands.areaList != null && rows(demands.listView) == 2);
        click(demands.tvArea);
        ViewGroup districts = demands.checkView.areaPopup.getContentView().findViewById(R.id.items);
        // The third district entry holds no demands; the second, picked below, holds both.
        click(districts.getChildAt(2));
        // The wait also checks isLoading, so an empty list before the reload finishes does not
        // count.
        waitFor("越秀区's demands", () -> !demands.isLoading && rows(demands.listView) == 0);
        click(demands.tvArea);
        click(districts.getChildAt(1));
        waitFor("天河区's demands", () -> !demands.isLoading && rows(demands.listView) == 2);

        // Back as the passenger, who sees which drivers have viewed the demand.
        logIn("13900000000");
        WaittingOrderActivity wait = Robolectric.buildActivity(WaittingOrderActivity.class, waiting).setup().get();
        click(wait.tvTab3);
        // The visitors tab counts one driver who looked.
        waitFor("the driver who looked", () -> wait.tvTab3.getText().toString().equals("发现1人看过"));
        // The visitor row shows the driver who opened the demand's detail.
        assertTrue(text(row(((VisitorAdapter) wait.fragments.get(2)).recyclerView, 0), R.id.tv_name).startsWith("张师傅 "));
        click(wait.tvCancel);
        confirm();
        // The demand is cancelled from the waiting screen after confirming.
        waitFor("the cancel of the stored demand", () -> wait.isFinishing());
        assertTrue(ShadowToast.showedToast("取消成功"));
    }
}
