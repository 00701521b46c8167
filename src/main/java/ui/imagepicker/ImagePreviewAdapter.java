/*
 * Pages through image items in a ViewPager, one full-size image per page, with a check mark when
 * the config allows multiple selection. When config.needCamera is set, the list's first entry is
 * skipped: there is one page fewer, and page p shows item p + 1. Checked state is read from
 * SelectedImages.selectedPaths, and taps go to the listener.
 */
package ui.imagepicker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import bean.ImageItem;
import common.OnImageSelectListener;
import common.SelectedImages;
import imageselector.ImageLoaderProvider;
import imageselector.R;
import settings.ImageConfig;

/**
 * 图片展示PagerAdapter
 */
public class ImagePreviewAdapter extends PagerAdapter {

    public Activity activity;
    public List<ImageItem> images;
    public ImageConfig config;
    public OnImageSelectListener listener;

    public ImagePreviewAdapter(Activity context, List<ImageItem> images, ImageConfig config) {
        this.activity = context;
        this.images = images;
        this.config = config;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view. instantiateItem returns itemView, so an identity
        // comparison is enough here, and destroyItem can remove the object directly.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With needCamera the first list entry is not a page, so 5 items give 4 pages.
        if(config.needCamera){
            return images.size() - 1;
        }else {
            return images.size();
        }
    }

    private void loadImage(ImageView ivIcon, String imgUrl) {
        ImageLoaderProvider.get().displayImage(activity, imgUrl, ivIcon);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View itemView = View.inflate(activity, R.layout.item_pager_img_sel, null);
        ImageView ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        final ImageView ivPhotoCheaked = (ImageView) itemView.findViewById(R.id.ivPhotoCheaked);

        if(config.multiSelect){
            ivPhotoCheaked.setVisibility(View.VISIBLE);

            // Shifts past the skipped first entry; for example, page 0 maps to list index 1 when
            // needCamera is set. The check and image listeners receive the page position, with the
            // item taken from this shifted index.
            final int index = config.needCamera?position + 1 : position;
            final ImageItem item = images.get(index);
            if (SelectedImages.selectedPaths.contains(item.path)) {
                ivPhotoCheaked.setImageResource(R.drawable.ic_checked);
            } else {
                ivPhotoCheaked.setImageResource(R.drawable.ic_uncheck);
            }
            ivPhotoCheaked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int flag = listener.onCheckedClick(position, item);
                        // 1 means the listener handled the toggle, and the icon is redrawn from
                        // the shared selection set. Any other return leaves the icon unchanged.
                        if (flag == 1) {
                            if (SelectedImages.selectedPaths.contains(item.path)) {
                                ivPhotoCheaked.setImageResource(R.drawable.ic_checked);
                            } else {
                                ivPhotoCheaked.setImageResource(R.drawable.ic_uncheck);
                            }
                        }
                    }
                }
            });

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null) {
                        listener.onImageClick(position, item);
                    }
                }
            });
        }else {
            // In single-select mode no click listener is attached, so taps on the page reach no
            // listener.
            ivPhotoCheaked.setVisibility(View.GONE);
        }

        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String path = images.get(config.needCamera?position + 1 : position).path;
        loadImage(ivImage, path);
        return itemView;
    }

    public void setListener(OnImageSelectListener listener) {
        this.listener = listener;
    }
}
