/*
 * Binds image folders into a selectable list, with the first row standing for all images. Each row
 * shows a name, an image count and a cover image, and the row at selectedIndex shows an indicator.
 * A tap calls selectFolder, which tells the listener, then moves selectedIndex and redraws every
 * row. setFolders replaces the contents of the folders list in place and redraws.
 */
package ui.imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import bean.ImageFolder;
import common.OnFolderSelectListener;
import imageselector.ImageLoaderProvider;
import imageselector.R;
import recycler.SingleTypeAdapter;
import recycler.ViewHolderHelper;
import settings.ImageConfig;

public class FolderAdapter extends SingleTypeAdapter<ImageFolder> {

    public List<ImageFolder> folders;
    public Context context;
    public OnFolderSelectListener listener;
    public int selectedIndex = 0;
    public ImageConfig config;

    public FolderAdapter(Context context, List<ImageFolder> imageFolders, ImageConfig config) {
        super(context, imageFolders, R.layout.item_img_sel_folder);
        this.context = context;
        this.folders = imageFolders;
        this.config = config;
    }

    @Override
    public void onBind(ViewHolderHelper h, final int position, ImageFolder folder) {
        // Row 0 is labelled as all images and shows the total from countAllImages; for example,
        // folders holding 3 and 5 images give 8. Its cover still comes from the folder at position
        // 0.
        if(position==0){
            h.setText(R.id.tvFolderName, "所有图片").setText(R.id.tvImageNum,"共"+countAllImages()+"张");
            ImageView ivFolder = (ImageView) h.getView(R.id.ivFolder);
            if (folders.size() > 0)
                ImageLoaderProvider.get().displayImage(context,folder.cover.path, ivFolder);
        }else {
            h.setText(R.id.tvFolderName, folder.name).setText(R.id.tvImageNum,"共"+folder.images.size()+"张");
            ImageView ivFolder = (ImageView) h.getView(R.id.ivFolder);
            if (folders.size() > 0)
                ImageLoaderProvider.get().displayImage(context,folder.cover.path, ivFolder);
        }

        if(selectedIndex==position){
            h.setVisible(R.id.indicator,true);
        }else {
            h.setVisible(R.id.indicator,false);
        }

        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFolder(position);
            }
        });
    }

    private int countAllImages() {
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (ImageFolder folder : folders) {
                count += folder.images.size();
            }
        }
        return count;
    }

    public void setFolders(List<ImageFolder> folders) {
        // Clears and refills the list given to the constructor instead of swapping the reference.
        // A null or empty argument leaves the list empty.
        this.folders.clear();
        if(folders != null && folders.size() > 0)
            this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    public void selectFolder(int position) {
        // Reselecting the current row does nothing and fires no callback. The listener runs before
        // selectedIndex changes, so during the callback getSelectedIndex() still returns the
        // previous row.
        if(selectedIndex==position){
            return;
        }

        if(listener!=null){
            listener.onFolderSelect(position, folders.get(position));
        }
        selectedIndex = position;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }
}
