/*
 * Binds image items into a grid, with an optional camera tile at position 0 and, in multi-select
 * mode, a check mark on each photo. Checked state is read from the shared
 * SelectedImages.selectedPaths set, which this adapter only reads. Taps go to the listener:
 * onImageClick for the camera tile or a photo, onCheckedClick for the check mark. setShowCamera
 * and setMultiSelect only store flags, which are read when rows are typed and bound.
 */
package ui.imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import bean.ImageItem;
import common.OnImageSelectListener;
import common.SelectedImages;
import imageselector.ImageLoaderProvider;
import imageselector.R;
import multitype.MultiTypeAdapter;
import multitype.MultiTypeViewHolder;
import settings.ImageConfig;

/**
 * 图片展示Adapter
 */
public class ImageGridAdapter extends MultiTypeAdapter<ImageItem> {

    public Context context;
    public OnImageSelectListener listener;
    public boolean showCamera;
    public boolean multiSelect;
    public ImageConfig config;

    public ImageGridAdapter(Context context, List<ImageItem> list, ImageConfig config) {
        super(context, list, R.layout.item_img_sel, R.layout.item_img_sel_take_photo);
        this.context = context;
        this.config = config;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the camera tile, only at position 0 and only while showCamera is set. Every
        // other row is type 0.
        if (position == 0 && showCamera) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBind(MultiTypeViewHolder holder, final int position, final ImageItem item) {
        if (position == 0 && showCamera) {
            ImageView ivTakePhoto = (ImageView) holder.getView(R.id.ivTakePhoto);
            ivTakePhoto.setImageResource(R.drawable.ic_take_photo);
            ivTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The camera tile reports through onImageClick like a photo does, with
                        // position 0 and the item at that position. The listener tells the two
                        // apart by position and showCamera.
                        listener.onImageClick(position, item);
                    }
                }
            });
        } else {
            if (multiSelect) {
                holder.getView(R.id.ivPhotoCheaked).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // A return of 1 means the listener handled the toggle. The icon is
                            // then redrawn from the shared set rather than flipped, so it matches
                            // whatever the listener did. Any other return leaves the icon as it
                            // was.
                            int flag = listener.onCheckedClick(position, item);
                            if (flag == 1) {
                                if (SelectedImages.selectedPaths.contains(item.path)) {
                                    holder.setImageResource(R.id.ivPhotoCheaked, R.drawable.ic_checked);
                                } else {
                                    holder.setImageResource(R.id.ivPhotoCheaked, R.drawable.ic_uncheck);
                                }
                            }
                        }
                    }
                });
            }

            holder.setOnItemViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position, item);
                    }
                }
            });

            ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
            ImageLoaderProvider.get().displayImage(context, item.path, ivImage);

            // Every photo bind sets the check view's visibility and icon, so what shows depends
            // only on this item's path and the current selection.
            if(multiSelect) {
                holder.setVisible(R.id.ivPhotoCheaked, true);
                if (SelectedImages.selectedPaths.contains(item.path)) {
                    holder.setImageResource(R.id.ivPhotoCheaked, R.drawable.ic_checked);
                } else {
                    holder.setImageResource(R.id.ivPhotoCheaked, R.drawable.ic_uncheck);
                }
            }else {
                holder.setVisible(R.id.ivPhotoCheaked, false);
            }
        }
    }

    public void setListener(OnImageSelectListener listener) {
        this.listener = listener;
    }
}
