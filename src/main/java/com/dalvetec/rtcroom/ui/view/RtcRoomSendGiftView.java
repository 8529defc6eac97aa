/*
 * Builds the voice-room gift panel: four tabs (regular gifts, noble gifts, the user's bag and
 * tickets), each a paged grid with a dot indicator, plus a recipient picker and a coin label. init
 * inflates the layout, wires the pagers and buttons, then starts five requests whose callbacks
 * fill the adapters, build the dots and preselect a gift. Tab clicks set giftType and switch the
 * visible panel. The public refresh methods record which gift the user chose, and setToUser
 * decides whether recipients are one fixed user or picks from the mic list. clickSend combines
 * giftType, the chosen id and getUsers into a bag or regular send request, reports each delivered
 * gift through the callback and asks for a friendship with each recipient.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.api.ApiUtils;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.adapter.CuckooGiftListPageAdapter;
import com.dalvetec.voice.adapter.CuckooVipGiftListPageAdapter;
import com.dalvetec.voice.adapter.MyBagGiftPageAdapter;
import com.dalvetec.voice.adapter.MyTicketPageAdapter;
import com.dalvetec.voice.adapter.WheatUserListAdapter;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequest;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestDoGetWealthPage;
import com.dalvetec.voice.json.JsonRequestGetGiftList;
import com.dalvetec.voice.json.JsonRequestGetRoomTicketList;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.json.live.LiveGiftToBean;
import com.dalvetec.voice.json.live.LiveSendGiftBackBean;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.GiftModel;
import com.dalvetec.voice.modle.RoomTicketModel;
import com.dalvetec.voice.ui.CuckooSelectGiftEvent;
import com.dalvetec.voice.ui.CuckooSelectMyGiftEvent;
import com.dalvetec.voice.ui.CuckooSelectVipGiftEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The whole panel is one inflated child of this RelativeLayout, so every findViewById below
 * searches that child's tree.
 */
public class RtcRoomSendGiftView extends RelativeLayout {

    /**
     * Receives every outward event. Each use is null-checked, so without a callback the panel
     * still works, but balance, charge, exchange and send results go nowhere.
     */
    private SendGiftViewCallback mCallback;
    private LinearLayout llpoint;
    private LinearLayout ll_point_bag;
    private LinearLayout ll_point_vip;
    private LinearLayout ll_point_ticket;
    private QMUIViewPager vpg_content;
    private QMUIViewPager vpg_content_bag;
    private QMUIViewPager vpg_content_vip;
    private QMUIViewPager vpg_content_ticket;
    /**
     * Stored by init and used to build the four page adapters and the indicator dot views.
     */
    private Context context;
    private CuckooGiftListPageAdapter mAdapterGift;

    private CuckooVipGiftListPageAdapter mVipAdapterGift;
    private MyBagGiftPageAdapter myBagGiftPageAdapter;
    private MyTicketPageAdapter ticketPageAdapter;
    private LinearLayout ll_gift;
    private LinearLayout ll_vip;
    private LinearLayout ll_bag;
    private LinearLayout ll_ticket;
    private View ll_send_gift_all;
    private View ll_send_gift_bag;
    private View ll_send_gift_vip;
    private View ll_list_ticket;
    private View btn_charge;
    private View btn_exchange;
    private TextView tv_diamonds;
    private int giftType = 0;            //0礼物  1为贵族礼物  2为我的背包 3为我的门票
    /**
     * This field and the three below record, per pager, which indicator dot is enabled. Each page
     * listener disables that dot before enabling the dot of the new page.
     */
    private int lastPosition;
    private int lastPositionBag = 0;
    private int lastPositionVip = 0;
    private int lastPositionTicket = 0;
    /**
     * Zero means nothing is chosen; clickSend only sends a regular gift when this is above zero.
     */
    private int selectGiftId;            // 被选礼物id
    /**
     * Reset to zero when the bag comes back empty; clickSend refuses a bag send unless it is above
     * zero.
     */
    private int selectMyGiftId;          // 被选我的背包礼物id
    private int selectVipGiftId;         // 被选贵族礼物id
    /**
     * A value of 1 makes clickSend refuse a send to more than one recipient. Only
     * refreshGiftSelectStatus sets it, so the preselection done after loading leaves it as it was.
     */
    private int selectGiftCouplesMark;    // 被选礼物是否为情侣标记
    private int selectVipGiftCouplesMark;// 被选礼物是否为情侣标记
    /**
     * The bag item that follows the selected one, wrapping to the first. setBagDataGift falls back
     * to it when the selected item has left the bag.
     */
    private int nextSelectMyGiftId;        // 下个被选礼物id
    /**
     * Cleared while a bag send is in flight and set again on its success or error, so a second tap
     * cannot send before the first answer arrives.
     */
    private boolean isCanSendBagGift = true;
    /**
     * When above zero, requestGiftData preselects this gift and pages to it instead of choosing
     * the first gift.
     */
    private int wishGid;
    private LinearLayout ll_user;
    private LinearLayout ll_to_user;
    private CircleImageView iv_to_avatar;

