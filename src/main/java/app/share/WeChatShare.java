/*
 * Shares a web page to WeChat through one static IWXAPI, which is created and registered on first
 * use. shareWebpage builds a webpage message from the ShareData url, title and content, then picks
 * the chat or timeline scene. It attaches a JPEG thumbnail and sends the request. If WeChat is
 * missing or too old, it shows a Toast instead. The thumbnail comes from an image path loaded
 * asynchronously with Glide, or from a drawable resource when no path is set, so sending can
 * happen after shareWebpage returns.
 */
package app.share;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;

import map.BitmapUtils;

import com.fenbetra.driver.activity.minibus.activity.data.ShareData;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShare {
    public static final String TAG = WeChatShare.class.getSimpleName();
    /**
     * Shared by every caller. It stays null until initApi runs, which getOrCreateApi and
     * shareWebpage trigger lazily.
     */
    public static IWXAPI api;
    public static IWXAPI getApi() {
        return api;
    }
    public static void initApi(Context ctx) {
        api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
    public static IWXAPI getOrCreateApi(Context ctx) {
        if (getApi() == null) {
            initApi(ctx);
        }
        return getApi();
    }
   public static void shareWebpage(final ShareData data,int type,Context ctx){

       if(getApi() == null){
           initApi(ctx);
       }

       if (getApi().isWXAppInstalled()) {
            // WeChat is installed but below the SDK's minimum supported level, so nothing is sent.
            if(getApi().getWXAppSupportAPI() < Build.MIN_SDK_INT){
                Toast.makeText(ctx, "检查更新您的微信版本，稍后分享。", Toast.LENGTH_LONG).show();
                return;
            }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = data.getUrl();
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = data.getTitle();
                msg.description = data.getContent();

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Only 0 selects a one-to-one chat; any other value, such as 1, posts to the timeline.
            req.scene = type == 0? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // With an image path, the request is sent from Glide's callback. If loading fails, it
            // is still sent, just without a thumbnail.
            if (!TextUtils.isEmpty(data.getHeadPath())) {
                    Glide.with(ctx).load(data.getHeadPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {

                            msg.thumbData= BitmapUtils.compress(bitmap, Bitmap.CompressFormat.JPEG);
                            getApi().sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            getApi().sendReq(req);
                        }
                    });
            }else{
                // With no path, getImg() is treated as a drawable resource id and decoded
                // synchronously before sending.
                msg.thumbData = BitmapUtils.compress(  BitmapFactory.decodeResource(ctx.getResources(), data.getImg()) , Bitmap.CompressFormat.JPEG);
                getApi().sendReq(req);
            }


        } else {
            Toast.makeText(ctx, "您未安装微信，请先安装。", Toast.LENGTH_LONG).show();
        }
    }
    public static String buildTransaction(final String type) {
        // Unique per millisecond: type "webpage" at time 1234 gives "webpage1234", and a null type
        // gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
