/*
 * Shares a web page link to WeChat through the open SDK, either to a chat or to the timeline.
 * shareWebpage takes the IWXAPI instance held by the application, stores it in the static wxApi
 * field, and sends a request with a title, description, URL and the app logo as PNG thumbnail
 * bytes. When WeChat is not installed it shows a toast instead.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 使用常用的分享模板
 */
public class WeChatShareUtil {
    public static IWXAPI wxApi;

    /**
     * Builds a request id from the type and the current milliseconds, so "webpage" is followed by
     * the timestamp digits; a null type gives the digits alone.
     */
    public static String createTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 分享网页
     *
     * @param wxchatView 0：分享给微信好友，其他：分享到微信朋友圈
     */
    public static void shareWebpage(String title, String desc, String shareUrl,
                                    int wxchatView, Context shareActivity) {

        wxApi = ShareCarDriverApplication.getInstance().wxApi;

        boolean isExist = wxApi.isWXAppInstalled();

        if (isExist && wxApi.isWXAppInstalled()) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = title;
            msg.description = desc;
            Bitmap thumb = BitmapFactory.decodeResource(
                    shareActivity.getResources(), R.drawable.logo);
            // The decoded logo is recycled after encoding, since only the bytes are sent.
            msg.thumbData = TextUtil.bitmapToPngBytes(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("webpage");
            req.message = msg;
            // 0 sends to a chat session, and any other value sends to the timeline.
            req.scene = wxchatView == 0 ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } else {
            Toast.makeText(shareActivity, "您未安装微信，请先安装。", Toast.LENGTH_LONG).show();
        }
    }
}
