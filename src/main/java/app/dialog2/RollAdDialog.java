/*
 * Shows a dialog half the screen wide that pages through advert images in a ViewPager, with a row
 * of dot indicators and a close button. The constructor finds the views, styles the window, then
 * calls setupPager, which draws the dots, creates one Glide-loaded ImageView per advert, and
 * attaches the adapter and page listener. Selecting a page updates currentPage and redraws the
 * dots; tapping an image passes its advert to the listener. A main-thread handler advances the
 * pager every 3 seconds while running is true, and dismiss clears running to stop that loop.
 */
package app.dialog2;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.index.widget.GlideRoundTransform;
import com.fenbetra.driver.bean.data.AdvertData;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RollAdDialog extends Dialog {

    /**
     * 轮播广告弹窗
     */

    public ViewPager pager;

    public ImageView closeButton;

    public LinearLayout indicator;

    public Context context;

    //数据源
    public List<AdvertData> adverts;

    public List<ImageView> views;

    /**
     * The page listener and the auto-advance handler share this value; the handler increments it
     * without bound and wraps it with modulo when selecting a page.
     */
    public int currentPage = 0;

    /**
     * Gates the auto-advance loop; dismiss clears it so a pending tick neither changes the page
     * nor schedules another.
     */
    public boolean running = true;

    public AdvertClickListener listener;

    //广告点击事件
    public interface AdvertClickListener {
        void onAdvertClick(AdvertData advertData);
    }

    public RollAdDialog(Context context, List<AdvertData> adverts, AdvertClickListener listener) {
        super(context, R.style.Dialog);

        this.context = context;
        this.adverts = adverts;
        this.listener = listener;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_roll_layout, null);


        // These lookups must run before applyWindowStyle and setupPager, which resize the pager
        // and fill the indicator row.
        pager = (ViewPager) view.findViewById(R.id.viewPager);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        indicator = (LinearLayout) view.findViewById(R.id.lv_icon);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //点击模态框外部不消失
        setCanceledOnTouchOutside(false);

        //调整dialog背景大小
        applyWindowStyle();

        //为pager设置adapter 和绑定监听器
        setupPager();

        setContentView(view);
    }

    @Override
    public void dismiss() {
        // Clearing running before the dialog closes makes any queued runnable see false and stop
        // without sending another tick.
        running = false;
        super.dismiss();
    }

    private void applyWindowStyle() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.gravity = Gravity.CENTER;

        lp.width = (int) (d.getWidth() * 0.5);    //宽度为屏幕的0.5

        lp.alpha = 1.0f;      //设置本身透明度
        lp.dimAmount = 0.7f;  //设置黑暗度

        getWindow().setAttributes(lp);         // 设置生效

        // The cast relies on the pager's parent in the inflated layout being a LinearLayout; any
        // other parent type would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)pager.getLayoutParams();
        // The pager width matches the dialog window, which is half the display. For example, a
        // 1080 px display gives a 540 px wide pager that is 540 * 4 / 3 = 720 px tall.
        layoutParams.width = lp.width;
        layoutParams.height = layoutParams.width * 4 / 3;
        pager.setLayoutParams(layoutParams);

    }

    public void setupPager() {

        // Dot 0 is highlighted first to match the pager's initial page.
        updateIndicator(0);

        //初始化数据源(图片)
        loadImages();

        //为viewPager绑定适配器
        AdvertPagerAdapter pagerAdapter = new AdvertPagerAdapter();
        pager.setAdapter(pagerAdapter);

        //绑定监听器  用于每页切换
        PageChangeListener pageChangeListener = new PageChangeListener();
        pager.addOnPageChangeListener(pageChangeListener);
    }

    //每页切换监听
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stored so the auto-advance handler continues from the page the user swiped to.
            currentPage = position;

            updateIndicator(position);
        }
    }

    public void updateIndicator(int currentPage) {
        // With zero or one advert the dot row is hidden; otherwise every call clears and recreates
        // all dots.
        if (adverts.size() <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }

        // Old dots are removed so each call leaves exactly adverts.size() dots in the row.
        indicator.removeAllViews();

        for (int i = 0; i < adverts.size(); i++) {
            ImageView imgRound = new ImageView(context);

            if (i == currentPage) {
                //选中
                imgRound.setBackgroundResource(R.drawable.draw_yellow_round);
            } else {
                imgRound.setBackgroundResource(R.drawable.draw_white_round);
            }

            // Each dot is 5 dp square with 2 dp margins on each side, so it takes 9 dp of row
            // width; three adverts need 27 dp.
            int size = DensityUtil.dip2px(context, 5.0F);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = DensityUtil.dip2px(context, 2.0F);
            params.rightMargin = params.leftMargin;
            imgRound.setLayoutParams(params);
            indicator.addView(imgRound);
        }
    }

    public void loadImages() {
        // views is filled in the same order as adverts, so index i in both lists refers to the
        // same advert; instantiateItem relies on that pairing.
        views = new ArrayList<ImageView>();

        for (AdvertData advert : adverts) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //加载图片
            Glide.with(context).load(advert.getPictureURL())
                    .placeholder(R.drawable.advert_default)
                    .error(R.drawable.advert_default)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 2)})
                    .into(imageView);
            //添加每页。
            views.add(imageView);
        }

    }

    //适配器
    public class AdvertPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per prepared image view, so the page count equals the advert count.
            return views.size();
        }

        // 是否是同一张图片
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page's view itself as its key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        //销毁position位置的界面
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached here; it stays in views and is added back when its page is
            // instantiated again.
            container.removeView((View) object);
        }

        @Override
        //初始化position位置的界面
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = views.get(position);

            AdvertData advert = adverts.get(position);

            // The same cached ImageView is reused each time its page comes back into range, which
            // works because destroyItem removed it from the container first.
            container.addView(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, taps on an advert are ignored.
                    if (listener != null) {
                        listener.onAdvertClick(advert);
                    }
                }
            });

            return imageView;
        }
    }

    //每隔3秒切换到下一页
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what == 1 are handled; each one schedules a single page change
            // 3000 ms later.
            if (msg.what == 1) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (running) {
                            currentPage++;

                            // Modulo wraps back to the first page; with 3 adverts, currentPage 3
                            // selects page 0. setCurrentItem also fires onPageSelected, which
                            // redraws the dots.
                            pager.setCurrentItem(currentPage % adverts.size());

                            // Sending message 1 again re-enters handleMessage and schedules the
                            // next 3-second tick, forming a loop that ends once running is false.
                            handler.sendEmptyMessage(1);
                        }
                    }
                }, 3000L);

            }
        }
    };

}
