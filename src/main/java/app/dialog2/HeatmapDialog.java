/*
 * Shows a centered dialog that explains one of two heatmap legends, picking the title and body
 * text from the type passed to the constructor. The constructor inflates the layout, wires the
 * confirm button to dismiss, fills both texts, sizes the window, and only then installs the view.
 * A touch outside the dialog does not close it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbetra.driver.R;

public class HeatmapDialog extends Dialog {

    /**
     * 热力图弹窗
     * <p>
     * 1.订单热力图
     * <p>
     * 2.供需失衡热力图
     */

    public int type = 1; //1：订单热力图 其他：供需失衡热力图

    public String typeOneTitle = "订单热力图";
    public String typeOneContent = "地图中颜色越深，代表订单量越多";

    public String typeTwoTitle ="供需失衡热力图";
    public String typeTwoContent = "1、红色热点地区表示供需失衡：有一般量的订单，司机不够；\n\n" +
            "2、其他地方浅颜色或无颜色代表供需平衡：订单和司机都很多、或者订单和司机都很少。";

    public TextView titleText, contentText, sureButton;


    public HeatmapDialog(Context context, int type) {
        super(context, R.style.Dialog);

        // type must be set before getTitle and getContent run below, because both read it; any
        // value other than 1 selects the second title and text.
        this.type = type;

        //初始化布局
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_heatmap_layout, null);

        sureButton = (TextView) view.findViewById(R.id.tv_sure);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeatmapDialog.this.dismiss();
            }
        });

        titleText = (TextView) view.findViewById(R.id.tv_title);
        titleText.setText(getTitle());

        contentText = (TextView) view.findViewById(R.id.tv_content);
        contentText.setText(getContent());


        //调整dialog背景大小
        applyWindowStyle();

        //点击模态框外部不消失
        setCanceledOnTouchOutside(false);

        setContentView(view);
    }

    private String getContent(){
        if(type == 1){
            return typeOneContent;
        }
        return typeTwoContent;
    }

    private String getTitle(){
        if(type == 1){
            return typeOneTitle;
        }
        return typeTwoTitle;
    }

    private void applyWindowStyle() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.gravity = Gravity.CENTER;

        // For example, a 1080 px wide display gives a 972 px wide dialog window.
        lp.width = (int) (d.getWidth() * 0.9);    //宽度为屏幕的0.9

        lp.alpha = 1.0f;      //设置本身透明度
        lp.dimAmount = 0.7f;  //设置黑暗度

        // Writing the edited params back to the window is what applies gravity, width and dimming.
        getWindow().setAttributes(lp);         // 设置生效
    }
}
