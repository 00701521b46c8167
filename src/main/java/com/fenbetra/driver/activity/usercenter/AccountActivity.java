/*
 * Driver profile screen. On creation it fires two silent requests, 3 for the profile and 2 for the
 * review tags, and onSuccess fills the labels, rating and tag grid by request id. Tapping the head
 * picture opens a pop-up menu: the camera path runs through the permission callback and an SD-card
 * check, and the gallery path through a content picker. Both end in handleResult, where a worker
 * thread rotates, previews and uploads the image. The returned Base64 path becomes a URL that
 * request 1 saves, and its success broadcasts refresh_driver_info.
 */
package com.fenbetra.driver.activity.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.EvaluateTagBean;
import com.fenbetra.driver.bean.EvaluateTagEntity;
import com.fenbetra.driver.bean.data.SiJiData;
import com.fenbetra.driver.bean.data.UploadFileBean;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.view.RoundImageView;

import app.adapter.EvaluateTagAdapter;
import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppUtils;
import app.util.BitmapUtil;
import app.util.BitmapUtils;
import app.util.AppLogger;
import app.util.PreferenceHelper;
import app.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import provider.AppAuthority;

/**
 * 人员信息界面
 */
public class AccountActivity extends BaseUiActivity {

	/**
	 * Request codes for startActivityForResult; onActivityResult handles only these two.
	 */
	public static final int REQUEST_CODE_CAMERA = 0x65;
	public static final int REQUEST_CODE_GALLERY = 0x66;
	/**
	 * Directory on external storage where camera captures are written; openCamera creates it when
	 * needed.
	 */
	public static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + "Camera");
	public static final String TAG = "AccountActivity";
	public File cameraFile;
	public TextView scoreText;
	public TextView nameText;
	public TextView carModelText;
	public TextView carLevelText;
	public TextView carNumText;
	public RoundImageView headImage;
	public TextView companyText;
	public TextView jifenText;
    public Context context;
    public Dialog popMenuDialog;
	/**
	 * Created during construction on the main thread, so runnables posted from the upload worker
	 * thread run there.
	 */
	public Handler handler = new Handler();
    public Uri imageUri;
	public String imagePath;
	public UserData userData;
	/**
	 * Preference key, stored in the "data" file, holding the name of the latest capture so the
	 * file can be found again when cameraFile is null at result time.
	 */
	public String photoKey = "takePhotoKey";
	public String cameraFileName;
	public TextView emptyOptionText;
	public GridView evaluateGrid;
	public EvaluateTagAdapter evaluateAdapter;
	public RatingBar ratingBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_account);
		context = this;
		initUI();
		// Request ids: 3 loads the driver profile, 2 the review tags, 1 saves the head picture
		// URL. onSuccess dispatches on these ids.
		requestSilently(3, ServerUrls.DRIVER_INFO_URL, new HashMap<String, Object>(), SiJiData.class);
		requestEvaluateTags();
	}

	private void requestEvaluateTags() {
		requestSilently(2, ServerUrls.TOP_BAD_REVIEWS_URL, new HashMap<String, Object>(), EvaluateTagBean.class);
	}

	private void initUI() {
		AppLogger.logInfo(TAG, "1");
		setBackNavigation("个人中心");
        scoreText = findViewById(R.id.text_score_num);
		ratingBar=findViewById(R.id.ratingBar1);
		nameText = findViewById(R.id.text_name);
		carModelText = findViewById(R.id.text_car_model);
		carLevelText = findViewById(R.id.text_car_level);
		carNumText = findViewById(R.id.text_car_num);
		headImage = findViewById(R.id.header_image);
		companyText = findViewById(R.id.text_belongto_company);
		jifenText = findViewById(R.id.text_jifen);
		userData = UserData.getInfo(this);
		headImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopMenu();
			}
		});
		emptyOptionText = findViewById(R.id.text_empty_option);
		evaluateGrid = findViewById(R.id.grid_view_evaluate_tag);
		// A transparent selector hides the highlight on tapped grid cells.
		evaluateGrid.setSelector(new ColorDrawable(0));
		// Three fixed tags fill the grid until request 2 succeeds and onSuccess replaces the
		// adapter.
		List<EvaluateTagEntity> staticList = new ArrayList<>();
		EvaluateTagEntity entity = new EvaluateTagEntity();
		entity.setFlag("很好非常好");
		entity.setTimes(1);
		staticList.add(entity);
		EvaluateTagEntity entity1 = new EvaluateTagEntity();
		entity1.setFlag("不好非常不好");
		entity1.setTimes(2);
		staticList.add(entity1);
		EvaluateTagEntity entity2 = new EvaluateTagEntity();
		entity2.setFlag("哈哈哈哈哈");
		entity2.setTimes(3);
		staticList.add(entity2);
		evaluateAdapter = new EvaluateTagAdapter(this, staticList);
		evaluateGrid.setAdapter(evaluateAdapter);
	}

	private void showPopMenu() {
		// Built on the first tap and reused afterwards; touching outside it cancels it.
		if (popMenuDialog == null) {
			View layout = getLayoutInflater().inflate(R.layout.layout_my_info_popmenu, null);
			popMenuDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
			popMenuDialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			Window window = popMenuDialog.getWindow();

			window.setWindowAnimations(R.style.main_menu_animstyle);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = getWindowManager().getDefaultDisplay().getHeight();
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			popMenuDialog.onWindowAttributesChanged(wl);
			popMenuDialog.setCanceledOnTouchOutside(true);

		}
		popMenuDialog.show();
	}

	/**
	 * Menu click handlers; they dismiss popMenuDialog, which exists only after showPopMenu has
	 * run.
	 */
	public void onClickMyInfoPhoto(View v) {
		requestCameraPermission();
		popMenuDialog.dismiss();
	}

	public void onClickMyInfoGallery(View v) {
		openGallery();
		popMenuDialog.dismiss();
	}

	public void onClickMyInfoCancel(View v) {
		popMenuDialog.dismiss();
	}

	private void checkSdcardAndCapture() {
		String sdState = Environment.getExternalStorageState();
		// The camera is launched only with external storage mounted, since the capture is written
		// to CAMERA_DIR.
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			openCamera();
		} else {
			showToast(getResources().getString(R.string.tips_sdcard_no_exist));
		}
	}

	private String generateImageName() {
		// The name comes from the current time in milliseconds, e.g. IMG_<millis>.jpg.
		return "IMG_" +  System.currentTimeMillis() + ".jpg";
	}

	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_CODE_GALLERY);
	}

	public void openCamera() {
		try {
			CAMERA_DIR.mkdirs();
			cameraFileName = generateImageName();
			// The name is stored before the camera starts so handleResult can rebuild the path
			// when cameraFile is null.
			PreferenceHelper.putStringValue(AccountActivity.this, "data",
					photoKey, cameraFileName);
			Intent intent = buildCaptureIntent(cameraFile = new File(
					CAMERA_DIR, cameraFileName));
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		} catch (Exception e) {
			e.printStackTrace();
			showToast(getResources().getString(R.string.tips_select_image_error));
		}
	}

	public static Intent buildCaptureIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		Uri captureOutputUri;
		if (Build.VERSION.SDK_INT <= 23) {
			captureOutputUri = Uri.fromFile(file);
		} else {
			captureOutputUri = FileProvider.getUriForFile(ShareCarDriverApplication.getInstance(),AppAuthority.getAuthority(ShareCarDriverApplication.getInstance()), file);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, captureOutputUri);
		return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results of the two image requests are handled, while every result still
		// reaches the superclass.
		if ((requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_GALLERY) && resultCode == RESULT_OK) {
			handleResult(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void handleResult(int requestCode, Intent data) {
		if (requestCode == REQUEST_CODE_GALLERY) {
			if (data == null) {
				showToast(getResources().getString(R.string.tips_select_image_error));
				return;
			}
			imageUri = data.getData();
		} else if (requestCode == REQUEST_CODE_CAMERA) {
			// The in-memory file is preferred; otherwise the stored name is joined with
			// CAMERA_DIR, and an empty name leaves imageUri unchanged.
			if (cameraFile != null) {
				imageUri = Uri.fromFile(cameraFile);
			} else {
				cameraFileName = PreferenceHelper.getString(this, "data",photoKey, cameraFileName);
				if (!TextUtils.isEmpty(cameraFileName)) {
					imageUri = Uri.fromFile(new File(CAMERA_DIR, cameraFileName));
				}
			}

		}
		if (imageUri == null) {
			showToast(getResources().getString(R.string.tips_select_image_error));
			return;
		}
		// UriUtils turns the URI into a file path; null means no readable path was found, and an
		// error is shown.
		imagePath = UriUtils.getPath(this, imageUri);

		if (imagePath == null) {
			showToast(getResources().getString(R.string.tips_select_image_error));
			return;
		}
		// Rotation, decoding and upload run off the main thread. Only the preview is posted back
		// through handler, because views must be touched on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				showLoading("正在修改...");
				// The rotated file's path replaces imagePath and is used for both the preview and
				// the upload.
				imagePath = BitmapUtils.rotateImageFile(imagePath, 100, 100);
				handler.post(new Runnable() {
					@Override
					public void run() {
						headImage.setImageBitmap(BitmapUtils.decodeSampledFile(imagePath,100, 100));
					}
				});
				uploadImage();
			}
		}).start();

	}

	private void uploadImage() {

		// The loading indicator started in handleResult is closed on this exit and on every later
		// exit and callback.
		if (!AppUtils.isNetworkAvailable(this)) {
			showToast(getResources().getString(R.string.no_network_conn));
			dismissLoading();
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("saveBasePath", "uploadDest/txpic");
		params.put("softVersion", ShareCarDriverApplication.getInstance().getVersionName());
		params.put("terminal", "0");

		File fileToUpload;
		try {
			// The image is decoded, scaled and cropped to 150 by 150, and saved to a new file,
			// which is what gets uploaded.
			fileToUpload = BitmapUtil.saveBitmapToFile(BitmapUtil.scaleAndCrop(BitmapUtil.decodeSampledFile(imagePath), 150, 150));
			if (fileToUpload == null) {
				showToast(getResources().getString(R.string.tips_file_null));
				dismissLoading();
				return;
			}
			ApiClient.getInstance().upload(1, ServerUrls.UPLOAD_URL, "upload", fileToUpload, params, UploadFileBean.class, new ApiClient.ResponseCallback() {
				@Override
				public void onFailure(int requestId, SerializableParams result) {
					dismissLoading();
					showToast(getResources().getString(R.string.tips_commit_failed));
				}

				@Override
				public void onSuccess(int requestId, SerializableParams result) {
					dismissLoading();
					UploadFileBean fileBean = (UploadFileBean) result.getTypedTag();
					// Upload status 1 means success. saveFilePath arrives Base64-encoded (flag 0
					// is Base64.DEFAULT) and decodes to the head picture URL, which is stored in
					// userData and then sent with request 1.
					if (fileBean != null && fileBean.getStatus() == 1) {
						imagePath = null;
						String saveFilePath = fileBean.getSaveFilePath();
						byte[] bytes = Base64.decode(saveFilePath.getBytes(), 0);
						String headPicUrl = new String(bytes);
						userData.setHeadPicUrl(headPicUrl);
						submitHeadPicUrl();
					} else {
						showToast(getResources().getString(R.string.tips_commit_failed));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.logError(TAG, "FileNotFoundException ");
			dismissLoading();
			showToast(getResources().getString(R.string.tips_commit_failed));
		}

	}

	private void submitHeadPicUrl() {
		Map<String, Object> params = new HashMap<>();
		params.put("headPicUrl", userData.getHeadPicUrl());
		requestSilently(1, ServerUrls.MODIFY_USER_INFO_URL, params, BaseBean.class);
	}

	@Override
	public void onSuccess(int requestId,SerializableParams result) {
		super.onSuccess(requestId,result);
		// The server message is shown whenever a body was parsed, whatever its status.
		if (requestId == 1) {
			BaseBean baseBean = (BaseBean) result.getTypedTag();
			if (baseBean != null) {
				showToast(baseBean.getMsg());
				Intent intent = new Intent("refresh_driver_info");
				sendBroadcast(intent);
			}
		} else if (requestId == 2) {
			EvaluateTagBean bean = (EvaluateTagBean) result.getTypedTag();
			// Tag success is status "0" as a string, unlike the upload's numeric 1. On failure the
			// grid is hidden, and the message is shown if one came back.
			if (bean != null && bean.getStatus().equals("0")) {
				List<EvaluateTagEntity> tagList = bean.getContent();
				evaluateAdapter = new EvaluateTagAdapter(this, tagList);
				evaluateGrid.setAdapter(evaluateAdapter);
				emptyOptionText.setText(bean.getMsg());
				evaluateGrid.setVisibility(View.VISIBLE);
			} else {
				if (bean != null) {
					emptyOptionText.setText(bean.getMsg());
				}
				evaluateGrid.setVisibility(View.GONE);
			}
		} else if (requestId == 3) {
			SiJiData siJiData = (SiJiData) result.getTypedTag();
			if (siJiData != null) {
				// An exception while filling the views stops the remaining fields from being set
				// and is only printed.
				try {
					scoreText.setText(siJiData.getStar() + "");
					ratingBar.setRating(Float.valueOf(siJiData.getStar()));
					nameText.setText(siJiData.getRealName());
					carModelText.setText(siJiData.getCarBrand());
					carLevelText.setText(siJiData.getCarType());
					carNumText.setText(siJiData.getCarNo());
					companyText.setText(siJiData.getCorporation());
					jifenText.setText(String.valueOf(siJiData.getJiFen()));
					ShareCarDriverApplication.getInstance().imageLoader.displayImage(siJiData.getHeadPicUrl(), headImage,ShareCarDriverApplication.getInstance().headPicOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing avoids leaking its window once the activity is
		// gone.
		if(popMenuDialog != null && popMenuDialog.isShowing()){
			popMenuDialog.dismiss();
		}
	}

	@Override
	public void onPermissionGranted(int requestCode) {
		super.onPermissionGranted(requestCode);
		// Request code 105 leads to the SD-card check and then to the camera.
		if (requestCode == 105) {
			checkSdcardAndCapture();
		}
	}
}