    /**
     * Holds only gifts whose is_virtual_coin is 0; the noble list below is filtered the same way.
     */
    private List<LiveGetGift.DataBean> listGift = new ArrayList<>();
    private List<LiveGetGift.DataBean> listVipGift = new ArrayList<>();
    private List<GiftModel> bagList = new ArrayList<>();
    private List<RoomTicketModel> ticketList = new ArrayList<>();
    private RecyclerView rv_user_list;
    private WheatUserListAdapter wheatUserListAdapter;
    /**
     * The mic-user adapter was built with this same list instance, so setToUser and the item click
     * change it in place rather than replacing it.
     */
    private List<RtcRoomData.WheatListBean> wheatListBeans = new ArrayList<>();
    /**
     * The single recipient used by getUsers in private mode or when an avatar was given.
     */
    private String toUserId;
    /**
     * Sent with regular gifts; bag sends replace it with 0 when isPrivate is set.
     */
    private int room_id;
    private boolean isPrivate;
    /**
     * A non-empty value switches the panel to single-recipient mode in both setToUser and
     * getUsers.
     */
    private String avater;

    /**
     * Every constructor delegates to init, so the panel is built and its loading requests start
     * whichever inflation path creates it.
     */
    public RtcRoomSendGiftView(Context context) {
        super(context);
        init(context);
    }

    public RtcRoomSendGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RtcRoomSendGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The host's hooks for cancel, balance updates, charge and exchange buttons, and the results
     * of a successful send.
     */
    public interface SendGiftViewCallback {
        void onCancel();

        void onSendMsg(String msg);

        void userCoin(String coinCount);

        void onClickSend(LiveGetGift.DataBean data, int currentGiftNum);

        void onUserInfo(String touid);

        void charge();

        void exchange();

        /**
         * Called once for each entry in a successful send response, with that entry's recipient id
         * and the isPrivate flag that was used for the send.
         */
        void onSendGiftSuccess(String giftTouid, LiveGiftToBean liveGiftToBean, boolean isPrivate);
    }

