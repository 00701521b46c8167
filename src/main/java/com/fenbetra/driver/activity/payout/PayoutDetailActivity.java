/*
 * Shows one payout record passed in the intent under "data" and, when that record's status is 6
 * and its signature status is 0, shows the controls for signing it. Pressing confirm calls
 * uploadSignature, which captures the signature view to a JPEG in the cache directory and uploads
 * it with request tag 1. Its callback Base64-decodes the returned save path and passes it to
 * submitSignature, which sends it with txId under tag 2. The tag-2 success in onSuccess hides the
 * loading indicator, sets the result to -1 and finishes the activity. The loading indicator shown
 * at the start of the upload stays up across both requests until a failure path or that tag-2
 * response.
 */
package com.fenbetra.driver.activity.payout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.minibus.activity.data.main.PayoutData;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.data.UploadFileBean;
import com.fenbetra.driver.utils.FileUtil;

import app.util.AppUtils;

import app.net.ApiClient;
import app.net.SerializableParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.config2.ServerUrls;

public class PayoutDetailActivity extends BaseUiActivity {
  @BindView(R.id.tv_applyTime) public TextView tvApplyTime;
  @BindView(R.id.tv_arrivedTime) public TextView tvArrivedTime;
  @BindView(R.id.tv_applyMoney) public TextView tvApplyMoney;
  @BindView(R.id.tv_arrivedMoney) public TextView tvArrivedMoney;
  @BindView(R.id.tv_serviceCharge) public TextView tvServiceCharge;
  @BindView(R.id.tv_status) public TextView tvStatus;
  @BindView(R.id.ll_detail) public LinearLayout llDetail;
  @BindView(R.id.bt_cancel) public Button btCancel;
  @BindView(R.id.bt_confirm) public Button btConfirm;
  @BindView(R.id.rl_bottom) public RelativeLayout rlBottom;
  @BindView(R.id.bt_screen) public Button btScreen;
  @BindView(R.id.ll_bottom) public LinearLayout llBottom;
  @BindView(R.id.signatrue_view) public SignatureView signatrueView;
  @BindView(R.id.tv_tip) public TextView tvTip;

