/*
 * Hosts a single chat-room screen: it inflates the layout, resets the shared static ChatRoomState,
 * reads a room id from the "uid" argument and then drives login and room entry. Control runs from
 * setupArguments to enterChatRoom, which either logs in to IM through loginChatRoom or enters the
 * room directly; a successful IM login posts ParseRoomDataTask, which builds the chat and input
 * child fragments and fills ChatRoomState. ChatHandler runs posted work on the main looper and
 * restarts the whole sequence when the retry button sends message 1009. An optional
 * InputInterceptor may take over hosting of the input fragment, and onDestroy exits the room and
 * releases shared managers.
 */
package com.baidu.navisdk.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.android.imsdk.chatmessage.IChatRoomEnterListener;
import com.baidu.android.imsdk.chatmessage.IChatRoomExitListener;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.framework.NavFrameworkBridge;
import com.baidu.navisdk.framework.interfaces.account.AccountInfoListener;
import com.baidu.navisdk.framework.interfaces.account.AccountLoginListener;
import com.baidu.navisdk.im.ChatRoomProxy;
import com.baidu.navisdk.im.common.ChatRoomState;
import com.baidu.navisdk.im.imagechooser.ImageChooserUtils;
import com.baidu.navisdk.im.net.upload.ImageUploadManager;
import com.baidu.navisdk.im.ui.fragment.ChatFragment;
import com.baidu.navisdk.im.ui.fragment.ChatInputFragment;
import com.baidu.navisdk.im.ui.fragment.observer.ChatObserverManager;
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NavLogHelper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.Random;

public class ChatViewFragment extends Fragment implements ChatInputFragment.InputEventListener,ChatInputFragment.InputStateListener {

    /** ui **/
    public ViewGroup rootView;

    public TextView titleView;

    public TextView statementView;

    public ChatFragment chatFragment;

    public ChatInputFragment inputFragment;

    public FrameLayout errorContainer;

    public FrameLayout retryContainer;

    public FragmentTransaction transaction;

    public FragmentManager fragmentManager;

    /** 房间数据 **/
    public long uid;

    public String uidText = "";

    /** 页面初始化状态 **/
    public int loadState = 1;

    public ChatViewFragment.InputInterceptor interceptor;

    /**
     * True when the interceptor's attachInput accepted the input fragment; this fragment then
     * neither adds nor removes the input fragment itself.
     */
    public boolean customInputHandled;

    /**
     * Created with the main looper, so posted login results and retry messages always run on the
     * main thread.
     */
    public final ChatHandler handler = new ChatHandler(this);