    /**
     * May be set after init. A balance response that arrives before this call updates only the
     * label and skips userCoin.
     */
    public void setCallback(SendGiftViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Order matters here. Views must be looked up before register, which builds the pager
     * adapters. The adapters must exist before the requests, because requestGiftData reads
     * mAdapterGift.getCount() and every response writes into an adapter.
     */
    protected void init(Context context) {
        this.context = context;
        // Inflated without a parent and then added, so the layout's root becomes this view's only
        // child.
        addView(inflate(context, R.layout.view_rtc_send_gift, null));
        rv_user_list = findViewById(R.id.rv_user_list);
        ll_send_gift_all = findViewById(R.id.ll_send_gift_all);
        ll_send_gift_bag = findViewById(R.id.ll_send_gift_bag);
        // Only the regular-gift panel starts visible, which matches the initial giftType of 0.
        ll_send_gift_bag.setVisibility(GONE);
        ll_send_gift_vip = findViewById(R.id.ll_send_gift_vip);
        ll_send_gift_vip.setVisibility(GONE);
        ll_list_ticket = findViewById(R.id.ll_list_ticket);
        ll_list_ticket.setVisibility(GONE);
        vpg_content = findViewById(R.id.vpg_content);
        vpg_content_bag = findViewById(R.id.vpg_content_bag);
        vpg_content_vip = findViewById(R.id.vpg_content_vip);
        vpg_content_ticket = findViewById(R.id.vpg_content_ticket);
        ll_gift = findViewById(R.id.ll_gift);
        ll_bag = findViewById(R.id.ll_bag);
        ll_vip = findViewById(R.id.ll_vip);
        ll_ticket = findViewById(R.id.ll_ticket);
        // The ticket tab is shown only when the stored user's sex is 1; otherwise it cannot be
        // tapped and giftType never becomes 3.
        if (SaveData.getInstance().getUserInfo().getSex() == 1) {
            ll_ticket.setVisibility(VISIBLE);
        } else {
            ll_ticket.setVisibility(GONE);
        }

        llpoint = findViewById(R.id.ll_point);
        ll_point_bag = findViewById(R.id.ll_point_bag);
        ll_point_vip = findViewById(R.id.ll_point_vip);
        ll_point_ticket = findViewById(R.id.ll_point_ticket);
        tv_diamonds = findViewById(R.id.tv_diamonds);
        btn_charge = findViewById(R.id.btn_charge);
        btn_exchange = findViewById(R.id.btn_exchange);
        ll_user = findViewById(R.id.ll_user);
        ll_to_user = findViewById(R.id.ll_to_user);
        iv_to_avatar = findViewById(R.id.iv_to_avatar);

        rv_user_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        wheatUserListAdapter = new WheatUserListAdapter(getContext(), wheatListBeans);
        wheatUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RtcRoomData.WheatListBean wheatListBean = wheatListBeans.get(position);
                wheatListBean.setSelected(!wheatListBean.isSelected());
                wheatUserListAdapter.notifyDataSetChanged();
            }
        });
        rv_user_list.setAdapter(wheatUserListAdapter);

        // The five requests run in parallel and their answers may come back in any order; each one
        // fills only its own panel, dots and selection.
        register();
        requestGiftData();
        requestVipGiftData();
        requestBagData(false);
        requestTicketData(false);
        requestGetWealthPageInfo();

        //礼物
        ll_gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectBuyGift();
            }
        });
        //我的背包
        ll_bag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMyGift();
            }
        });

        //贵族
        ll_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVipGift();
            }
        });

        //我的门票
        ll_ticket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMyTicket();
            }
        });

        // The send button goes through OnMultiClickListener, whose onMultiClick forwards to
        // clickSend.
        findViewById(R.id.btn_send).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                clickSend();
            }
        });

    }

    /**
     * 礼物选中
     */
    private void selectBuyGift() {
        ((TextView) findViewById(R.id.tv_my_gift)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_buy_gift)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.tv_vip)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_my_ticket)).setTextColor(Color.parseColor("#A79FAE"));
        // All four tab methods follow one pattern: the chosen tab's title turns white and the
        // others take the shared unselected color, then only that tab's underline and content
        // panel stay visible, and giftType is set last for clickSend to branch on.
        findViewById(R.id.view_my_ticket_underline).setVisibility(GONE);
        findViewById(R.id.view_my_gift_underline).setVisibility(GONE);
        findViewById(R.id.view_buy_gift_underline).setVisibility(VISIBLE);
        findViewById(R.id.view_vip_underline).setVisibility(GONE);
        ll_send_gift_all.setVisibility(VISIBLE);
        ll_send_gift_bag.setVisibility(GONE);
        ll_send_gift_vip.setVisibility(GONE);
        ll_list_ticket.setVisibility(GONE);
        // 0 makes clickSend use selectGiftId and selectGiftCouplesMark.
        giftType = 0;
    }

    /**
     * vip选中
     */
    private void selectVipGift() {
        ((TextView) findViewById(R.id.tv_my_gift)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_buy_gift)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_vip)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.tv_my_ticket)).setTextColor(Color.parseColor("#A79FAE"));
        findViewById(R.id.view_my_ticket_underline).setVisibility(GONE);
        findViewById(R.id.view_my_gift_underline).setVisibility(GONE);
        findViewById(R.id.view_buy_gift_underline).setVisibility(GONE);
        findViewById(R.id.view_vip_underline).setVisibility(VISIBLE);
        ll_send_gift_all.setVisibility(GONE);
        ll_send_gift_bag.setVisibility(GONE);
        ll_list_ticket.setVisibility(GONE);
        ll_send_gift_vip.setVisibility(VISIBLE);
        // 1 makes clickSend use selectVipGiftId and selectVipGiftCouplesMark.
        giftType = 1;
    }

    /**
     * 背包选中
     */
    private void selectMyGift() {
        ((TextView) findViewById(R.id.tv_my_gift)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.tv_buy_gift)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_vip)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_my_ticket)).setTextColor(Color.parseColor("#A79FAE"));
        findViewById(R.id.view_my_ticket_underline).setVisibility(GONE);
        findViewById(R.id.view_my_gift_underline).setVisibility(VISIBLE);
        findViewById(R.id.view_buy_gift_underline).setVisibility(GONE);
        findViewById(R.id.view_vip_underline).setVisibility(GONE);
        ll_send_gift_all.setVisibility(GONE);
        ll_send_gift_bag.setVisibility(VISIBLE);
        ll_list_ticket.setVisibility(GONE);
        ll_send_gift_vip.setVisibility(GONE);
        // 2 sends clickSend down the bag path, one unit of selectMyGiftId at a time.
        giftType = 2;
    }

    /**
     * 门票选中
     */
    private void selectMyTicket() {
        ((TextView) findViewById(R.id.tv_my_gift)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_buy_gift)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_vip)).setTextColor(Color.parseColor("#A79FAE"));
        ((TextView) findViewById(R.id.tv_my_ticket)).setTextColor(getResources().getColor(R.color.white));
        findViewById(R.id.view_my_ticket_underline).setVisibility(VISIBLE);
        findViewById(R.id.view_my_gift_underline).setVisibility(GONE);
        findViewById(R.id.view_buy_gift_underline).setVisibility(GONE);
        findViewById(R.id.view_vip_underline).setVisibility(GONE);
        ll_send_gift_all.setVisibility(GONE);
        ll_send_gift_bag.setVisibility(GONE);
        ll_list_ticket.setVisibility(VISIBLE);
        ll_send_gift_vip.setVisibility(GONE);
        // 3 makes clickSend return at once; this tab only displays tickets.
        giftType = 3;
    }

    /**
     * 获取钻石
     */
    private void requestGetWealthPageInfo() {
        // Reads the balance with the stored id and token.
        Api.doRequestGetWealthPageInfo(SaveData.getInstance().getId(),
                SaveData.getInstance().getToken(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestDoGetWealthPage bean = JsonRequestDoGetWealthPage.getJsonObj(s, JsonRequestDoGetWealthPage.class);
                        // Only code 1 updates the label and reports the coin string through
                        // userCoin; any other code leaves both untouched without a message.
                        if (bean.getCode() == 1) {
                            tv_diamonds.setText(bean.getCoin());
                            if (mCallback != null) {
                                mCallback.userCoin(bean.getCoin());
                            }
                        }
                    }
                });
    }


    private void register() {
        // Must run before init's requests, since it creates the four adapters their callbacks
        // fill.
        initSlidingView();
        btn_charge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel does no charging itself; the buttons only forward to the host.
                if (mCallback != null) {
                    mCallback.charge();
                }
            }
        });
        btn_exchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.exchange();
                }
            }
        });
    }

    private void initSlidingView() {
        //========礼物==========
        mAdapterGift = new CuckooGiftListPageAdapter(context);
        // Each of the four pagers gets the same setup: its adapter plus a listener that moves the
        // enabled dot to the selected page.
        vpg_content.setAdapter(mAdapterGift);
        vpg_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // If the dots are not built yet, for example when a page is selected before the
                // list response arrives, getChildAt returns null. The resulting exception is
                // swallowed and lastPosition keeps its old value.
                try {
                    llpoint.getChildAt(lastPosition).setEnabled(false);
                    llpoint.getChildAt(position).setEnabled(true);
                    lastPosition = position;
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        //========贵族礼物==========
        mVipAdapterGift = new CuckooVipGiftListPageAdapter(context);
        vpg_content_vip.setAdapter(mVipAdapterGift);
        vpg_content_vip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Same dot handoff as the regular-gift pager, using the noble indicator row.
                    ll_point_vip.getChildAt(lastPositionVip).setEnabled(false);
                    ll_point_vip.getChildAt(position).setEnabled(true);
                    lastPositionVip = position;
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        //========我的背包==========
        myBagGiftPageAdapter = new MyBagGiftPageAdapter(context);
        vpg_content_bag.setAdapter(myBagGiftPageAdapter);
        vpg_content_bag.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Same dot handoff, using the bag indicator row.
                    ll_point_bag.getChildAt(lastPositionBag).setEnabled(false);
                    ll_point_bag.getChildAt(position).setEnabled(true);
                    lastPositionBag = position;
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        //========我的门票==========
        ticketPageAdapter = new MyTicketPageAdapter(context);
        vpg_content_ticket.setAdapter(ticketPageAdapter);
        vpg_content_ticket.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Same dot handoff, using the ticket indicator row.
                    ll_point_ticket.getChildAt(lastPositionTicket).setEnabled(false);
                    ll_point_ticket.getChildAt(position).setEnabled(true);
                    lastPositionTicket = position;
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * 我的背包
     */
    private void requestBagData(final boolean isRefresh) {

        // Loads the user's bag. isRefresh only controls whether the indicator dots are built.
        Api.doRequestGetMyGift(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return RtcRoomSendGiftView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetGiftList bean = JsonRequestBase.getJsonObj(s, JsonRequestGetGiftList.class);
                // Only code 1 is handled; other codes leave the bag as it was without a message.
                if (bean.getCode() == 1) {
                    setBagDataGift(bean.getList(), isRefresh);
                    // Dots are added only when isRefresh is false, so a refresh keeps the row
                    // built on the first load.
                    if (!isRefresh) {
                        for (int i = 0; i < myBagGiftPageAdapter.getCount(); i++) {
                            View view = new View(RtcRoomSendGiftView.this.context);
                            view.setBackgroundResource(R.drawable.point_selector);
                            // Each dot is 8 by 8 pixels, and every dot after the first gets a
                            // 20-pixel left margin. All dots start disabled and only the first is
                            // enabled below.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(8, 8);
                            if (i != 0) {
                                layoutParams.leftMargin = 20;
                            }
                            view.setEnabled(false);
                            ll_point_bag.addView(view, layoutParams);
                        }
                        lastPositionBag = 0;
                        if (ll_point_bag.getChildAt(lastPositionBag) != null) {
                            ll_point_bag.getChildAt(lastPositionBag).setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or parse failures surface as a long toast with the exception message.
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }


    /**
     * 门票
     */
    private void requestTicketData(final boolean isRefresh) {

        // Unlike the other loaders, this request passes no user id or token.
        Api.roomTicketList(new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return RtcRoomSendGiftView.this.getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetRoomTicketList bean = JsonRequestBase.getJsonObj(s, JsonRequestGetRoomTicketList.class);
                if (bean.getCode() == 1) {
                    // The ticket list sits one level deeper in the response, under data.
                    setTicketData(bean.getData().getList());
                    if (!isRefresh) {
                        for (int i = 0; i < ticketPageAdapter.getCount(); i++) {
                            View view = new View(RtcRoomSendGiftView.this.context);
                            view.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(8, 8);
                            if (i != 0) {
                                layoutParams.leftMargin = 20;
                            }
                            view.setEnabled(false);
                            ll_point_ticket.addView(view, layoutParams);
                        }
                        lastPositionTicket = 0;
                        if (ll_point_ticket.getChildAt(lastPositionTicket) != null) {
                            ll_point_ticket.getChildAt(lastPositionTicket).setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * 获取所有普通礼物
     */
    public void requestGiftData() {

        // The gift list is fetched only while the adapter is empty. Later calls just redraw and,
        // if a wish gift is set, reselect it.
        if (mAdapterGift.getCount() <= 0) {
            Api.getliveGifts(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), 1, new JsonCallback() {

                @Override
                public Context getContextToJson() {
                    return RtcRoomSendGiftView.this.getContext();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The response is parsed with LiveGetGift.objectFromData, not the
                    // JsonRequestBase parser used for the bag and tickets.
                    LiveGetGift bean = LiveGetGift.objectFromData(s);
                    if (bean.getCode() == 1) {
                        listGift.clear();
                        for (LiveGetGift.DataBean dataBean : bean.getData()) {
                            // Gifts flagged as virtual coin are dropped, so pages, dots and the
                            // wish lookup all work on the filtered list.
                            if (dataBean.getIs_virtual_coin() == 0) {
                                listGift.add(dataBean);
                            }
                        }
                        setDataGift(listGift);
                        // One dot per adapter page, built after setDataGift so the page count
                        // reflects the new list.
                        for (int i = 0; i < mAdapterGift.getCount(); i++) {
                            View view = new View(RtcRoomSendGiftView.this.context);
                            view.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(8, 8);
                            if (i != 0) {
                                layoutParams.leftMargin = 20;
                            }
                            view.setEnabled(false);
                            llpoint.addView(view, layoutParams);
                        }
                        lastPosition = 0;
                        if (llpoint.getChildAt(lastPosition) != null) {
                            llpoint.getChildAt(lastPosition).setEnabled(true);
                        }

                        // A wish gift is selected by id and the pager jumps to the page holding
                        // it.
                        if (wishGid > 0) {
                            selectGiftId = wishGid;
                            int pos = 0;
                            for (LiveGetGift.DataBean dataBean : listGift) {
                                // pos counts from 1 and stops at the match. Gifts with ids 3, 8
                                // and 11 and a wish of 8 give pos 2.
                                pos++;
                                if (dataBean.getId() == wishGid) {
                                    break;
                                }
                            }
                            // 每页8个礼物，跳到心愿礼物所在页
                            int page;
                            // This is a ceiling division by 8. pos 9 gives 9 / 8 + 1 = 2, while
                            // pos 16 gives exactly 2.
                            if (pos % 8 == 0) {
                                page = pos / 8;
                            } else {
                                page = pos / 8 + 1;
                            }
                            // Pages are numbered from 1 above, but ViewPager items start at 0, so
                            // pos 9 lands on item 1.
                            vpg_content.setCurrentItem(page - 1);
                            mAdapterGift.refreshGiftSelectStatus(selectGiftId);
                        } else if (!listGift.isEmpty()) {
                            selectGiftId = listGift.get(0).getId();
                            mAdapterGift.refreshGiftSelectStatus(selectGiftId);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showLong(e.getMessage());
                }
            });
        } else {
            // This branch runs when the list is already loaded. It is how a wishGid stored by
            // setToUser after the first load gets applied, though it only reselects and does not
            // change pages.
            mAdapterGift.notifyDataSetChanged();
            if (wishGid > 0) {
                selectGiftId = wishGid;
                mAdapterGift.refreshGiftSelectStatus(selectGiftId);
            }
        }
    }

    /**
     * 获取所有VIP礼物
     */
    public void requestVipGiftData() {

        // Loads the noble list once, like requestGiftData, but requests gift type 2 instead of 1.
        if (mVipAdapterGift.getCount() <= 0) {
            Api.getliveGifts(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), 2, new JsonCallback() {

                @Override
                public Context getContextToJson() {
                    return RtcRoomSendGiftView.this.getContext();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LiveGetGift bean = LiveGetGift.objectFromData(s);
                    if (bean.getCode() == 1) {
                        listVipGift.clear();
                        for (LiveGetGift.DataBean dataBean : bean.getData()) {
                            if (dataBean.getIs_virtual_coin() == 0) {
                                listVipGift.add(dataBean);
                            }
                        }
                        setDataVipGift(listVipGift);
                        for (int i = 0; i < mVipAdapterGift.getCount(); i++) {
                            View view = new View(RtcRoomSendGiftView.this.context);
                            view.setBackgroundResource(R.drawable.point_selector);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(8, 8);
                            if (i != 0) {
                                layoutParams.leftMargin = 20;
                            }
                            view.setEnabled(false);
                            ll_point_vip.addView(view, layoutParams);
                        }
                        lastPositionVip = 0;
                        if (ll_point_vip.getChildAt(lastPositionVip) != null) {
                            ll_point_vip.getChildAt(lastPositionVip).setEnabled(true);
                        }
                        // The first noble gift is preselected when one exists; noble gifts have no
                        // wish gift.
                        if (!listVipGift.isEmpty()) {
                            selectVipGiftId = listVipGift.get(0).getId();
                            mVipAdapterGift.refreshGiftSelectStatus(selectVipGiftId);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showLong(e.getMessage());
                }
            });
        } else {
            // An already loaded noble list is only redrawn; there is no wish handling for this
            // tab.
            mVipAdapterGift.notifyDataSetChanged();
        }
    }

    /**
     * The adapter gets the new data first, then the pager is told its page count may have changed.
     */
    public void setDataGift(List<LiveGetGift.DataBean> dataGift) {
        mAdapterGift.updateData(dataGift);
        vpg_content.getAdapter().notifyDataSetChanged();
    }

    public void setDataVipGift(List<LiveGetGift.DataBean> dataGift) {
        mVipAdapterGift.updateData(dataGift);
        vpg_content_vip.getAdapter().notifyDataSetChanged();
    }

    /**
     * Replaces the bag and keeps a valid selection. The current id stays if the item is still
     * present; otherwise the precomputed next id takes over. The next id is then recomputed from
     * the new list.
     */
    public void setBagDataGift(List<GiftModel> dataGift, boolean isRefresh) {

        bagList.clear();
        bagList.addAll(dataGift);

        myBagGiftPageAdapter.updateData(bagList);
        myBagGiftPageAdapter.notifyDataSetChanged();
        vpg_content_bag.getAdapter().notifyDataSetChanged();

        // An empty bag clears both ids, so clickSend asks the user to pick a gift.
        if (bagList.isEmpty()) {
            selectMyGiftId = 0;
            nextSelectMyGiftId = 0;
            return;
        }

        // The first load, or any time nothing is chosen, selects the first item.
        if (selectMyGiftId == 0) {
            selectMyGiftId = dataGift.get(0).getId();
        }

        boolean isIn = false;
        for (GiftModel giftModel : bagList) {
            if (selectMyGiftId == giftModel.getId()) {
                isIn = true;
                break;
            }
        }
        // Example: with a bag of ids 5, 7 and 9, choosing 7 makes next 9. Sending the last 7
        // removes it, so selection moves to 9.
        if (!isIn) {
            selectMyGiftId = nextSelectMyGiftId;
        }
        // The next id wraps around. With ids 5, 7 and 9 and 9 selected, next becomes 5. A single
        // item is its own next.
        for (int i = 0; i < bagList.size(); i++) {
            if (selectMyGiftId == bagList.get(i).getId()) {
                if (i == bagList.size() - 1) {
                    nextSelectMyGiftId = bagList.get(0).getId();
                } else {
                    nextSelectMyGiftId = bagList.get(i + 1).getId();
                }
            }
        }
        // The adapter highlights by id, so this must follow the fallback above.
        myBagGiftPageAdapter.refreshGiftSelectStatus(selectMyGiftId);

    }

    /**
     * Copies into ticketList, which is the list handed to the adapter; tickets have no selection.
     */
    public void setTicketData(List<RoomTicketModel> dataGift) {

        ticketList.clear();
        ticketList.addAll(dataGift);
        ticketPageAdapter.updateData(ticketList);
        ticketPageAdapter.notifyDataSetChanged();
        vpg_content_ticket.getAdapter().notifyDataSetChanged();
    }

    /**
     * Called with a selection event for a regular gift. It stores the id and couples mark that
     * clickSend reads, then moves the highlight.
     */
    public void refreshGiftSelectStatus(CuckooSelectGiftEvent event) {
        selectGiftId = event.getGiftId();
        selectGiftCouplesMark = event.getSelectGiftCouplesMark();
        mAdapterGift.refreshGiftSelectStatus(selectGiftId);
    }

    /**
     * The noble counterpart, kept separate so each tab remembers its own choice.
     */
    public void refreshVipGiftSelectStatus(CuckooSelectVipGiftEvent event) {
        selectVipGiftId = event.getGiftId();
        selectVipGiftCouplesMark = event.getSelectGiftCouplesMark();
        mVipAdapterGift.refreshGiftSelectStatus(selectVipGiftId);
    }

    /**
     * Bag selection also recomputes the wrap-around next id, so a later refresh that removes this
     * item falls back to its neighbour.
     */
    public void refreshMyGiftSelectStatus(CuckooSelectMyGiftEvent event) {
        selectMyGiftId = event.getGiftId();
        for (int i = 0; i < bagList.size(); i++) {
            if (selectMyGiftId == bagList.get(i).getId()) {
                if (i == bagList.size() - 1) {
                    nextSelectMyGiftId = bagList.get(0).getId();
                } else {
                    nextSelectMyGiftId = bagList.get(i + 1).getId();
                }
            }
        }
        myBagGiftPageAdapter.refreshGiftSelectStatus(selectMyGiftId);
    }

    /**
     * Returns the recipient string: the fixed toUserId in private or avatar mode, otherwise the
     * ids of all flagged mic users joined by commas. An empty result means nobody was picked.
     */
    private String getUsers() {
        String users;
        if (isPrivate || !TextUtils.isEmpty(avater)) {
            users = toUserId;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < wheatListBeans.size(); i++) {
                RtcRoomData.WheatListBean wheatListBean = wheatListBeans.get(i);
                if (wheatListBean.isSelected()) {
                    // A comma goes in only before the second and later ids, so users 12 and 34
                    // give "12,34".
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(wheatListBean.getUser_id());
                }
            }
            Log.i("用户", "getLocation: " + stringBuilder.toString());
            users = stringBuilder.toString();
        }
        return users;
    }

    private void clickSend() {
        // The ticket tab cannot send, and returns before any recipient check or toast.
        if (giftType == 3) {
            return;
        }

        String users = getUsers();

        // Also catches a null or empty toUserId in private or avatar mode.
        if (TextUtils.isEmpty(users)) {
            ToastUtils.showShort(getContext().getString(R.string.please_select_user));
            return;
        }

        if (giftType == 2) {
            int gitnum = 1;
            // A bag send already in flight makes this tap do nothing, with no message.
            if (!isCanSendBagGift) {
                return;
            }
            if (selectMyGiftId > 0) {
                gitnum = 1;
            } else {
                ToastUtils.showShort(getContext().getString(R.string.please_select_gift));
                return;
            }
            // Cleared only after every check has passed, so a rejected tap never leaves the flag
            // stuck.
            isCanSendBagGift = false;
            // Private sends pass room 0; the quantity is always one unit.
            Api.sendBagGift(users, isPrivate ? 0 : room_id, String.valueOf(selectMyGiftId), gitnum, new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return RtcRoomSendGiftView.this.getContext();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonRequest bean = JsonRequest.getJsonObj(s);
                    // Only code 1 updates the bag; any other code shows the server's message.
                    if (bean.getCode() == 1) {
                        List<GiftModel> bagGiftDataList = new ArrayList<>();

                        // Rebuilds the bag locally instead of reloading it. The sent item loses
                        // one unit, and it is dropped when its count was 1, which lets
                        // setBagDataGift move the selection to the next item.
                        for (GiftModel giftModel : bagList) {
                            if (selectMyGiftId == giftModel.getId()) {
                                int gitnum = giftModel.getGiftnum();
                                if (gitnum > 1) {
                                    giftModel.setGiftnum(gitnum - 1);
                                    bagGiftDataList.add(giftModel);
                                }
                            } else {
                                bagGiftDataList.add(giftModel);
                            }
                        }
                        setBagDataGift(bagGiftDataList, true);
                        // The same response is parsed again as LiveSendGiftBackBean to get one
                        // entry per delivered gift.
                        for (LiveGiftToBean liveGiftToBean : LiveSendGiftBackBean.objectFromData(s).getData()) {
                            if (mCallback != null) {
                                mCallback.onSendGiftSuccess(liveGiftToBean.getTo_user_id(), liveGiftToBean, isPrivate);
                            }
                        }
                        // A single recipient splits into one id; addFriend skips the sender's own
                        // id.
                        for (String id : users.split(",")) {
                            addFriend(id);
                        }
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                    // Runs for both codes, so only an exception thrown above would leave bag
                    // sending blocked.
                    isCanSendBagGift = true;
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Re-enables bag sending after a network failure, without showing a message.
                    isCanSendBagGift = true;
                }
            });
        } else {
            // Regular and noble gifts share one request; only the id and couples mark differ by
            // tab.
            int giftnum = 1;
            int giftId;
            String[] split;
            if (giftType == 0) {
                giftId = selectGiftId;
                if (selectGiftId > 0) {
                    split = users.split(",");
                    // A couples gift with a mark of 1 is refused when two or more recipients are
                    // picked, as in "12,34".
                    if (selectGiftCouplesMark == 1 && split.length > 1) {
                        ToastUtils.showShort("情侣礼物只能送给单人");
                        return;
                    }
                } else {
                    ToastUtils.showShort(getContext().getString(R.string.please_select_gift));
                    return;
                }
            } else if (giftType == 1) {
                giftId = selectVipGiftId;
                if (selectVipGiftId > 0) {
                    split = users.split(",");
                    if (selectVipGiftCouplesMark == 1 && split.length > 1) {
                        ToastUtils.showShort("情侣礼物只能送给单人");
                        return;
                    }
                } else {
                    ToastUtils.showShort(getContext().getString(R.string.please_select_gift));
                    return;
                }
            } else {
                // Covers any giftType other than 0 to 3; nothing is sent.
                return;
            }

            // Unlike the bag path, room_id is passed unchanged and isPrivate is passed as its own
            // argument.
            Api.sendRtcRoomGift(users, room_id, String.valueOf(giftId), giftnum, isPrivate, new JsonCallback() {

                @Override
                public Context getContextToJson() {
                    return RtcRoomSendGiftView.this.getContext();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonRequest bean = JsonRequest.getJsonObj(s);
                    if (bean.getCode() == 1) {
                        LiveSendGiftBackBean liveSendGiftBackBean = LiveSendGiftBackBean.objectFromData(s);
                        // The label takes the balance returned by the send; userCoin is not called
                        // on this path.
                        tv_diamonds.setText(liveSendGiftBackBean.getCoin());
                        for (LiveGiftToBean liveGiftToBean : liveSendGiftBackBean.getData()) {
                            if (mCallback != null) {
                                mCallback.onSendGiftSuccess(liveGiftToBean.getTo_user_id(), liveGiftToBean, isPrivate);
                            }
                        }
                        for (String id : users.split(",")) {
                            addFriend(id);
                        }
                    } else if (bean.getCode() == 10002) {
                        ToastUtils.showLong(bean.getMsg());
                        if (mCallback != null) {
                            mCallback.charge();
                        }
                    } else {
                        ToastUtils.showLong(bean.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showLong(e.getMessage());
                }
            });
        }
    }

    /**
     * Adds each recipient as an instant-messaging friend after a successful send. The sender's own
     * id is skipped.
     */
    private void addFriend(final String id) {
        if (SaveData.getInstance().getId().equals(id)) {
            return;
        }
        // The server check runs first, and only an OK answer leads to a friend request; otherwise
        // its message is shown as a toast.
        Api.checkBlack(id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonRequestBase.isOk()) {
                    TIMFriendRequest request = new TIMFriendRequest(id);
                    TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
                        @Override
                        public void onError(int code, String desc) {
                            LogUtils.d("addFriend err code = " + code + ", desc = " + desc);
                        }

                        @Override
                        public void onSuccess(TIMFriendResult timFriendResult) {
                            LogUtils.d("addFriend success result = " + timFriendResult.toString());
                            List<String> userIds = new ArrayList<>();
                            userIds.add(id);
                            // After the friend request succeeds, the new friend's profile is
                            // fetched with forced update; the results are only logged.
                            TIMFriendshipManager.getInstance().getUsersProfile(userIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onError(int code, String desc) {
                                    TUIKitLog.e("ChatLayout", "getUsersProfile failed! code: " + code + " desc: " + desc);
                                }

                                @Override
                                public void onSuccess(List<TIMUserProfile> timUserProfile) {
                                    if (timUserProfile != null && timUserProfile.size() == 1) {
                                        TUIKitLog.e("ChatLayout", "getUsersProfile onSuccess! ");
                                    } else {
                                        TUIKitLog.i("ChatLayout", "getUsersProfile No TIMUserProfile");
                                    }
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Call before opening the panel. It sets the recipient mode and the wish gift, and it must be
     * followed by requestGiftData for the wish gift to be selected once the list has loaded.
     */
    public void setToUser(String touid, boolean isPrivate, String avatar, int wishGid) {
        this.toUserId = touid;
        this.isPrivate = isPrivate;
        this.avater = avatar;
        this.wishGid = wishGid;
        // Cleared on every call so picks from an earlier target never carry over.
        wheatListBeans.clear();
        // Private mode hides both recipient rows; getUsers then sends to toUserId alone.
        if (isPrivate) {
            ll_user.setVisibility(GONE);
            ll_to_user.setVisibility(GONE);
        } else {
            // A non-empty avatar shows only that user's bordered picture, and the mic list stays
            // empty.
            if (!TextUtils.isEmpty(avatar)) {
                ll_user.setVisibility(GONE);
                ll_to_user.setVisibility(VISIBLE);
                // The picture is loaded only when ApiUtils.isTrueUrl accepts the value; the border
                // is applied either way.
                if (ApiUtils.isTrueUrl(avatar)) {
                    Utils.loadHttpImg(Utils.getCompleteImgUrl(avatar), iv_to_avatar);
                }
                iv_to_avatar.setBorderColor(getContext().getResources().getColor(R.color.main_yellow));
                iv_to_avatar.setBorderWidth(SDViewUtil.dp2px(2.0F));
            } else {
                ll_user.setVisibility(VISIBLE);
                ll_to_user.setVisibility(GONE);
                // The beans from the shared room state are added as-is, so their selected flags
                // are set here and toggled by item clicks on those same objects.
                List<RtcRoomData.WheatListBean> wheatList = LiveInformation.getInstance().getWheatList();
                if (wheatList != null && !wheatList.isEmpty()) {
                    for (RtcRoomData.WheatListBean listBean : wheatList) {
                        // Preselects the user the panel was opened for; every other mic user
                        // starts unselected.
                        if (listBean.getUser_id().equals(this.toUserId)) {
                            listBean.setSelected(true);
                        } else {
                            listBean.setSelected(false);
                        }
                        wheatListBeans.add(listBean);
                    }
                }
                // Runs even when the mic list is null or empty, so the row redraws empty rather
                // than showing stale users.
                wheatUserListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must be set before sending, since both send paths read room_id when the request is made.
     */
    public void setRoomID(int room_id) {
        this.room_id = room_id;
    }
}
