/*
 * Starts the app's conversation activity, either aimed at one user through id and title extras, or
 * without extras as the list.
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenbetra.driver.activity.chat.ConversationListActivity;

/**
 * 打开与某个用户的聊天：进入应用的会话页，带上对方 id 与名称
 */
public class ChatLauncher {

    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    public static void startChat(Context context, String userId, String name) {
        Intent intent = new Intent(context, ConversationListActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, userId);
        intent.putExtra(EXTRA_TITLE, name);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK or Android throws; an Activity context keeps the new
        // page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 打开会话列表 */
    public static void openChatList(Context context) {
        Intent intent = new Intent(context, ConversationListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