  /**
   * True while the details panel is hidden; flipped only by the screen button.
   */
  public boolean halfScreen = false;
  /**
   * Stays empty when no extra arrives, and confirm does nothing while it is empty.
   */
  public String txId = "";
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.payout_apply_detail);
    ButterKnife.bind(this);
    setBackNavigation("提现详情");
    // If the extra is missing, every text view keeps its layout text and the bottom bars keep
    // their layout visibility.
    PayoutData extra = (PayoutData)getIntent().getSerializableExtra("data");
    if (null != extra) {
      txId = extra.getTx_id();
      tvApplyTime.setText(orEmpty(extra.getInsert_time()));
      tvArrivedTime.setText(orEmpty(extra.getFinish_time()));
      tvApplyMoney.setText(orEmpty(extra.getTx_money() + "元"));
      tvArrivedMoney.setText(orEmpty(extra.getTx_sjk_money() + "元"));
      tvServiceCharge.setText(orEmpty(extra.getTx_sxf() + "元"));
      tvStatus.setText(statusText(extra.getTx_status(), extra.getSignature_status()));
      // These are the same values for which statusText gives "待签名", so signing is offered only
      // while the record awaits a signature.
      if (extra.getTx_status() == 6 && extra.getSignature_status() == 0) {
        rlBottom.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
      }
    }
    tvTip.setText(Html.fromHtml("请您确认该笔提现<font color=red>已经到账</font>，并在以下区域签名"));
  }

  /**
   * Turns null or "" into "", so setText never receives null.
   */
  public String orEmpty(String t) {
    return TextUtils.isEmpty(t) ? "" : t;
  }

  /**
   * Codes other than 0, 5, 6 and 7 give an empty label. For 6, only signature status 1 means
   * success, so statusText(6, 0) returns "待签名" and statusText(6, 1) returns "提现成功".
   */
  public String statusText(int status, int signtureStatus) {
    String text = "";
    switch (status) {
      case 0:
        text = "已提交申请";
        break;
      case 5:
        text = "处理中";
        break;
      case 6:
        text = (signtureStatus == 1) ? "提现成功" : "待签名";
        break;
      case 7:
        text = "提现失败";
        break;
    }
    return text;
  }

  @Override
  @OnClick({R.id.bt_cancel, R.id.bt_confirm, R.id.bt_screen}) public void onClick(
      View v) {
    switch (v.getId()) {
      case R.id.bt_cancel:
        signatrueView.clear();
        break;
      case R.id.bt_confirm:
        if (!TextUtils.isEmpty(txId)) {
          uploadSignature();
        }
        break;
      case R.id.bt_screen:

        // The button label names the mode the next press switches to: it reads "全屏" while the
        // details show and "半屏" while they are hidden.
        if (halfScreen) {
          llDetail.setVisibility(View.VISIBLE);
          halfScreen = false;
          btScreen.setText("全屏");
        } else {
          llDetail.setVisibility(View.GONE);
          btScreen.setText("半屏");
          halfScreen = true;
        }
        break;
    }
  }

  private void uploadSignature() {
    // Loading is shown before the network check, so every early return below must hide it again.
    showLoading("正在上传...");
    if (!AppUtils.isNetworkAvailable(PayoutDetailActivity.this)) {
      showToast(getResources().getString(R.string.no_network_conn));
      hideLoading();
      return;
    }
    Map<String, Object> data = new HashMap<>();
    data.put("saveBasePath", "uploadDest/qmpic");
    data.put("softVersion", ShareCarDriverApplication.getInstance().getVersionName());
    data.put("terminal", "0");

    // A random UUID as the name gives each capture its own file in the cache directory.
    String uuid = FileUtil.getCachePath() + UUID.randomUUID().toString() + ".jpg";

    try {
      Bitmap bitmap = signatrueView.captureView(signatrueView);

      File file = SignatureView.saveJpeg(bitmap, uuid);

      // A null file from saveJpeg ends the attempt with the file-null message and no upload.
      if (null == file) {
        showToast(getResources().getString(R.string.tips_file_null));
        hideLoading();
        return;
      }
      //文件上传请求
      ApiClient.getInstance()
          .upload(1, ServerUrls.UPLOAD_URL, "upload", file, data, UploadFileBean.class,
              new ApiClient.ResponseCallback() {

                @Override public void onFailure(int reqtag, SerializableParams result) {
                  //上传失败
                  hideLoading();
                  showToast(getResources().getString(R.string.tips_commit_failed));
                }

                @Override public void onSuccess(int reqtag, SerializableParams result) {
                  // Status 1 means the upload was accepted. The save path arrives Base64-encoded
                  // and is decoded with the default charset into the URL. Loading stays on here
                  // because submitSignature continues the flow.
                  UploadFileBean ufb = (UploadFileBean)result.getTypedTag();

                  if (ufb != null && ufb.getStatus() == 1) {
                    //服务器响应结果
                    byte[] mByte = ufb.getSaveFilePath().getBytes();
                    byte[] decodes = Base64.decode(mByte, Base64.DEFAULT);
                    String urlpath = new String(decodes);
                    submitSignature(urlpath);
                  } else {
                    //服务器响应结果
                    hideLoading();
                    showToast(getResources().getString(R.string.tips_commit_failed));
                  }
                }
              });
    } catch (Exception ignored) {
      // Any exception while capturing, saving or starting the upload hides the loading and
      // shows the commit failure message.
      ignored.printStackTrace();
      hideLoading();
      showToast(getResources().getString(R.string.tips_commit_failed));
    }
  }

  /**
   * Tag 2 is the request the activity's onSuccess and onFailure overrides check for, so its
   * response decides whether the screen closes.
   */
  private void submitSignature(String signatureImgUrl) {
    Map<String, Object> params = new HashMap<>();
    params.put("signatureImgUrl", signatureImgUrl);
    params.put("txId", txId);
    requestSilently(2, ServerUrls.MINIBUS_TX_SIGN_URL, params, BaseBean.class);
  }

  @Override public void onFailure(int reqTag, SerializableParams result) {
    // The base handling runs first. Only the signature submission hides loading here, since the
    // upload reports through its own callback.
    super.onFailure(reqTag, result);
    if (reqTag == 2) {
      hideLoading();
    }
  }

  @Override public void onSuccess(int reqTag, SerializableParams result) {
    super.onSuccess(reqTag, result);
    if (reqTag == 2) {
      hideLoading();
      // -1 is Activity.RESULT_OK, which tells the caller the signature was submitted.
      setResult(-1);
      finish();
    }
  }
}