    /**
     * Message 1009 is the only what-code ChatHandler acts on; it hides the retry panel and reruns
     * setupArguments.
     */
    public final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handler.sendEmptyMessage(1009);
        }
    };

    public final ChatViewFragment.ChatFragmentCallback chatFragmentCallback =
            new ChatViewFragment.ChatFragmentCallback() {
    };

    /**
     * Map-account login; on success the IM login runs again through loginChatRoom, while cancel or
     * error only shows a toast.
     */
    @Override
    public void requestLogin() {
        NavFrameworkBridge.login(new AccountLoginListener() { //登录
            @Override
            public void onLoginCancel() {
                TipTool.toast("取消登录");
            }

            @Override
            public void onLoginError(int errorCode, String errorMsg) {
                TipTool.toast("登录失败:" + errorCode + " " + errorMsg);
            }

            @Override
            public void onLoginSuccess() {
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("登录成功");
                }
                TipTool.toast("登录成功");
                loginChatRoom();
            }
        });
    }

    /**
     * Forwards every result to the input fragment, which must already exist, so this relies on
     * initFragments having run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the returned root is
        // attached by the fragment framework.
        rootView = (ViewGroup) inflater.inflate(R.layout.nsdk_im_chat_view_layout, null);
        // Room setup starts as soon as the view exists, because setupArguments needs rootView for
        // initViews.
        setupArguments();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadState becomes 0 only after ParseRoomDataTask found a valid uk, so the room exit
        // below only happens once the room was loaded.
        if (loadState == 0) {
            if (transaction != null) {
                // The input fragment is skipped when the interceptor hosts it, since that fragment
                // was never added here.
                transaction.remove(chatFragment);
                if (!customInputHandled) {
                    transaction.remove(inputFragment);
                }
            }
            // 退出直播间
            if (ChatRoomState.roomData != null) {
                ChatRoomProxy.exitChatRoom(ChatRoomState.roomData.roomId, new IChatRoomExitListener() {
                    @Override
                    public void onExitRoom(long roomId) {
                        if (NavLogHelper.IMLog.isDebugOpen()) {
                            NavLogHelper.IMLog.printDebug("退出聊天室 rid:" + roomId);
                        }
                    }
                });
            }
        }
        // Wrapped in a catch-all so a failure while releasing the shared managers cannot escape
        // onDestroy.
        try {
            ChatObserverManager.release();
            ImageUploadManager.release();
            ImageChooserUtils.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 初始化Fragment
     */
    private void initFragments() {
        if (NavLogHelper.IMLog.isDebugOpen()) {
            NavLogHelper.IMLog.printDebug("初始化各Fragment");
        }
        // Child transactions are invalid once the fragment is detached or being removed, so setup
        // is abandoned in those states.
        if (!isAdded() || isDetached() || isRemoving()) {
            return;
        }
        fragmentManager = getChildFragmentManager();
        // The transaction is kept in a field because onDestroy uses it again.
        transaction = fragmentManager.beginTransaction();
        if (chatFragment != null) {
            transaction.remove(chatFragment);
        }
        // Existing fragments from an earlier run, such as after a retry, are removed before fresh
        // ones are created with the current uidText.
        if (!customInputHandled) {
            if (inputFragment != null) {
                transaction.remove(inputFragment);
            }
        }
        chatFragment = ChatFragment.newInstance(uidText, chatFragmentCallback);
        inputFragment = ChatInputFragment.newInstance(uidText);
        inputFragment.setInputEventListener((ChatInputFragment.InputEventListener) this);
        inputFragment.setInputStateListener((ChatInputFragment.InputStateListener) this);

        ChatInputFragment.InputBackListener inputBackListener = new ChatInputFragment.InputBackListener() {
            @Override
            public boolean canHandleBack() {
                if (interceptor != null) {
                    return interceptor.canHandleBack();
                }
                return false;
            }
        };
        inputFragment.setInputBackListener(inputBackListener);
        // attachInput returning true means the interceptor placed the input itself; only on false,
        // or with no interceptor, is it added to the input container.
        if (interceptor != null) {
            customInputHandled = interceptor.attachInput(inputFragment);
            if (!customInputHandled) {
                transaction.add(R.id.bd_im_chat_main_input, inputFragment);
                transaction.show(inputFragment);
            }
        } else {
            transaction.add(R.id.bd_im_chat_main_input, inputFragment);
            transaction.show(inputFragment);
        }
        transaction.add(R.id.bd_im_chat_main_content, chatFragment);
        transaction.show(chatFragment);
        LogUtils.i("ChatView", "initFragment : ");
        // Commit only while the activity is alive; commitAllowingStateLoss avoids the state-saved
        // exception, and any other failure is logged, not thrown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                transaction.commitAllowingStateLoss();
                LogUtils.i("ChatView", "mTransaction.commitAllowingStateLoss() : ");
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("初始化各Fragment--结束");
                }
            } catch (Exception e) {
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("初始化各Fragment异常 error:" + e);
                }
                LogUtils.e("ChatView", "e :" + e);
            }
        }
    }

    /**
     * Fills the shared user name and portrait asynchronously; they stay at the empty strings set
     * by setupArguments until the callback arrives.
     */
    private void initUserAvatarAndName() {
        if (NavLogHelper.IMLog.isDebugOpen()) {
            NavLogHelper.IMLog.printDebug("开始初始化用户头像和名称");
        }

        NavFrameworkBridge.requestAccountInfo(new AccountInfoListener() {
            @Override
            public void onAccountInfoRsp(String userName, String userPortrait, String userNickName) {
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("用户信息更新 userName:" + userName + " userPortrait:" + userPortrait
                            + " userNickName:" + userNickName);
                }
                ChatRoomState.userName = userName;
                ChatRoomState.userPortrait = userPortrait;
                // userType is fixed to 3 for every account reported by this callback.
                ChatRoomState.userType = 3;
            }
        });
    }

    /**
     * Copies the room id out of roomData; a null roomData throws inside the try, so roomId falls
     * back to 0 instead of crashing.
     */
    private void parseRoomData() {
        if (NavLogHelper.IMLog.isDebugOpen()) {
            NavLogHelper.IMLog.printDebug("开始解析房间数据");
        }
        try {
            ChatRoomState.roomId = ChatRoomState.roomData.roomId;
        } catch (Exception e) {
            ChatRoomState.roomId = 0;
            LogUtils.d("ChatView", e.getMessage());
        }
        // The retry counter restarts for each successful parse.
        ChatRoomState.retryCount = 0;
        initUserAvatarAndName();

        ChatRoomState.roomStatus = 3;
        LogUtils.i("ChatView", "uk:" + ChatRoomState.myUk);
        LogUtils.i("ChatView", ChatRoomState.roomData + "");
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.bd_im_chat_title);
        statementView = (TextView) rootView.findViewById(R.id.bd_im_chat_statement);

        // Touching the title bar closes the input panel on ACTION_DOWN; returning false lets the
        // touch continue to other handlers.
        rootView.findViewById(R.id.bd_im_title_bar).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (inputFragment != null) {
                                inputFragment.hideInputPanel();
                            }
                        }
                        return false;
                    }
                });
        // Tapping the statement closes the input panel and opens a web page through the bridge
        // with page id 15, a url and h5title set to false.
        statementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputFragment != null) {
                    inputFragment.hideInputPanel();
                }
                Bundle urlBundle = new Bundle();
                final String OPN_SHARE_URL =
                        "https://opn.baidu.com/map/2021/sharing_spec?tpltype=1";
                urlBundle.putString("url", OPN_SHARE_URL);
                urlBundle.putBoolean("h5title", false);
                NavFrameworkBridge.openPage(15, urlBundle);
            }
        });

        // Error and retry panels start hidden; the enter-room callback and the IM login failure
        // reveal them.
        errorContainer = rootView.findViewById(R.id.bd_im_chat_main_error_content);
        errorContainer.setVisibility(View.GONE);
        retryContainer = rootView.findViewById(R.id.bd_im_chat_main_retry_content);
        retryContainer.setVisibility(View.GONE);
        rootView.findViewById(R.id.bd_im_chat_main_retry_button).setOnClickListener(retryClickListener);
    }

    /**
     * Runs on first view creation and again on every retry, so the shared ChatRoomState is reset
     * to its defaults each time before entry.
     */
    private void setupArguments() {
        Bundle arguments = getArguments();
        initViews();
        LogUtils.i("ChatView", "invoke : " + arguments);
        // Static fields are shared across instances, so stale values from an earlier room would
        // otherwise survive into this one.
        ChatRoomState.roomId = -1;
        ChatRoomState.myUk = -1;
        ChatRoomState.contactUid = -1;
        ChatRoomState.paId = -1;
        ChatRoomState.userName = "";
        ChatRoomState.userPortrait = "";
        ChatRoomState.userType = -1;
        ChatRoomState.chatMode = 0;
        ChatRoomState.chatType = ChatRoomState.ChatRoomType.STUDIO;
        // Bundle.getLong returns 0 when "uid" is absent, which enterChatRoom then rejects as an
        // unreadable room.
        if (arguments != null) {
            uid = arguments.getLong("uid");
        }

        if (NavLogHelper.IMLog.isDebugOpen()) {
            NavLogHelper.IMLog.printDebug("castId: " + uid);
        }
        // uidText is the string form handed to both child fragments.
        uidText = String.valueOf(uid);
        enterChatRoom(uid);
    }


    /**
     * IM login must succeed before the room data is parsed; success posts ParseRoomDataTask and
     * failure shows the retry panel, both through the main-looper handler.
     */
    private void loginChatRoom() {
        // 需要先登录im
        ChatRoomProxy.login(new ILoginListener() {
            @Override
            public void onLoginSuc() {
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("IM登录成功");
                }
                // 加载异步数据
                handler.post(new ParseRoomDataTask(ChatViewFragment.this));
            }

            @Override
            public void onLoginFailed(int errorCode) {
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("IM登录失败:" + errorCode);
                }
                // The retry panel may be null only if views were never set up, hence the check.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (retryContainer != null) {
                            retryContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * 进入聊天室
     */
    private void enterChatRoom(long roomId) {
        // The statement shows until the enter-room callback hides it.
        statementView.setVisibility(View.VISIBLE);
        // A zero or negative id, for example 0 from a missing argument, shows an error toast and
        // stops.
        if (roomId <= 0) {
            showToast(R.string.bd_im_read_error);
            return;
        }
        if (NavLogHelper.IMLog.isDebugOpen()) {
            NavLogHelper.IMLog.printDebug("准备进入聊天室 地图登录状态:" + NavFrameworkBridge.isLogin() +
                    " IM CUID登录状态:" + ChatRoomProxy.isLogin());
        }
        // When the map and IM logins agree, both logged in or both logged out, the path goes
        // through loginChatRoom; only when exactly one is logged in is the room entered directly
        // here.
        if (NavFrameworkBridge.isLogin() && ChatRoomProxy.isLogin()) { //都已登录
            loginChatRoom(); //重新登录IM
            return;
        } else if (!NavFrameworkBridge.isLogin() && !ChatRoomProxy.isLogin()) { //都没登录
            loginChatRoom();
            return;
        }

        if (NavLogHelper.IMLog.isDebugOpen()) {
            NavLogHelper.IMLog.printDebug("准备进入聊天室 ID:" + roomId);
        }
        ChatRoomProxy.enterChatRoom(roomId, roomEnterListener);
    }

    /**
     * Result of a direct room entry; rid is only logged.
     */
    public final IChatRoomEnterListener roomEnterListener = new IChatRoomEnterListener() {
        @Override
        public void onEnterRoom(long rid, int error) {

            if (NavLogHelper.IMLog.isDebugOpen()) {
                NavLogHelper.IMLog.printDebug("聊天室 onEnterRoom rid:" + rid + " error" + error);
            }

            LogUtils.i("ChatView", "onEnterRoomCallback error: " + error);
            // 打开输入框
            if (inputFragment != null) statementView.setVisibility(View.GONE);

            // ALREADY_IN_ROOM counts as harmless and returns quietly, while any other non-success
            // error shows the error panel.
            if (error != IChatRoomEnterListener.ERROR_SUCCESS) {
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("聊天室consume:" + false);
                }
                if (error == ALREADY_IN_ROOM) {
                    if (NavLogHelper.IMLog.isDebugOpen()) {
                        NavLogHelper.IMLog.printDebug("重复进聊天室");
                    }
                    return;
                }
                errorContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Holds the fragment softly so a queued task does not keep it alive; run does nothing once the
     * reference is cleared.
     */
    public static class ParseRoomDataTask implements Runnable {

        /**
         * Despite the field name, this refers to the ChatViewFragment, not an activity.
         */
        public final SoftReference<ChatViewFragment> activityRef;

        public ParseRoomDataTask(ChatViewFragment activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void run() {
            // The reference is read again on each later use, so it is only checked once at the
            // start.
            if (activityRef.get() == null) {
                return;
            }
            try {
                ChatRoomState.myUk = ChatRoomProxy.getMyUk();
                if (NavLogHelper.IMLog.isDebugOpen()) {
                    NavLogHelper.IMLog.printDebug("开始解析, MyUK:" + ChatRoomState.myUk);
                }
                LogUtils.i("ChatView", "mMyUK : " + ChatRoomState.myUk);
                // A uk of -1 means no IM identity, for example a failed lookup, so only a toast is
                // shown and no fragments are built.
                if (ChatRoomState.myUk != -1) {
                    // 初始化Fragment
                    activityRef.get().loadState = 0;
                    // Fragments are built before parseRoomData, so they exist even if room data is
                    // missing.
                    activityRef.get().initFragments();
                    activityRef.get().parseRoomData();
                } else {
                    activityRef.get().showToast(R.string.bd_im_zhida_login_error);
                }
                // The title shows a scaled-up user count from randomizeValue, only when both
                // roomData and its roomInfo are present.
                if (ChatRoomState.roomData != null && ChatRoomState.roomData.roomInfo != null) {
                    final String title = activityRef.get().getString(R.string.bd_im_ugc_chat_title,
                            activityRef.get().randomizeValue(ChatRoomState.roomData.roomInfo.userCount));
                    activityRef.get().titleView.setText(title);
                }
            } catch (Exception e) {
                if (NavLogHelper.IMLog.isErrorOpen()) {
                    NavLogHelper.IMLog.printError(e.getMessage());
                }
                e.printStackTrace();
            }

        }
    }

    /**
     * Softly references the fragment so pending messages do not keep it alive.
     */
    public static class ChatHandler extends Handler {
        public final SoftReference<ChatViewFragment> activityRef;

        public ChatHandler(ChatViewFragment activity) {
            // Bound to the main looper, so handleMessage runs on the main thread whichever thread
            // sends.
            super(Looper.getMainLooper());
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            try {
                // Only what-code 1009 is handled; other codes are ignored, and a failure during
                // the restart is logged.
                if (msg.what == 1009) {
                    activityRef.get().retryContainer.setVisibility(View.GONE);
                    activityRef.get().setupArguments();
                    return;
                }
            } catch (Exception e) {
                LogUtils.e("ChatViewImpl", "activity had destroyed");
            }
        }
    }


    /**
     * 聊天主页面事件回调
     */
    public interface ChatFragmentCallback {
    }

    /**
     * 输入框事件伺服
     */
    public interface InputInterceptor {
        /**
         * 自定义输入框
         */
        boolean attachInput(Fragment fragment);

        /**
         * Consulted by the input fragment's back listener; with no interceptor the answer is
         * false.
         */
        boolean canHandleBack();
    }

    /**
     * Scales a count by a factor from cloud config and adds a random offset below that factor;
     * with count 10 and factor 3 the result is 30 + 0..2, that is 30 to 32.
     */
    public int randomizeValue(int count) {
        int coe = CloudConfigManager.getInstance().imChatConfig.getUserCountFactor(count);
        // Random.nextInt throws IllegalArgumentException when coe is zero or negative, and that
        // exception is caught by ParseRoomDataTask's catch block.
        return count * coe + new Random().nextInt(coe);
    }

    /**
     * No-argument constructor needed for system re-creation of the fragment; it leaves the
     * interceptor null.
     */
    public ChatViewFragment() {
        new ParseRoomDataTask(this);
    }

    public ChatViewFragment(InputInterceptor interceptor) {
        new ParseRoomDataTask(this);
        this.interceptor = interceptor;
    }

    /**
     * Resolves the string resource through getResources, which needs the fragment to be attached
     * to a context.
     */
    private void showToast(int strId) {
        TipTool.toast(getResources().getString(strId));
    }
}
