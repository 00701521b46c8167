/*
 * Wraps ApiClient requests for fragments and drives a loading dialog and toasts through one
 * Handler. Each request method queues message 1 to show the dialog, then calls ApiClient with this
 * fragment, or a given listener, as the callback. onSuccess and onFailure queue message 2 to
 * dismiss it. showLoading is checked when message 1 runs and is set back to true on every dismiss,
 * so setting it false silences only the next load.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.net.ApiClient;
import app.net.SerializableParams;
import app.base.BaseContainer;
import ui.ProgressDialog;

import java.io.File;
import java.util.Map;

public class NetworkFragment extends BaseFragment implements ApiClient.ResponseCallback,BaseContainer{
    /**
     * The only method using getWithCallback; results always come back to this fragment.
     */
    public <T> void requestData(int requestId, String url, Map<String,Object> params, Class<T> clazz){
        handler.sendEmptyMessage(1);
        ApiClient.getInstance().getWithCallback(requestId, url, params, clazz, this);
    }

    public <T> void requestDataSilently(int requestId, String url, Map<String,Object> params, Class<T> clazz){
        // Passes false and no list name to ApiClient; the dialog from message 1 still depends on
        // the showLoading field.
        requestDataWithTag(requestId, url, params, clazz, false, null);
    }

    public <T> void requestDataWithFlag(int requestId, String url, Map<String,Object> params, Class<T> clazz, boolean isShowLoadingDialog){
        requestDataWithListener(requestId, url, params, clazz, isShowLoadingDialog, null, this);
    }

    /**
     * 指定是否显示等待框，以及指定Json响应中的某个列表属性
     */
    public <T> void requestDataWithTag(int requestId, String url, Map<String, Object> params, Class<T> clazz, boolean showLoading, String listName){
        requestDataWithListener(requestId, url, params, clazz, showLoading, listName, this);
    }
    /**
     * 指定每一个http请求要具体回调的responseCallback
     */
    public <T> void requestDataWithListener(int requestId, String url, Map<String, Object> params, Class<T> clazz, boolean showLoading, String listName, ApiClient.ResponseCallback callback){
        // The dialog is only queued here; it appears when the handler processes message 1.
        handler.sendEmptyMessage(1);
        ApiClient.getInstance().postFormattedWithCallback(requestId, url, params, clazz, showLoading,listName, callback);
    }

    public <T> void postData(int requestId, String url, String json, Class<T> clazz){
        handler.sendEmptyMessage(1);
        ApiClient.getInstance().postJsonWithCallback(requestId, url, json, clazz, this);
    }

    public <T> void uploadFile(int requestId, String url, String fileKey, File file, Class<T> clazz) {
        handler.sendEmptyMessage(1);
        ApiClient.getInstance().upload(requestId, url, fileKey, file,null, clazz, this);
    }

    @Override
    public void onFailure(int requestId, SerializableParams serializableParams) {
        handler.sendEmptyMessage(2);
        // A failure whose index is 503 dismisses the dialog without a toast; any other failure
        // toasts its label.
        if (503 != serializableParams.getIndex()) {
            showToast(serializableParams.getLabel());
        }
    }

    public Boolean showLoading=true;
    /**
     * isRefreshable and isAutoLoad are read by subclasses such as BaseListFragment to allow loads
     * and the first automatic load.
     */
    public Boolean isRefreshable=true;
    public Boolean isAutoLoad=true;
    public ProgressDialog loadingDialog=null;

    @Override
    public void onSuccess(int requestId, SerializableParams userData) {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(int requestId, Object... objects) {
        // A null argument array is ignored; otherwise only the first argument is shown, as text.
        if (objects == null) {
            return;
        }
        showToast("" + objects[0]);
    }
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id=msg.what;
            switch (id){
                case 1:
                    // Leaves showLoading false, so the next message 2 is what turns it back on.
                    if (showLoading == false) {
                        return;
                    }
                    // Created on first use and then reused; touches outside it do not dismiss it.
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(getActivity(),"正在加载...");
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    // show() is skipped while the activity is finishing; text passed in msg.obj
                    // replaces the dialog message.
                    if (getActivity().isFinishing() == false) {
                        if(msg.obj!=null) {
                            loadingDialog.setMessage(msg.obj+"");
                        }
                        loadingDialog.show();
                    }
                    break;
                case 2:
                    // Re-enables the dialog for the next request whether or not a dialog was
                    // showing.
                    showLoading=true;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 3:
                    // Only updates the text of a dialog that already exists; it never creates or
                    // shows one.
                    if (loadingDialog != null) {
                        loadingDialog.setMessage(msg.obj + "");
                    }
                    break;
                case 4:
                    // The toast is dropped once the fragment has no activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ""+msg.obj, Toast.LENGTH_LONG).show();
                    }
            }
        }
    };


    @Override
    public void showToast(String msg) {
        // Goes through the handler, so the toast runs on the handler's looper rather than the
        // caller's thread.
        handler.obtainMessage(4, msg).sendToTarget();;
    }

    @Override
    public void showLoadingMessage(String msg) {
        // Uses message 1 with text, so it obeys showLoading and sets the dialog text before
        // showing it.
        handler.obtainMessage(1, msg).sendToTarget();
    }

    @Override
    public void hideLoading() {
        handler.sendEmptyMessage(2);
    }
}
